// Stand-in for Bukkit (see README).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

    Inventory openInventory;

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    /**
     * Name-based here; Bukkit ids come from the account.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return getName();
    }

    /**
     * Null when closed; Bukkit returns an InventoryView instead.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    // the window that was open is closed first, with its close event
    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
    }

    public void closeInventory() {
        Inventory closed = openInventory;
        openInventory = null;
        if (closed != null) {
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }
}

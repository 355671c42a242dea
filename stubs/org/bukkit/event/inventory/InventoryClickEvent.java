// Stand-in for Bukkit (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    final Inventory inventory;
    final int slot;

    public InventoryClickEvent(Player player, Inventory inventory, int slot) {
        super(player);
        this.inventory = inventory;
        this.slot = slot;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public Player getWhoClicked() {
        return getPlayer();
    }
}

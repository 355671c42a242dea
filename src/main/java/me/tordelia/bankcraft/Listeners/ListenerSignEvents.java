/*
 * Turns signs into bank access points. A sign with any line containing the configured sign_text
 * opens the shared bank menu on right-click. Placing or breaking such a sign needs the create
 * permission. The text check runs again on each click, placement and break.
 */
package me.tordelia.bankcraft.Listeners;

import me.tordelia.bankcraft.BankCraft;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ListenerSignEvents implements Listener {

    BankCraft plugin;

    public ListenerSignEvents(BankCraft plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSignClick(PlayerInteractEvent event) {

        if (!event.hasBlock()) return;
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // Interact events can fire once per hand; keeping only the main hand stops the menu from
        // opening twice.
        if (!event.getHand().equals(EquipmentSlot.HAND)) return;

        if (!(event.getClickedBlock().getState() instanceof Sign)) return;

        // getState returns a snapshot of the block, and only its text lines are read here.
        Sign sign = (Sign) event.getClickedBlock().getState();

        boolean hasText = false;
        // A single matching line is enough; the loop keeps scanning but the result does not
        // change.
        for (String line : sign.getLines()) {
            if (line.contains(plugin.configuration.getString("sign_text"))) {
                hasText = true;
            }
        }
        if (!hasText) return;

        // hasPermission sends the no_permission text itself when it fails.
        if (!plugin.hasPermission(event.getPlayer(), plugin.configuration.getString("bank_use_permission"))) return;

        Player player = event.getPlayer();
        player.openInventory(plugin.mainBankGUI);

    }

    @EventHandler
    public void onSignPlace(SignChangeEvent event) {

        // Events already cancelled by other handlers are left alone.
        if (event.isCancelled()) return;

        if (!(event.getBlock().getState() instanceof Sign)) return;

        boolean hasText = false;
        for (String line : event.getLines()) {
            if (line.contains(plugin.configuration.getString("sign_text"))) {
                hasText = true;
            }
        }
        if (!hasText) return;

        // Without permission the sign is broken and drops as an item, rather than the edit being
        // cancelled.
        if (!plugin.hasPermission(event.getPlayer(), plugin.configuration.getString("bank_create_permission"))) {
            event.getBlock().breakNaturally();
            return;
        }

        plugin.sendMessage(event.getPlayer(), plugin.configuration.getString("bank_create_message"));
    }

    @EventHandler
    public void onSignBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;

        if (!(event.getBlock().getState() instanceof Sign)) return;

        Sign sign = (Sign) event.getBlock().getState();

        boolean hasText = false;
        for (String line : sign.getLines()) {
            if (line.contains(plugin.configuration.getString("sign_text"))) {
                hasText = true;
            }
        }
        if (!hasText) return;

        // Without permission the break is cancelled so the sign stays, and hasPermission has
        // already sent the refusal message.
        if (!plugin.hasPermission(event.getPlayer(), plugin.configuration.getString("bank_create_permission"))) {
            event.setCancelled(true);
            return;
        }

        plugin.sendMessage(event.getPlayer(), plugin.configuration.getString("bank_break_message"));
    }
}

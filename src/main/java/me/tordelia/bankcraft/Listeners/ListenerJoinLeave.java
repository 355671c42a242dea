/*
 * Gives each joining player whose UUID has no "balance." entry in the data config a starting
 * balance of "0", so later balance reads always find a number to parse.
 */
package me.tordelia.bankcraft.Listeners;

import me.tordelia.bankcraft.BankCraft;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerJoinLeave implements Listener {

    BankCraft plugin;

    public ListenerJoinLeave(BankCraft plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!plugin.dataManager.getConfig().contains("balance." + event.getPlayer().getUniqueId().toString())) {
            plugin.dataManager.getConfig().set("balance." + event.getPlayer().getUniqueId().toString(), "0");
        }
    }
}

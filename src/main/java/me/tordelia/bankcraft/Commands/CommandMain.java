/*
 * Handles /bank for players. "reload" rereads the config, "open", "use" or "o" shows the shared
 * bank menu, and any other argument, or none, prints a help list filtered by the sender's
 * permissions.
 */
package me.tordelia.bankcraft.Commands;

import me.tordelia.bankcraft.BankCraft;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMain implements CommandExecutor {

    BankCraft plugin;

    public CommandMain(BankCraft plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-players are told so and stopped here, which lets the later cast to Player hold.
        if (!plugin.isSenderPlayer(sender)) return true;

        if (args.length != 0) {
            if (args[0].equalsIgnoreCase("reload")) {
                // Permission node names are read from the config, so the nodes for reload and
                // remote use can be set there.
                if (sender.hasPermission(plugin.configuration.getString("bank_reload_permission"))) {
                    plugin.sendMessage(sender, "&cReloading Configuration...");
                    // reloadConfig rereads the file and saveDefaultConfig recreates it if it was
                    // deleted. The field is then refreshed so that every class reading
                    // plugin.configuration sees the new values. verifyConfig is not rerun, so the
                    // interest fields keep their start-up values.
                    plugin.reloadConfig();
                    plugin.saveDefaultConfig();
                    plugin.configuration = plugin.getConfig();
                    plugin.sendMessage(sender, "&aConfiguration Reloaded!");
                    return true;
                } else {
                    plugin.sendMessage(sender, plugin.configuration.getString("no_permission"));
                    return true;
                }
            }
            if (args[0].equalsIgnoreCase("open") || args[0].equalsIgnoreCase("use") || args[0].equalsIgnoreCase("o")) {
                if (sender.hasPermission(plugin.configuration.getString("bank_use_remote_permission"))) {
                    Player player = (Player) sender;
                    player.openInventory(plugin.mainBankGUI);
                    return true;
                } else {
                    plugin.sendMessage(sender, plugin.configuration.getString("no_permission"));
                    return true;
                }
            }
        }
        // Unknown subcommands fall through to this help list, as does a missing one. Returning
        // true keeps Bukkit from printing the command's usage line.
        plugin.sendMessage(sender, "&7------" + plugin.configuration.getString("prefix") + "&7------");
        if (sender.hasPermission(plugin.configuration.getString("bank_reload_permission"))) {
            plugin.sendMessage(sender, "&7 - /bank reload&f: Reload BankCraft Configuration");
        }
        if (sender.hasPermission(plugin.configuration.getString("bank_use_remote_permission"))) {
            plugin.sendMessage(sender, "&7 - /bank open&f: Open Bank GUI Remotely");
        }
        plugin.sendMessage(sender, "&aby PlumHarbor.");
        plugin.sendMessage(sender, "&av" + plugin.getDescription().getVersion());

        return true;
    }

}

// Stand-in for Bukkit (see README).
package org.bukkit.command;

/**
 * Bukkit keeps executors on PluginCommand, not Command.
 */
public class Command {

    CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}

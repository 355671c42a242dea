// Stand-in for Bukkit (see README).
package org.bukkit.command;

import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {

    final String name;
    // null: every permission, as the console has
    final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions == null || permissions.contains(permission);
    }

    /**
     * Prints the sender's name first; Bukkit sends the bare message.
     */
    public void sendMessage(String message) {
        Bukkit.getServer().out.println(name + ": " + message);
    }
}

// Stand-in for Bukkit (see README).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

    public final PrintStream out;
    public final File folder;
    public final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager(this);
    final ServicesManager servicesManager = new ServicesManager();

    public Server(PrintStream out, File folder) {
        this.out = out;
        this.folder = folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * A live, modifiable view here; Bukkit's online player view cannot be modified.
     */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }
}

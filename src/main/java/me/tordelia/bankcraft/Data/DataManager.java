/*
 * Keeps the plugin's data.yml as one in-memory configuration, read once when the manager is built.
 * Callers change it through getConfig and persist it with saveConfig, which logs a failed write as
 * severe instead of throwing it.
 */
package me.tordelia.bankcraft.Data;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import me.tordelia.bankcraft.BankCraft;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager {

    BankCraft plugin;
    File dataFile;
    FileConfiguration dataConfig;

    public DataManager(BankCraft plugin) {
        this.plugin = plugin;
        dataFile = new File(plugin.getDataFolder(), "data.yml");
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    public FileConfiguration getConfig() {
        return dataConfig;
    }

    public void saveConfig() {
        try {
            dataConfig.save(dataFile);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save data.yml", e);
        }
    }
}

/*
 * Bukkit plugin entry point that connects to a Vault economy, checks the interest settings, builds
 * the shared bank menu and registers the sign, menu and join listeners and the bank command.
 * Listeners and the command reach shared state through this plugin's public fields: configuration,
 * dataManager, mainBankGUI, economy and the vaults map. Vault contents live in memory while the
 * server runs. On enable they are loaded from the data config's "vaults" section, which is then
 * cleared. On disable they are written back and the data config is saved. Balances are kept as
 * strings under "balance.<uuid>" in the data config.
 */
package me.tordelia.bankcraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import me.tordelia.bankcraft.Commands.CommandMain;
import me.tordelia.bankcraft.Data.DataManager;
import me.tordelia.bankcraft.Listeners.ListenerGuiEvents;
import me.tordelia.bankcraft.Listeners.ListenerJoinLeave;
import me.tordelia.bankcraft.Listeners.ListenerSignEvents;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class BankCraft extends JavaPlugin {

    /**
     * The reload subcommand replaces this object, so every class reads the config through this
     * field and never keeps its own copy.
     */
    public FileConfiguration configuration;
    public DataManager dataManager;
    /**
     * verifyConfig sets this to a value in (0, 100], or to 0 when the configured value is out of
     * range.
     */
    double interestPercentage;
    /**
     * Holds "hourly", "daily" or "weekly" in lower case; verifyConfig falls back to "hourly".
     */
    String interestInterval;
    public Inventory mainBankGUI;
    public Economy economy;
    /**
     * Vault contents keyed by player UUID string; filled from the data config at enable and by
     * ListenerGuiEvents whenever a vault is closed.
     */
    public Map<String, ItemStack[]> vaults = new HashMap<String, ItemStack[]>();

    @Override
    public void onEnable() {

        // The economy must resolve first. Without it the plugin disables itself and returns before
        // the config, listeners or command are set up, which is why onDisable checks dataManager
        // for null.
        if (!setupEconomy()) {
            getLogger().log(Level.SEVERE, "Disabling BankCraft. Vault and/or Economy Plugin Not Found!");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        getLogger().log(Level.INFO, "Vault & Economy Plugin Found!");

        // saveDefaultConfig writes the bundled config.yml only when none exists; getConfig then
        // loads it.
        saveDefaultConfig();
        configuration = getConfig();
        verifyConfig();
        dataManager = new DataManager(this);
        // BankManager is used once to build the menu, and every player is shown that single
        // inventory.
        BankManager bankManager = new BankManager(this);

        mainBankGUI = bankManager.createMainGUI();

        getServer().getPluginManager().registerEvents(new ListenerSignEvents(this), this);
        getServer().getPluginManager().registerEvents(new ListenerGuiEvents(this), this);
        getServer().getPluginManager().registerEvents(new ListenerJoinLeave(this), this);

        getCommand("bank").setExecutor(new CommandMain(this));

        // Saved vaults move into memory and the section is removed, so the data file holds vaults
        // only between a shutdown and the next start; saveVaults rewrites them at disable.
        if (dataManager.getConfig().contains("vaults")) {
            restoreVaults();
            dataManager.getConfig().set("vaults", null);
        }

        // Players already online, for example after a plugin reload, get no join event, so they
        // are given a "0" balance here in the same way ListenerJoinLeave handles new joins.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!dataManager.getConfig().contains("balance." + player.getUniqueId().toString())) {
                dataManager.getConfig().set("balance." + player.getUniqueId().toString(), "0");
            }
        }
    }

    @Override
    public void onDisable() {
        if (dataManager != null) {
            saveVaults();
        }
    }

    /**
     * Strips any "%" before parsing: "5%" gives 5.0, while "0" or "150" leave interestPercentage
     * at 0 and log an error. The interval is matched without regard to case, so "Daily" becomes
     * "daily"; anything else falls back to "hourly" and logs the allowed list joined by commas.
     */
    public void verifyConfig() {

        String interestPercentageString = configuration.getString("interest_percentage").replace("%", "");
        double interestPercentageDouble = Double.parseDouble(interestPercentageString);
        if (interestPercentageDouble > 0 && interestPercentageDouble <= 100) {
            interestPercentage = interestPercentageDouble;
        } else {
            interestPercentage = 0;
            getLogger().log(Level.SEVERE, "Invalid Configuration. 'interest_percentage' must be between 0 and 100.");
        }

        String[] options = {"hourly", "daily", "weekly"};
        String interestIntervalString = configuration.getString("interest_interval");
        if (Arrays.asList(options).contains(interestIntervalString.toLowerCase())) {
            interestInterval = interestIntervalString.toLowerCase();
        } else {
            interestInterval = options[0];
            StringBuilder allOptions = new StringBuilder();
            int i = 0;
            for (String word : options) {
                allOptions.append(word);
                if(i != options.length-1) {
                    allOptions.append(",");
                }
                i++;
            }
            String appendOptions = allOptions.toString().trim();
            getLogger().log(Level.SEVERE, "Invalid Configuration. 'interest_interval' must be in: [" + appendOptions + "].");
        }

    }

    /**
     * Returns false when the Vault plugin is absent or no Economy provider is registered;
     * otherwise it stores the provider in economy.
     */
    public boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    /**
     * Adds the configured prefix and a space, then turns &-codes into colour codes, so both the
     * config texts and callers can use codes such as &a.
     */
    public void sendMessage(CommandSender sender, String message) {
        String formattedMessage = ChatColor.translateAlternateColorCodes('&', configuration.getString("prefix") + " " + message);
        sender.sendMessage(formattedMessage);
    }

    /**
     * Sends non-player senders the configured not_player text and returns false, so callers can
     * just return.
     */
    public boolean isSenderPlayer(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sendMessage(sender, configuration.getString("not_player"));
            return false;
        }
        return true;
    }

    /**
     * Sends the no_permission text itself, so callers only need to stop when this returns false.
     */
    public boolean hasPermission(CommandSender sender, String permission) {
        if (!sender.hasPermission(permission)) {
            sendMessage(sender, configuration.getString("no_permission"));
            return false;
        }
        return true;
    }

    /**
     * Writes each in-memory vault under "vaults.<uuid>" and saves the data file; keys already in
     * the file for players with no vault are left alone.
     */
    public void saveVaults() {
        for (Map.Entry<String, ItemStack[]> entry : vaults.entrySet()) {
            dataManager.getConfig().set("vaults." + entry.getKey(), entry.getValue());
        }
        dataManager.saveConfig();
    }

    /**
     * Each key under "vaults" is read back as a List of ItemStack, the form in which the saved
     * array returns from YAML, and is stored as an array.
     */
    public void restoreVaults() {
        dataManager.getConfig().getConfigurationSection("vaults").getKeys(false).forEach(key -> {
            ItemStack[] content = ((List<ItemStack>) dataManager.getConfig().get("vaults." + key)).toArray(new ItemStack[0]);
            vaults.put(key, content);
        });
    }
}

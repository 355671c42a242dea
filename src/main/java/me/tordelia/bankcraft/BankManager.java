/*
 * Builds the 27-slot bank menu: a frame of black panes around the middle row, with three labelled
 * buttons whose display names ListenerGuiEvents matches by substring to route clicks.
 */
package me.tordelia.bankcraft;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BankManager {

    BankCraft plugin;

    public BankManager(BankCraft plugin) {
        this.plugin = plugin;
    }

    public Inventory createMainGUI() {
        // Three rows of nine: slots 0-8 and 18-26 fill the top and bottom rows, and 9 and 17 close
        // the ends of the middle row.
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', plugin.configuration.getString("gui_title")));
        for (int i = 0; 9 > i; i++) {
            inventory.setItem(i, createItem(Material.BLACK_STAINED_GLASS_PANE, " "));
        }
        inventory.setItem(9, createItem(Material.BLACK_STAINED_GLASS_PANE, " "));
        inventory.setItem(17, createItem(Material.BLACK_STAINED_GLASS_PANE, " "));
        for (int i = 18; 27 > i; i++) {
            inventory.setItem(i, createItem(Material.BLACK_STAINED_GLASS_PANE, " "));
        }
        // The buttons sit at 11, 13 and 15. Their names must keep containing "Player Vault", "View
        // Balance" and "Withdraw/Deposit", or clicks on them stop matching.
        inventory.setItem(11, createItem(Material.IRON_BARS, ChatColor.translateAlternateColorCodes('&', "&7&lPlayer Vault")));
        inventory.setItem(13, createItem(Material.GOLD_BLOCK, ChatColor.translateAlternateColorCodes('&', "&e&lView Balance")));
        inventory.setItem(15, createItem(Material.DIAMOND_PICKAXE, ChatColor.translateAlternateColorCodes('&', "&a&lWithdraw/Deposit")));
        return inventory;
    }
    
    /**
     * Creates a single item with the given name and lore. Panes get an enchantment hidden by
     * HIDE_ENCHANTS, so they glint but show no enchantment line in their tooltip.
     */
    public ItemStack createItem(Material material, String name, String... lore) {
        ItemStack itemStack = new ItemStack(material, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemMeta.setLore(Arrays.asList(lore));
        if (material.equals(Material.BLACK_STAINED_GLASS_PANE)) {
            itemMeta.addEnchant(Enchantment.WATER_WORKER, 70, true);
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}

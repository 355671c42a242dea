// Stand-in for Bukkit (see README).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

// only the name is kept
public class ItemMeta {

    String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Lore is dropped here, unlike Bukkit, which stores it.
     */
    public void setLore(List<String> lore) {
    }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return true;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
    }
}

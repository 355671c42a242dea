// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    Material type;
    int amount;
    ItemMeta meta;

    // for reading an item back from YAML
    ItemStack() {
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta;
    }

    /**
     * Always true here; Bukkit returns false for meta that doesn't fit the type.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }
}

// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    ItemStack[] contents;
    final String title;

    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /**
     * Longer arrays are cut to size here; Bukkit throws IllegalArgumentException.
     */
    public void setContents(ItemStack[] items) {
        contents = Arrays.copyOf(items, contents.length);
    }
}

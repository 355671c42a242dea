// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}

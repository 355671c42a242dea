// Stand-in for Bukkit (see README).
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, IRON_BARS, GOLD_BLOCK, DIAMOND_PICKAXE, DIAMOND, DIRT
}

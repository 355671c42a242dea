// Stand-in for Bukkit (see README).
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment WATER_WORKER = new Enchantment();
}

// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}

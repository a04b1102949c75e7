// Stand-in for the Spigot API (see README): the slot a hand or an armor piece takes.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}

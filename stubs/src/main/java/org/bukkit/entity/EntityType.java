// Stand-in for the Spigot API (see README): the kinds of entity in the stand-in world.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, CREEPER, SKELETON, ZOMBIE, ARMOR_STAND
}

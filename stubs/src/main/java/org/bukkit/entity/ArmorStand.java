// Stand-in for the Spigot API (see README): an armor stand, as a hologram line uses it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    private boolean visible = true;
    private boolean gravity = true;

    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, UUID.randomUUID(), location);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }
}

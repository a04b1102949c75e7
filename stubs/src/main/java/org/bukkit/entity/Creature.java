// Stand-in for the Spigot API (see README): a creature that can target another entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Creature extends LivingEntity {
    private LivingEntity target;

    public Creature(EntityType type, Location location) {
        super(type, UUID.randomUUID(), location);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }
}

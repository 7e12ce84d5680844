// Stand-in for the Bukkit server API: an entity is hurt by a block.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
    final Block damager;

    public EntityDamageByBlockEvent(Block damager, Entity damagee, double damage) {
        super(damagee, damage);
        this.damager = damager;
    }
}

// Stand-in for the Bukkit server API: a mob targets a living entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetLivingEntityEvent extends EntityTargetEvent {
    public EntityTargetLivingEntityEvent(Entity entity, Entity target) {
        super(entity, target);
    }
}

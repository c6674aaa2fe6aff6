// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/** Posted before an entity teleports; cancelled, the entity stays where it is. */
public class EntityTeleportEvent extends EntityEvent {
    public EntityTeleportEvent(Entity entity) {
        super(entity);
    }
}

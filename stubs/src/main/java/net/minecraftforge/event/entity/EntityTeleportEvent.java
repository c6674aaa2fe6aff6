// Stand-in for Forge 47 (Forge cannot be had here): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

/** Posted before an entity teleports; cancelled, the entity stays where it is. */
public class EntityTeleportEvent extends EntityEvent {
    private final double targetX, targetY, targetZ;

    public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
        super(entity);
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }
}

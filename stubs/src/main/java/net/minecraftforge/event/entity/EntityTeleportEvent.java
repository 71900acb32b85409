// Stand-in for Forge's EntityTeleportEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted before an entity teleports to the target; cancelled = it stays. */
@Cancelable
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

    /** An ender-style random teleport (Enderman, Shulker). */
    @Cancelable
    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double targetX, double targetY, double targetZ) {
            super(entity, targetX, targetY, targetZ);
        }
    }
}

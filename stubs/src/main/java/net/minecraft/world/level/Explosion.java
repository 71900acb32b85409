// Stand-in for Minecraft's Explosion (host not available here): only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** An explosion about to happen: where, how big, and what caused it (what it does is up to its causer). */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 position;
    private final float radius;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level; this.source = source; this.position = new Vec3(x, y, z); this.radius = radius;
    }
    public Level getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    /** The living entity behind the explosion, if any. */
    public LivingEntity getIndirectSourceEntity() { return source instanceof LivingEntity living ? living : null; }
}

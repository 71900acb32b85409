// Stand-in for Minecraft's ClipContext (host not available here): only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray from one point to another; every block here is a full cube and there are no fluids. */
public class ClipContext {
    public enum Block { COLLIDER, OUTLINE }
    public enum Fluid { NONE }

    private final Vec3 from, to;

    /**
     * The block, fluid and entity arguments are ignored, unlike Minecraft's ClipContext.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; }
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
}

// Stand-in for Minecraft's HitResult (host not available here): only the members this mod calls.
package net.minecraft.world.phys;

/** What a ray hit, and where. */
public abstract class HitResult {
    /** location */
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { f_82445_ = location; }

    /** getType */
    public abstract Type m_6662_();
    /** getLocation */
    public Vec3 m_82450_() { return f_82445_; }

    public enum Type { MISS, BLOCK, ENTITY }
}

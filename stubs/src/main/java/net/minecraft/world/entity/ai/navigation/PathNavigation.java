// Stand-in for Minecraft's PathNavigation (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** No path finding: each tick the mob steps straight toward its target position (or entity) at its movement speed. */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

    /** moveTo(entity, speed) */ public boolean m_5624_(Entity e, double speed) {
        if (e == null) return false;
        // Returns true without checking reachability; Minecraft returns false when no path is
        // found.
        targetEntity = e; targetPos = null; speedModifier = speed; return true;
    }
    /** moveTo(x, y, z, speed) */ public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null; targetPos = new Vec3(x, y, z); speedModifier = speed; return true;
    }
    /** stop */ public void m_26573_() { targetEntity = null; targetPos = null; }
    /** isDone */ public boolean m_26571_() { return targetEntity == null && targetPos == null; }
    /** the position being walked to, or null */ public Vec3 target() { return targetEntity != null ? targetEntity.m_20182_() : targetPos; }

    /** tick: on the ground, set the mob's horizontal motion toward the target; done when within reach of it */
    public void m_7638_() {
        if (targetEntity != null && (targetEntity.m_213877_() || targetEntity.m_9236_() != mob.m_9236_())) { m_26573_(); return; }
        Vec3 t = target();
        if (t == null || !mob.m_20096_()) return; // steers only on the ground; in the air it keeps its motion
        double dx = t.f_82479_ - mob.m_20185_(), dz = t.f_82481_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double stopAt = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2 + 0.25 : 0.5;
        if (dist <= stopAt) {
            // Reaching an entity never ends navigation here, unlike Minecraft's finished path.
            if (targetEntity == null) m_26573_();
            Vec3 v = mob.m_20184_();
            mob.m_20334_(0, v.f_82480_, 0);
            return;
        }
        double speed = mob.m_21051_(Attributes.f_22279_) == null ? 0.1 : mob.m_21133_(Attributes.f_22279_);
        double step = Math.min(dist - stopAt, speed * speedModifier);
        Vec3 v = mob.m_20184_();
        mob.m_20334_(dx / dist * step, v.f_82480_, dz / dist * step);
        mob.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
        if (mob.horizontalBlocked() && mob.m_20096_()) mob.m_6135_();
    }
}

// Stand-in for Minecraft's ProjectileUtil (host not available here): only the members this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() { }

    /** getHitResultOnMoveVector: the block hit along this tick's motion, or the first entity met before it */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_(), to = from.m_82549_(motion);
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult eh = entityHit(level, projectile, from, to, projectile.m_20191_().m_82369_(motion).m_82400_(1.0), filter, 0.3);
        return eh != null ? eh : hit;
    }

    /** getEntityHitResult: the nearest entity (not the shooter) whose box the segment meets, within maxDistSqr */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
        double best = maxDistSqr;
        Entity found = null;
        Vec3 at = null;
        for (Entity e : shooter.m_9236_().m_6443_(Entity.class, box, e -> e != shooter && filter.test(e))) {
            AABB b = e.m_20191_();
            if (inside(b, from, 0)) {
                if (best >= 0) { best = 0; found = e; at = from; }
                continue;
            }
            double t = clip(b, from, to, 0);
            if (t < 0) continue;
            Vec3 p = lerp(from, to, t);
            double d = from.m_82557_(p);
            if (d < best) { best = d; found = e; at = p; }
        }
        return found == null ? null : new EntityHitResult(found, at);
    }

    /** projectile version: boxes grown by `grow`, start inside a box does not count (so the thrower is not hit at once) */
    private static EntityHitResult entityHit(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double grow) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 at = null;
        for (Entity e : level.m_6443_(Entity.class, box, e -> e != projectile && filter.test(e))) {
            double t = clip(e.m_20191_(), from, to, grow);
            if (t < 0) continue;
            Vec3 p = lerp(from, to, t);
            double d = from.m_82557_(p);
            if (d < best) { best = d; found = e; at = p; }
        }
        return found == null ? null : new EntityHitResult(found, at);
    }

    private static boolean inside(AABB b, Vec3 p, double g) {
        return p.f_82479_ >= b.f_82288_ - g && p.f_82479_ <= b.f_82291_ + g && p.f_82480_ >= b.f_82289_ - g && p.f_82480_ <= b.f_82292_ + g
                && p.f_82481_ >= b.f_82290_ - g && p.f_82481_ <= b.f_82293_ + g;
    }
    private static Vec3 lerp(Vec3 a, Vec3 b, double t) {
        return new Vec3(a.f_82479_ + (b.f_82479_ - a.f_82479_) * t, a.f_82480_ + (b.f_82480_ - a.f_82480_) * t, a.f_82481_ + (b.f_82481_ - a.f_82481_) * t);
    }
    /** slab test: the segment fraction where it enters the (grown) box from outside, or -1 */
    private static double clip(AABB b, Vec3 from, Vec3 to, double g) {
        double[] s = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - s[0], to.f_82480_ - s[1], to.f_82481_ - s[2]};
        double[] lo = {b.f_82288_ - g, b.f_82289_ - g, b.f_82290_ - g}, hi = {b.f_82291_ + g, b.f_82292_ + g, b.f_82293_ + g};
        double tin = 0, tout = 1;
        boolean entered = false;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) { if (s[i] < lo[i] || s[i] > hi[i]) return -1; continue; }
            double t1 = (lo[i] - s[i]) / d[i], t2 = (hi[i] - s[i]) / d[i];
            double a = Math.min(t1, t2), c = Math.max(t1, t2);
            if (a > tin) { tin = a; entered = true; } else if (a >= 0 && a == tin) entered = true;
            tout = Math.min(tout, c);
            if (tin > tout) return -1;
        }
        return entered ? tin : -1;
    }
}

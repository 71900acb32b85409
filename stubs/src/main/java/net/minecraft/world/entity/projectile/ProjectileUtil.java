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
        EntityHitResult eh = entityHit(level, projectile, from, to, projectile.m_20191_().m_82369_(motion).m_82400_(1.0), filter, 0.3, Double.MAX_VALUE);
        return eh != null ? eh : hit;
    }

    /** getEntityHitResult: the nearest entity (not the shooter) whose box the segment meets, within maxDistSqr */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSqr) {
        return entityHit(shooter.m_9236_(), shooter, from, to, box, filter, 0, maxDistSqr);
    }

    /** boxes grown by `grow`; with grown boxes (the projectile's test) a start inside a box does not count, so the thrower is not hit at once */
    private static EntityHitResult entityHit(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double grow, double best) {
        Entity found = null;
        Vec3 at = null;
        for (Entity e : level.m_6443_(Entity.class, box, e -> e != projectile && filter.test(e))) {
            AABB b = e.m_20191_().m_82400_(grow);
            boolean in = b.m_82390_(from);
            Vec3 p = in ? (grow > 0 ? null : from) : b.m_82371_(from, to).orElse(null);
            if (p != null && (in || from.m_82557_(p) < best)) { best = from.m_82557_(p); found = e; at = p; }
        }
        return found == null ? null : new EntityHitResult(found, at);
    }
}

// Stand-in for Minecraft's Arrow (host not available here): only the members this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Flies with gravity; hurts the first entity it hits for 2 (a projectile damage caused by its shooter) and is gone; gone on hitting a block. */
public class Arrow extends Projectile {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    /** At the shooter's eyes, owned by it. */
    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }
    @Override protected void m_8097_() { }
    @Override public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_20256_(v.m_82490_(0.99).m_82520_(0, m_20068_() ? 0 : -0.05, 0));
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        // Always 2 here; Minecraft scales the arrow's base damage of 2 by its speed.
        hit.m_82443_().m_6469_(m_269291_().m_269390_(this, m_19749_()), 2);
        m_146870_();
    }
    @Override protected void m_8060_(BlockHitResult hit) { m_146870_(); }
}

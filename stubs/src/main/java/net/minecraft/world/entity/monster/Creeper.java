// Stand-in for Minecraft's Creeper (host not available here): only the members this mod calls.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

/** Swells while its target is within 3 blocks; at full swell it explodes (ExplosionEvent.Start; cancelled = no blast) and is gone. */
public class Creeper extends Monster {
    private int swell, swellDir = -1;
    private final int maxSwell = 30;
    private final int explosionRadius = 3;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    /** createAttributes */ public static AttributeSupplier.Builder m_32318_() { return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25); }

    /**
     * Unlike the game's creeper, no goal makes it flee from cats or ocelots.
     */
    @Override protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(2, new SwellGoal(this));
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0, false));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8f));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(2, new HurtByTargetGoal(this));
    }

    /** getSwellDir */ public int m_32310_() { return swellDir; }
    /** setSwellDir */ public void m_32283_(int dir) { swellDir = dir; }
    public void setSwellDir(int dir) { m_32283_(dir); }

    @Override public void m_8119_() {
        if (m_6084_()) {
            swell = Math.max(0, swell + swellDir);
            if (swell >= maxSwell) { swell = maxSwell; explodeCreeper(); }
        }
        super.m_8119_();
    }

    /**
     * Only hurts and knocks back living entities; the game's explosion also breaks blocks, and its
     * damage scales with how much of each entity the blast reaches and is cut to a whole number.
     */
    private void explodeCreeper() {
        Level level = m_9236_();
        if (level.f_46443_) return;
        Explosion explosion = new Explosion(level, this, m_20185_(), m_20186_(), m_20189_(), explosionRadius);
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(level, explosion))) { m_146870_(); return; } // spent even when cancelled
        double r2 = explosionRadius * 2.0;
        AABB area = new AABB(m_20185_() - r2, m_20186_() - r2, m_20189_() - r2, m_20185_() + r2, m_20186_() + r2, m_20189_() + r2);
        for (LivingEntity e : level.m_6443_(LivingEntity.class, area, e -> e != this && e.m_6084_())) {
            double dist = Math.sqrt(e.m_20275_(m_20185_(), m_20186_(), m_20189_())) / r2;
            if (dist > 1) continue;
            double impact = 1 - dist;
            e.m_6469_(m_269291_().explosion(this, this), (float) ((impact * impact + impact) / 2 * 7 * r2 + 1));
            double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
            e.m_147240_(impact, -dx, -dz);
        }
        m_146870_();
    }

    /**
     * Writes the current swell count as Fuse; the game writes the fuse length there, plus
     * ExplosionRadius and ignited.
     */
    @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("Fuse", swell); }
    @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); swell = tag.m_128451_("Fuse"); }

    /** Swell toward the target while it is within 3 blocks, else shrink. */
    static class SwellGoal extends Goal {
        private final Creeper creeper;
        SwellGoal(Creeper c) { creeper = c; m_7021_(EnumSet.of(Goal.Flag.MOVE)); }
        @Override public boolean m_8036_() {
            LivingEntity t = creeper.m_5448_();
            return creeper.m_32310_() > 0 || t != null && creeper.m_20280_(t) < 9.0;
        }
        @Override public void m_8056_() { creeper.m_21573_().m_26573_(); }
        @Override public boolean m_183429_() { return true; }
        @Override public void m_8037_() {
            LivingEntity t = creeper.m_5448_();
            // No line-of-sight check here, unlike the game's goal.
            creeper.m_32283_(t == null || !t.m_6084_() || creeper.m_20280_(t) > 49.0 ? -1 : 1);
        }
        @Override public void m_8041_() { creeper.m_32283_(-1); }
    }
}

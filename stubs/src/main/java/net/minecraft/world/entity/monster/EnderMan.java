// Stand-in for Minecraft's EnderMan (host not available here): only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

/** Neutral: fights back only when hurt; each time it is hurt it tries to teleport. */
public class EnderMan extends Monster implements NeutralMob {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 40).m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22281_, 7).m_22268_(Attributes.f_22277_, 64);
    }
    @Override protected void m_8099_() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8f));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }
    @Override public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && m_6084_()) teleport();
        return hurt;
    }
    /** To a random spot on the flat ground within 32 blocks, unless EntityTeleportEvent.EnderEntity is cancelled. */
    private boolean teleport() {
        double x = m_20185_() + (m_217043_().m_188500_() - 0.5) * 64, z = m_20189_() + (m_217043_().m_188500_() - 0.5) * 64;
        EntityTeleportEvent.EnderEntity event = new EntityTeleportEvent.EnderEntity(this, x, Level.SPAWN_Y, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_6021_(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        return true;
    }
}

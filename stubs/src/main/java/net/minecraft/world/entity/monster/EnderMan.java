// Stand-in for Minecraft's EnderMan (host not available here): only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

/** Neutral: fights back only when hurt; when hurt it tries to teleport within 32 blocks (EntityTeleportEvent.EnderEntity; cancelled = it stays). */
public class EnderMan extends Monster implements NeutralMob {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
    @Override protected void m_8099_() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!super.m_6469_(source, amount)) return false;
        // Every hurt teleports here; Minecraft mainly teleports on damage without a living
        // attacker.
        double x = m_20185_() + (m_217043_().m_188500_() - 0.5) * 64, z = m_20189_() + (m_217043_().m_188500_() - 0.5) * 64;
        EntityTeleportEvent.EnderEntity e = new EntityTeleportEvent.EnderEntity(this, x, Level.SPAWN_Y, z); // the flat ground
        if (m_6084_() && !MinecraftForge.EVENT_BUS.post(e)) m_6021_(e.getTargetX(), e.getTargetY(), e.getTargetZ());
        return true;
    }
}

// Stand-in for Minecraft's Skeleton (host not available here): only the members this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** Hostile: targets players; while the target is within 15 blocks it shoots an arrow at it every 40 ticks. */
public class Skeleton extends Monster {
    private int cooldown;
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }
    @Override protected void m_8099_() {
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    /** The arrow starts at the eyes and joins by addFreshEntity (EntityJoinLevelEvent; cancelled = it never joins). */
    @Override protected void m_8024_() {
        LivingEntity t = m_5448_();
        if (!TargetGoal.isValidTarget(this, t) || m_20280_(t) > 225) return;
        m_21563_().m_24960_(t, 30f, 30f);
        if (--cooldown > 0) return;
        cooldown = 40;
        Arrow arrow = new Arrow(m_9236_(), this);
        double dx = t.m_20185_() - m_20185_(), dz = t.m_20189_() - m_20189_(), dy = t.m_20186_() + t.m_20206_() / 3 - arrow.m_20186_();
        // Fixed inaccuracy of 6; Minecraft uses 14 minus 4 times difficulty, which is 6 on normal.
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 6);
        m_9236_().m_7967_(arrow);
    }
}

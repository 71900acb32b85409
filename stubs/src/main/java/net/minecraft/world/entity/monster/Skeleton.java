// Stand-in for Minecraft's Skeleton (host not available here): only the members this mod calls.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** Hostile: targets players and shoots arrows at them. */
public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() { return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25); }
    @Override protected void m_8099_() {
        f_21345_.m_25352_(4, new RangedBowAttackGoal(this));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8f));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /** An arrow from the eyes toward the target, added to the level (EntityJoinLevelEvent; cancelled = it never joins). */
    public void performRangedAttack(LivingEntity t) {
        Arrow arrow = new Arrow(m_9236_(), this);
        double dx = t.m_20185_() - m_20185_(), dz = t.m_20189_() - m_20189_(), dy = t.m_20186_() + t.m_20206_() / 3 - arrow.m_20186_();
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 6);
        m_9236_().m_7967_(arrow);
    }

    /** While the target is within 15 blocks: stands, looks at it and shoots every 40 ticks. */
    static class RangedBowAttackGoal extends Goal {
        private final Skeleton mob;
        private int cooldown;
        RangedBowAttackGoal(Skeleton m) { mob = m; m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }
        @Override public boolean m_8036_() { LivingEntity t = mob.m_5448_(); return TargetGoal.isValidTarget(mob, t) && mob.m_20280_(t) <= 225; }
        @Override public void m_8056_() { mob.m_21573_().m_26573_(); }
        @Override public boolean m_183429_() { return true; }
        @Override public void m_8037_() {
            mob.m_21563_().m_24960_(mob.m_5448_(), 30f, 30f);
            if (--cooldown <= 0) { cooldown = 40; mob.performRangedAttack(mob.m_5448_()); }
        }
    }
}

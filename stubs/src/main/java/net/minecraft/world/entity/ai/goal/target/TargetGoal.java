// Stand-in for Minecraft's TargetGoal (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Keeps the mob's target while it stays a valid target within follow range. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected TargetGoal(Mob mob) { this.mob = mob; }

    /** alive, not the mob, not allied either way, not a creative or spectator player */
    public static boolean isValidTarget(Mob mob, LivingEntity t) {
        if (t == null || t == mob || !t.m_6084_() || t.m_5833_()) return false;
        if (t instanceof Player p && p.m_7500_()) return false;
        return !mob.m_7307_(t) && !t.m_7307_(mob);
    }
    /**
     * A mob without follow range gets 16 here; Minecraft throws for a missing attribute.
     */
    protected double followDistance() { return mob.m_21051_(Attributes.f_22277_) == null ? 16 : mob.m_21133_(Attributes.f_22277_); }
    @Override public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        double d = followDistance();
        return isValidTarget(mob, t) && mob.m_20280_(t) <= d * d;
    }
    @Override public void m_8041_() { mob.m_6710_(null); }
}

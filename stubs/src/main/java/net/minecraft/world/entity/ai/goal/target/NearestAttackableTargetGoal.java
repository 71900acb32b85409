// Stand-in for Minecraft's NearestAttackableTargetGoal (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Picks the nearest valid entity of the class (matching the predicate) within follow range as the target. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }
    /**
     * mustSee and mustReach are ignored here, unlike the game, which checks line of sight and a
     * reachable path when they are true.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob);
        targetType = type; this.randomInterval = randomInterval; this.selector = selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }
    @Override public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(Math.max(1, randomInterval / 2)) != 0) return false;
        double d = followDistance();
        target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(d, 4, d),
                e -> isValidTarget(mob, e) && (selector == null || selector.test(e)) && mob.m_20280_(e) <= d * d)
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }
    @Override public void m_8056_() { mob.m_6710_(target); }
}

// Stand-in for Minecraft's GoalSelector (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Goals by priority; each tick stops goals that can no longer run, starts usable ones whose flags are free, ticks the running ones. */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** addGoal */ public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    /** removeGoal: stops and drops every wrapper of this goal */
    public void m_25363_(Goal goal) {
        availableGoals.stream().filter(w -> w.m_26015_() == goal && w.m_7620_()).forEach(WrappedGoal::m_8041_);
        availableGoals.removeIf(w -> w.m_26015_() == goal);
        lockedFlags.values().removeIf(w -> w.m_26015_() == goal);
    }
    /** getAvailableGoals */ public Set<WrappedGoal> m_148105_() { return availableGoals; }

    /** tick */
    public void m_25373_() {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());
        List<WrappedGoal> byPriority = new ArrayList<>(availableGoals);
        byPriority.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
        for (WrappedGoal w : byPriority) {
            if (w.m_7620_() || !availableGoals.contains(w)) continue;
            // The game also refuses flags disabled on the selector; no flag can be disabled here.
            boolean free = w.m_7684_().stream().allMatch(f -> { WrappedGoal o = lockedFlags.get(f); return o == null || !o.m_7620_() || o.m_26002_(w); });
            if (!free || !w.m_8036_()) continue;
            for (Goal.Flag f : w.m_7684_()) {
                WrappedGoal o = lockedFlags.get(f);
                if (o != null) o.m_8041_();
                lockedFlags.put(f, w);
            }
            w.m_8056_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : new ArrayList<>(availableGoals)) if (w.m_7620_()) w.m_8037_();
    }
}

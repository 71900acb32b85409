package com.soldelia.victimpowers.scan;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.VictimPowersMod;
import com.soldelia.victimpowers.ability.AbilityManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Server-side knowledge gained by scanning a mob: what it is, when it first joined a level,
 * its health, attributes, goals and abilities — and the ability to alter much of that at
 * runtime.
 *
 * <p>Behaviour goals are changed by removing them from (and restoring them to)
 * their {@link GoalSelector}; the removed goals are remembered so the exact same
 * objects can be re-added on demand. The memory is dropped when the mob leaves its level.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class MobScanManager {

    /** NBT key stamping the game time at which a mob first entered a level. */
    public static final String BIRTH_KEY = "VictimPowersBirth";

    /** Max reach of the scan raycast, in blocks. */
    private static final double SCAN_RANGE = 24.0;
    /** Max distance between player and edit target, in blocks. */
    private static final double EDIT_RANGE = 64.0;

    /** Goals a player has disabled, kept so they can be re-added verbatim. Touched server-thread only. */
    private static final Map<UUID, List<DisabledGoal>> DISABLED_GOALS = new HashMap<>();

    /**
     * One record per removed goal, holding the very selector and Goal object it came from, so
     * re-enabling restores that instance rather than a fresh copy.
     */
    private static final class DisabledGoal {
        final GoalSelector selector;
        final int priority;
        final Goal goal;
        final String name;

        DisabledGoal(GoalSelector selector, int priority, Goal goal, String name) {
            this.selector = selector;
            this.priority = priority;
            this.goal = goal;
            this.name = name;
        }
    }

    /** Stamp the game time on first entry so age can be shown as a "birthday". */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only the server side stamps and forgets; client copies of the entity must not touch
        // persistent data or the shared goal map.
        if (event.getLevel().m_5776_()) {
            return;
        }
        Entity e = event.getEntity();
        if (!(e instanceof LivingEntity) || e instanceof Player) {
            return;
        }
        CompoundTag data = e.getPersistentData();
        // The stamp is written once and never overwritten, so a mob saved and reloaded keeps its
        // first birth time.
        if (!data.m_128441_(BIRTH_KEY)) {
            data.m_128356_(BIRTH_KEY, event.getLevel().m_46467_());
        }
    }

    /** Drop disabled-goal memory for unloaded/removed mobs so the map never grows unbounded. */
    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getEntity() instanceof Mob)) {
            return;
        }
        // Keyed by UUID, so a mob that leaves and rejoins (chunk unload, dimension change) loses
        // its disabled-goal memory; goals it had disabled stay removed from its selector.
        DISABLED_GOALS.remove(event.getEntity().m_20148_());
    }

    /** A stopped server takes all its levels with it — the memory can go too. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        DISABLED_GOALS.clear();
    }

    /** Raycast the scannable entity the player is looking at; players are never the target. */
    public static Entity raycastScan(ServerPlayer player) {
        return raycast(player, MobScanManager::canScan);
    }

    /**
     * Ray-cast an arbitrary filtered entity from the player's view — same screen-centred
     * geometry the scanner uses, with the caller's own predicate.
     */
    public static Entity raycast(ServerPlayer player, Predicate<Entity> filter) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = eye.m_82549_(look.m_82490_(SCAN_RANGE));
        // The search box is the player's box stretched along the look vector and grown by one
        // block, so entities whose boxes only graze the ray are still considered.
        AABB search = player.m_20191_().m_82369_(look.m_82490_(SCAN_RANGE)).m_82400_(1.0);

        // The last argument is a squared distance, so 24 * 24 = 576 limits hits to 24 blocks.
        EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end, search, filter, SCAN_RANGE * SCAN_RANGE);
        return hit == null ? null : hit.m_82443_();
    }

    /** An alive, non-spectator, non-player, non-part entity that can be picked. */
    public static boolean canScan(Entity e) {
        // Part entities are excluded so a multipart mob is scanned through its parent, not a
        // fragment.
        return e != null && e.m_6084_() && !e.m_5833_() && !(e instanceof Player)
                && !(e instanceof PartEntity<?>) && e.m_6087_();
    }

    /** Snapshot everything we can read about an entity into a transport object. */
    public static MobScanData gather(Entity e) {
        Level level = e.m_9236_();
        CompoundTag data = e.getPersistentData();
        // Mobs without the birth stamp are reported as newborn instead of ancient.
        long birth = data.m_128441_(BIRTH_KEY) ? data.m_128454_(BIRTH_KEY) : level.m_46467_();

        float health = 0f;
        float maxHealth = 0f;
        List<MobScanData.AttrInfo> attrs = new ArrayList<>();
        if (e instanceof LivingEntity le) {
            health = le.m_21223_();
            maxHealth = le.m_21233_();
            // Every registered attribute is probed; only those the entity actually carries and
            // that have a registry key are listed.
            for (Attribute attr : ForgeRegistries.ATTRIBUTES) {
                AttributeInstance inst = le.m_21051_(attr);
                ResourceLocation key = ForgeRegistries.ATTRIBUTES.getKey(attr);
                if (inst == null || key == null) {
                    continue;
                }
                // Fallback bounds for attributes that are not RangedAttribute, so the transport
                // object always carries a min and max.
                double min = -1024D;
                double max = 1024D;
                if (attr instanceof RangedAttribute ranged) {
                    min = ranged.m_147361_();
                    max = ranged.m_147362_();
                }
                attrs.add(new MobScanData.AttrInfo(key.toString(), inst.m_22115_(), attr.m_22082_(), min, max));
            }
            // Sorted by id so the list order is stable between scans regardless of registry
            // iteration order.
            attrs.sort(Comparator.comparing(info -> info.id));
        }

        boolean hasAi = e instanceof Mob;
        // hasAi says whether the AI flag applies at all; ai is its live value and is false for
        // anything that is not a Mob.
        boolean ai = e instanceof Mob aiMob && !aiMob.m_21525_();

        return new MobScanData(
                e.m_19879_(),
                EntityType.m_20613_(e.m_6095_()).toString(),
                e.m_5446_().getString(),
                e.m_20148_().toString(),
                birth,
                level.m_46467_(),
                e.m_20185_(), e.m_20186_(), e.m_20189_(),
                health, maxHealth,
                hasAi, ai,
                !e.m_20068_(),
                e.m_20147_(), e.m_20067_(), e.m_146886_(),
                attrs,
                gatherGoals(e),
                gatherAbilities(e));
    }

    /** Granted custom powers and their live on/off state. */
    private static List<MobScanData.AbilityInfo> gatherAbilities(Entity e) {
        List<MobScanData.AbilityInfo> list = new ArrayList<>();
        if (e instanceof LivingEntity living) {
            for (String id : AbilityManager.abilitiesOf(living)) {
                list.add(new MobScanData.AbilityInfo(id, AbilityManager.label(id),
                        !AbilityManager.isDisabled(living.m_20148_(), id)));
            }
        }
        return list;
    }

    /** Live goals plus any disabled ones, sorted by ascending priority, then name. */
    private static List<MobScanData.GoalInfo> gatherGoals(Entity e) {
        List<MobScanData.GoalInfo> goals = new ArrayList<>();
        if (!(e instanceof Mob mob)) {
            return goals;
        }
        for (GoalSelector selector : selectorsOf(mob)) {
            // Each live goal is reported as enabled, with its current running state.
            for (WrappedGoal wrapped : selector.m_148105_()) {
                goals.add(new MobScanData.GoalInfo(goalName(wrapped.m_26015_()), wrapped.m_26012_(),
                        true, wrapped.m_7620_()));
            }
        }
        List<DisabledGoal> disabled = DISABLED_GOALS.get(mob.m_20148_());
        if (disabled != null) {
            for (DisabledGoal dg : disabled) {
                // Disabled goals are reported from memory, as not enabled and not running.
                goals.add(new MobScanData.GoalInfo(dg.name, dg.priority, false, false));
            }
        }
        // Live and disabled goals share one ordering, so toggling a goal does not move it in the
        // list.
        goals.sort(Comparator.<MobScanData.GoalInfo>comparingInt(g -> g.priority).thenComparing(g -> g.name));
        return goals;
    }

    // ───────────────────────────────── Editing ─────────────────────────────────

    /**
     * Resolve an edit target the player is allowed to touch: editing enabled in the config,
     * same dimension, within reach, not a player. Returns {@code null} if anything fails.
     */
    public static Entity editTarget(ServerPlayer player, int entityId) {
        if (!Config.ALLOW_MOB_EDITING.get()) {
            return null;
        }
        // Lookup is in the player's own level, which is what enforces the same-dimension rule.
        Entity e = player.m_9236_().m_6815_(entityId);
        // Compared squared: 64 * 64 = 4096, so targets more than 64 blocks away are refused.
        if (e == null || e instanceof Player || e.m_20280_(player) > EDIT_RANGE * EDIT_RANGE) {
            return null;
        }
        return e;
    }

    /** Toggle one of the entity flags, selected by its index. */
    public static void applyFlag(ServerPlayer player, int entityId, byte flag, boolean enabled) {
        Entity e = editTarget(player, entityId);
        if (e == null) {
            return;
        }
        // Flag indexes must match the order the client sends; unknown indexes are ignored. The AI
        // and gravity cases invert enabled because the underlying setters take the opposite sense.
        switch (flag) {
            case MobScanData.FLAG_AI -> {
                if (e instanceof Mob mob) {
                    mob.m_21557_(!enabled);
                }
            }
            case MobScanData.FLAG_GRAVITY -> e.m_20242_(!enabled);
            case MobScanData.FLAG_INVULNERABLE -> e.m_20331_(enabled);
            case MobScanData.FLAG_SILENT -> e.m_20225_(enabled);
            case MobScanData.FLAG_GLOWING -> e.m_146915_(enabled);
            default -> { }
        }
    }

    /** Set the base value of an attribute, clamped to its registered range. */
    public static void applyAttribute(ServerPlayer player, int entityId, String attrId, double value) {
        // Rejecting NaN and infinities before anything else; the range clamp below would not make
        // NaN valid.
        if (!Double.isFinite(value)) {
            return;
        }
        Entity e = editTarget(player, entityId);
        if (!(e instanceof LivingEntity le)) {
            return;
        }
        // A malformed id yields null here and the edit is dropped.
        ResourceLocation rl = ResourceLocation.m_135820_(attrId);
        if (rl == null) {
            return;
        }
        Attribute attr = ForgeRegistries.ATTRIBUTES.getValue(rl);
        if (attr == null) {
            return;
        }
        AttributeInstance inst = le.m_21051_(attr);
        if (inst == null) {
            return;
        }
        double v = value;
        if (attr instanceof RangedAttribute ranged) {
            v = Mth.m_14008_(v, ranged.m_147361_(), ranged.m_147362_());
        }
        inst.m_22100_(v);
        // Lowering max health may leave us above the new ceiling — clamp current.
        if (attr == Attributes.f_22276_ && le.m_21223_() > le.m_21233_()) {
            le.m_21153_(le.m_21233_());
        }
    }

    /**
     * Enable (re-add) or disable (remove + remember) a goal, identified by name + priority.
     */
    public static void toggleGoal(ServerPlayer player, int entityId, String name, int priority, boolean enable) {
        Entity e = editTarget(player, entityId);
        if (!(e instanceof Mob mob)) {
            return;
        }
        if (enable) {
            List<DisabledGoal> list = DISABLED_GOALS.get(mob.m_20148_());
            if (list == null) {
                return;
            }
            Iterator<DisabledGoal> it = list.iterator();
            while (it.hasNext()) {
                DisabledGoal dg = it.next();
                // Matching is by name and priority; when duplicates exist only the first matching
                // entry is restored per call.
                if (dg.priority == priority && dg.name.equals(name)) {
                    dg.selector.m_25352_(dg.priority, dg.goal);
                    it.remove();
                    break;
                }
            }
            // Empty lists are removed so the map holds only mobs that still have disabled goals.
            if (list.isEmpty()) {
                DISABLED_GOALS.remove(mob.m_20148_());
            }
        } else {
            for (GoalSelector selector : selectorsOf(mob)) {
                // Iterating over a copy because removeGoal modifies the selector's goal set during
                // the loop.
                for (WrappedGoal wrapped : new ArrayList<>(selector.m_148105_())) {
                    // Only the first goal matching name and priority across all selectors is
                    // disabled per call.
                    if (wrapped.m_26012_() == priority && goalName(wrapped.m_26015_()).equals(name)) {
                        selector.m_25363_(wrapped.m_26015_());
                        DISABLED_GOALS.computeIfAbsent(mob.m_20148_(), k -> new ArrayList<>())
                                .add(new DisabledGoal(selector, priority, wrapped.m_26015_(), name));
                        return;
                    }
                }
            }
        }
    }

    /** Discard the mob for good. */
    public static void deleteEntity(ServerPlayer player, int entityId) {
        Entity e = editTarget(player, entityId);
        if (e != null) {
            e.m_146870_();
        }
    }

    // ───────────────────────────────── Internals ──────────────────────────────────

    /** All GoalSelectors on a mob, read reflectively from Mob's declared fields (cached after first lookup). */
    private static List<GoalSelector> selectorsOf(Mob mob) {
        List<GoalSelector> result = new ArrayList<>(2);
        try {
            // Field discovery runs once; afterwards the cached list is reused for every mob.
            if (goalSelectorFields == null) {
                List<Field> found = new ArrayList<>();
                for (Field f : Mob.class.getDeclaredFields()) {
                    // Selectors are found by type rather than field name, so every GoalSelector
                    // field declared on Mob is covered.
                    if (GoalSelector.class.isAssignableFrom(f.getType())) {
                        f.setAccessible(true);
                        found.add(f);
                    }
                }
                goalSelectorFields = found;
            }
            for (Field f : goalSelectorFields) {
                if (f.get(mob) instanceof GoalSelector selector) {
                    result.add(selector);
                }
            }
        } catch (Exception ex) {
            VictimPowersMod.LOGGER.warn("Could not read goal selectors for {}: {}", mob.m_6095_(), ex.toString());
        }
        return result;
    }

    private static List<Field> goalSelectorFields;

    /** A readable name for a goal: its own class, or the enclosing class for anonymous goals. */
    private static String goalName(Goal goal) {
        String n = goal.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the enclosing class plus "$Goal" is
        // used; goals from different anonymous classes in one enclosing class then share a name.
        if (n == null || n.isEmpty()) {
            Class<?> enclosing = goal.getClass().getEnclosingClass();
            n = enclosing != null ? enclosing.getSimpleName() + "$Goal" : "Goal";
        }
        return n;
    }

    private MobScanManager() {
    }
}

package com.soldelia.victimpowers.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Enforces per-mob ability toggles: when one is switched off, that mob is prevented from
 * using the ability until it is turned back on.
 *
 * <p>The abilities themselves are whatever vanilla behaviors it already has — this just cuts
 * them off at the relevant game event. Disabled entries are stored in memory only and are
 * dropped when the mob leaves the level or the server stops.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class AbilityManager {
    public static final String ATTACKS = "attacks";
    public static final String PROJECTILES = "projectiles";
    public static final String EXPLOSION = "explosion";
    public static final String TELEPORT = "teleport";

    /**
     * Keyed by entity UUID; a mob with nothing disabled has no entry, so an empty set is never
     * kept.
     */
    private static final Map<UUID, Set<String>> DISABLED = new HashMap<>();

    /** The abilities this mob has — empty for anything that isn't a combatant mob. */
    public static List<String> abilitiesOf(LivingEntity entity) {
        List<String> out = new ArrayList<>();
        // Every combatant mob gets all four toggles regardless of whether it can actually shoot,
        // explode or teleport.
        if (entity instanceof Mob && isCombatant(entity)) {
            out.add(ATTACKS);
            out.add(PROJECTILES);
            out.add(EXPLOSION);
            out.add(TELEPORT);
        }
        return out;
    }

    // Not every Mob — anything hostile, anything that can be flipped between neutral/hostile,
    // or anything with an attack damage attribute, which covers modded monsters without
    // needing to enumerate them.
    private static boolean isCombatant(LivingEntity entity) {
        return entity instanceof Enemy || entity instanceof NeutralMob
                || entity.getAttribute(Attributes.ATTACK_DAMAGE) != null;
    }

    /** Human-readable name for the modal. */
    public static String label(String ability) {
        return switch (ability) {
            case ATTACKS -> "All Attacks";
            case PROJECTILES -> "Ranged Attacks";
            case EXPLOSION -> "Explosions";
            case TELEPORT -> "Teleporting";
            // Unknown keys fall back to the raw string so a caller never gets null.
            default -> ability;
        };
    }

    public static boolean isDisabled(UUID entity, String ability) {
        Set<String> set = DISABLED.get(entity);
        // An unknown UUID or ability reads as enabled.
        return set != null && set.contains(ability);
    }

    /** Sets disabled-vs-enabled for one ability of the given mob. */
    public static void setDisabled(LivingEntity entity, String ability, boolean disabled) {
        UUID id = entity.getUUID();
        if (disabled) {
            // Disabling an already-disabled ability is a no-op on the set.
            DISABLED.computeIfAbsent(id, k -> new HashSet<>()).add(ability);
        } else {
            Set<String> set = DISABLED.get(id);
            if (set != null) {
                set.remove(ability);
                // Dropping the empty set keeps the map holding only mobs with something switched
                // off.
                if (set.isEmpty()) DISABLED.remove(id);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity().level().isClientSide) return;
        // This is the source's causing entity, so a mob's own projectiles and explosions also
        // count as its attacks here.
        Entity attacker = event.getSource().getEntity();
        // Environmental damage has no causing entity and is never cancelled.
        if (attacker != null && isDisabled(attacker.getUUID(), ATTACKS)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onProjectileSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide) return;
        if (event.getEntity() instanceof Projectile projectile) {
            Entity owner = projectile.getOwner();
            if (owner != null && isDisabled(owner.getUUID(), PROJECTILES)) {
                // Cancelling the join means the projectile never exists in the world, rather than
                // being fired and then removed.
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Start event) {
        if (event.getLevel().isClientSide) return;
        // Uses the indirect source, so a disabled mob's lit TNT or fired explosive is blocked too.
        LivingEntity source = event.getExplosion().getIndirectSourceEntity();
        if (source != null && isDisabled(source.getUUID(), EXPLOSION)) {
            event.setCanceled(true);
        }
    }

    // Creepers build up their swell every tick; keep it winding down so they never
    // detonate while the ability is off.
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().level().isClientSide) return;
        if (event.getEntity() instanceof Creeper creeper
                && isDisabled(creeper.getUUID(), EXPLOSION)) {
            // The creeper's swell goal runs after this hook and raises the direction again, so
            // onServerTick sets it negative once more after the AI has run.
            creeper.setSwellDir(-1);
        }
    }

    // Runs after every level has ticked, so the next swell step winds the fuse down instead of
    // reaching zero.
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        for (ServerLevel level : event.getServer().getAllLevels()) {
            for (UUID id : DISABLED.keySet()) {
                if (isDisabled(id, EXPLOSION) && level.getEntity(id) instanceof Creeper creeper) {
                    creeper.setSwellDir(-1);
                }
            }
        }
    }

    // Covers ender-style teleports such as an Enderman's.
    @SubscribeEvent
    public static void onEnderTeleport(EntityTeleportEvent.EnderEntity event) {
        // No client-side check here, unlike the other handlers.
        if (isDisabled(event.getEntity().getUUID(), TELEPORT)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Entries are memory only, so a restart always starts with every ability enabled.
        DISABLED.clear();
    }

    // A mob that leaves the level (dead or unloaded) takes its disabled abilities with it.
    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (!event.getLevel().isClientSide) {
            // A mob that reloads later keeps its UUID but comes back with everything enabled.
            DISABLED.remove(event.getEntity().getUUID());
        }
    }

    private AbilityManager() {
    }
}

/*
 * Lets a player freeze the mob they are aiming at, or free it again, through toggle; the event
 * handlers then act on that state. The frozen set and the remembered death sources are static,
 * shared by every level and keyed by UUID, while the two persistent-data tags carry the state
 * across unload and reload. Clients hear of changes through PauseSyncS2CPacket: every tracking
 * player gets one on each toggle, and a player who starts tracking an already paused mob gets one
 * too.
 */
package com.soldelia.victimpowers.pause;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.PauseSyncS2CPacket;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Freezes and later resumes scanned mobs: the living tick is cancelled while a UUID is in {@link #PAUSED}.
 *
 * <p>The pause state is kept in the mob's persistent data ({@link #PAUSED_TAG}), so {@link #onJoin} puts the
 * mob back into {@link #PAUSED} when it is loaded again. A paused mob that dies has its death cancelled; the
 * damage source is remembered and {@link #DYING_TAG} is set, and unpausing finishes the death if the mob's
 * health is at or below zero.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public class PauseManager {

    /**
     * Both keys are written as true and read back by onJoin; toggle removes them on unpause.
     */
    private static final String PAUSED_TAG = "victimpowers:paused";
    private static final String DYING_TAG = "victimpowers:dying";
    /**
     * Not saved itself: rebuilt from PAUSED_TAG as mobs join a level, and consulted on every
     * living tick.
     */
    private static final Set<UUID> PAUSED = new HashSet<>();
    /**
     * An entry only exists while the same UUID is in PAUSED, because every path that removes from
     * PAUSED also removes here.
     */
    private static final Map<UUID, DamageSource> PENDING_DEATH = new HashMap<>();

    public static void toggle(ServerPlayer player) {
        boolean allowPause = Config.ALLOW_PAUSE.get();
        Entity entity = MobScanManager.raycast(player,
                e -> PAUSED.contains(e.m_20148_()) ? !e.m_213877_() : allowPause && MobScanManager.canScan(e));
        // A miss, or a hit on a non-living entity, does nothing.
        if (!(entity instanceof LivingEntity living)) return;
        UUID id = living.m_20148_();

        // Set.remove returns true only if the UUID was present, so this one call both tests and
        // clears the pause.
        if (PAUSED.remove(id)) {
            DamageSource pendingDeath = PENDING_DEATH.remove(id);
            living.getPersistentData().m_128473_(PAUSED_TAG);
            living.getPersistentData().m_128473_(DYING_TAG);
            playSound(living, 0.9f);
            // A death cancelled while paused leaves health at or below zero, so the mob dies now
            // with the remembered source, or with a fallback source when none was stored.
            if (living.m_21223_() <= 0) {
                living.m_6667_(pendingDeath != null ? pendingDeath : living.m_269291_().m_269264_());
            }
            sync(living, false);
            player.m_5661_(Component.m_237113_("Unpaused " + living.m_7755_().getString()), true);
        } else {
            PAUSED.add(id);
            living.getPersistentData().m_128379_(PAUSED_TAG, true);
            living.m_20256_(Vec3.f_82478_);
            living.f_19864_ = true;
            playSound(living, 1.7f);
            sync(living, true);
            player.m_5661_(Component.m_237113_("Paused " + living.m_7755_().getString()), true);
        }
    }

    /**
     * Matches purely by UUID, so the tick is cancelled for as long as the UUID stays in PAUSED.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (PAUSED.contains(event.getEntity().m_20148_())) event.setCanceled(true);
    }

    /**
     * Runs only when the level's m_5776_() is false, and only for paused mobs; others die
     * normally.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity living = event.getEntity();
        if (living.m_9236_().m_5776_()) return;
        if (PAUSED.contains(living.m_20148_())) {
            event.setCanceled(true);
            // Remembered so unpause can finish the death with the original source.
            PENDING_DEATH.put(living.m_20148_(), event.getSource());
            // Persisted so a reloaded mob still has a pending death.
            living.getPersistentData().m_128379_(DYING_TAG, true);
        }
    }

    /**
     * Only mobs carrying PAUSED_TAG are re-added; DYING_TAG alone is ignored.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        CompoundTag data = event.getEntity().getPersistentData();
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity living) || !data.m_128471_(PAUSED_TAG)) return;
        PAUSED.add(living.m_20148_());
        // Only remember the death; unpausing finishes it.
        if (data.m_128471_(DYING_TAG)) PENDING_DEATH.put(living.m_20148_(), living.m_269291_().m_269264_());
    }

    /**
     * Any leave, including an unload, drops both entries; a reload restores them from the tags,
     * but the remembered source becomes onJoin's fallback.
     */
    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        UUID id = event.getEntity().m_20148_();
        PAUSED.remove(id);
        PENDING_DEATH.remove(id);
    }

    /**
     * The static state outlives one server in the same process, so clearing stops one save's UUIDs
     * from applying to the next.
     */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        PAUSED.clear();
        PENDING_DEATH.clear();
    }

    /**
     * Sends only to the player who started tracking, and only for a paused mob; unpaused mobs get
     * no packet here.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof LivingEntity living) || !PAUSED.contains(living.m_20148_())) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PauseSyncS2CPacket(living.m_19879_(), true));
    }

    /**
     * Same sound and volume for both directions; only the pitch differs, 1.7 on pause and 0.9 on
     * unpause.
     */
    private static void playSound(LivingEntity living, float pitch) {
        living.m_9236_().m_6263_(null, living.m_20185_(), living.m_20186_(), living.m_20189_(),
                SoundEvents.f_144243_, SoundSource.PLAYERS, 0.8f, pitch);
    }

    /**
     * Reaches every player tracking the mob and identifies it by m_19879_() rather than by UUID.
     */
    private static void sync(LivingEntity entity, boolean paused) {
        PacketHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                new PauseSyncS2CPacket(entity.m_19879_(), paused));
    }

    /**
     * Only static members, so no instances.
     */
    private PauseManager() {}
}

package com.soldelia.victimpowers.shield;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.ShieldSyncS2CPacket;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-authoritative shield power: while it is up, attacks on the player are cancelled.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public class ShieldManager {

    /** Players with the shield up. Server-thread only. */
    private static final Set<UUID> ACTIVE = new HashSet<>();

    /** Flip the shield for a player. Disabling is always allowed; enabling needs the shield allowed in the config. */
    public static void toggle(ServerPlayer player) {
        UUID id = player.m_20148_();
        // Config only gates turning the shield on; a player already shielded can always drop it
        // even after the config is switched off.
        if (!Config.ALLOW_SHIELD.get() && !ACTIVE.contains(id)) {
            return;
        }
        boolean nowActive;
        // remove returning true means the shield was up, so this single call both tests and clears
        // it.
        if (ACTIVE.remove(id)) {
            nowActive = false;
        } else {
            ACTIVE.add(id);
            nowActive = true;
        }

        // Cues: a sound at the player's position plus an actionbar message.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                nowActive ? SoundEvents.f_11767_ : SoundEvents.f_11824_,
                SoundSource.PLAYERS, 0.7F, 1.4F);
        player.m_5661_(Component.m_237113_(nowActive ? "Shield up" : "Shield down"), true);
        // Sent to the player and everyone tracking them so all clients see the new state.
        sync(player, nowActive);
    }

    /** Switch the shield off silently (no sound or message). */
    public static void turnOff(ServerPlayer player) {
        // Sync is sent only when the shield was actually up, so repeated calls send nothing.
        if (ACTIVE.remove(player.m_20148_())) {
            sync(player, false);
        }
    }

    public static boolean isActive(UUID id) {
        return ACTIVE.contains(id);
    }

    // ───────────────────────────────── Blocking ─────────────────────────────────

    /**
     * Cancel attacks on a shielded player: damage with a causing entity or carrying one of the
     * two checked damage-type tags. Any other damage passes through.
     */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !ACTIVE.contains(player.m_20148_())) {
            return;
        }
        DamageSource source = event.getSource();
        // Damage with a causing entity, or carrying either checked tag, counts as an attack;
        // environmental damage without these still hurts a shielded player.
        boolean isAttack = source.m_7639_() != null || source.m_269533_(DamageTypeTags.f_268524_)
                || source.m_269533_(DamageTypeTags.f_268415_);
        if (!isAttack) {
            return;
        }
        event.setCanceled(true);
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Particles are placed two blocks along the look vector from the eyes, in front of the
        // player.
        Vec3 front = player.m_146892_().m_82549_(player.m_20252_(1F).m_82490_(2.0));
        level.m_8767_(ParticleTypes.f_175830_, front.f_82479_, front.f_82480_, front.f_82481_, 8, 0.25, 0.25, 0.25, 0.05);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12346_, SoundSource.PLAYERS, 0.8F, 1.3F);
    }

    // ───────────────────────────────── Lifecycle ─────────────────────────────────

    /** Never persist the shield: clear it if the player leaves. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Logging out clears the shield without a sync, so clients are not told; a returning
            // player starts unshielded.
            ACTIVE.remove(player.m_20148_());
        }
    }

    /** A stopped server takes all its levels with it — the memory can go too. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ACTIVE.clear();
    }

    /** A player who starts tracking a shielded player is told the shield is up. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only a shield that is up is announced; a new viewer otherwise assumes it is down, so no
        // packet is needed.
        if (event.getTarget() instanceof ServerPlayer shielded && ACTIVE.contains(shielded.m_20148_())
                && event.getEntity() instanceof ServerPlayer viewer) {
            PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                    new ShieldSyncS2CPacket(shielded.m_19879_(), true));
        }
    }

    private static void sync(ServerPlayer player, boolean active) {
        PacketHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new ShieldSyncS2CPacket(player.m_19879_(), active));
    }

    private ShieldManager() {
    }
}

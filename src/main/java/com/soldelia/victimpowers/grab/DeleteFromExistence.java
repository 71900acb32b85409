package com.soldelia.victimpowers.grab;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.network.ShrinkSyncS2CPacket;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Deletes a held entity from existence: it is released, frozen in place and
 * shrunk over {@link #DURATION} ticks (synced to clients via
 * {@link com.soldelia.victimpowers.network.ShrinkSyncS2CPacket}), then removed.
 * The {@link #DELETING} tag lets {@link #onJoin} keep it from coming back if it
 * was saved mid-shrink.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class DeleteFromExistence {

    /** Server ticks the shrink takes. */
    public static final int DURATION = 16;

    /** Tag written onto the entity's data while it is being deleted. */
    private static final String DELETING = "victimpowers:deleting";

    /** Entity -> ticks left. */
    private static final Map<Entity, Integer> SHRINKING = new LinkedHashMap<>();

    /** Delete whatever the player is holding this moment. */
    public static void deleteHeld(ServerPlayer player) {
        Entity held = GrabManager.getGrabbed(player);
        if (held == null) return;
        if (!Config.ALLOW_DELETE_FROM_EXISTENCE.get()) {
            player.m_5661_(Component.m_237113_(
                            "Deleting from existence is turned off in this world's config.")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (held instanceof Player) {
            player.m_5661_(Component.m_237113_(
                            "Players can't be deleted from existence.")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Released first so the grab tick stops moving it and restores its gravity flag before the
        // shrink overrides it.
        GrabManager.release(player, false, true);
        start(held);
    }

    /** Begin shrinking {@code target} (plays the vanish sound). No-op if already deleting. */
    private static void start(Entity target) {
        // A second delete of the same entity neither resets its countdown nor replays the sound or
        // the client sync.
        if (SHRINKING.containsKey(target)) return;

        SHRINKING.put(target, DURATION);
        // The tag goes on before any tick passes, so a save from here on reloads it tagged and
        // onJoin refuses it.
        target.getPersistentData().m_128379_(DELETING, true);
        // Hold still while shrinking.
        target.m_20331_(true);
        target.m_20256_(Vec3.f_82478_);
        target.m_20242_(true);
        if (target instanceof Mob mob) mob.m_21557_(true);
        target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_11738_, SoundSource.NEUTRAL, 1.0F, 1.6F);

        PacketHandler.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> target),
                new ShrinkSyncS2CPacket(target.m_19879_(), DURATION));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || SHRINKING.isEmpty()) return;

        Iterator<Map.Entry<Entity, Integer>> iterator = SHRINKING.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Entity, Integer> entry = iterator.next();
            Entity target = entry.getKey();
            // Entities removed by other means are dropped from the map without the vanish effects.
            if (target.m_213877_()) {
                iterator.remove();
                continue;
            }
            // Velocity is zeroed each tick, since the single reset in start does not stop later
            // pushes.
            target.m_20256_(Vec3.f_82478_);

            int remaining = entry.getValue() - 1;
            ServerLevel level = (ServerLevel) target.m_9236_();
            // Scale falls linearly to zero; with DURATION 16 the first tick gives 15/16 and the
            // last 0, so the final particle burst has no spread.
            double scale = remaining / (double) DURATION;
            double spread = target.m_20206_() * scale;
            level.m_8767_(ParticleTypes.f_175830_,
                    target.m_20185_(), target.m_20186_() + spread * 0.5D, target.m_20189_(),
                    3, spread * 0.3D, spread * 0.3D, spread * 0.3D, 0.05D);

            // An entity is removed on its 16th server tick after start, counting only END phases.
            if (remaining > 0) {
                entry.setValue(remaining);
            } else {
                // Shrink finished: remove it.
                iterator.remove();
                vanish(level, target);
            }
        }
    }

    private static void vanish(ServerLevel level, Entity target) {
        double x = target.m_20185_();
        double y = target.m_20186_() + 0.1D;
        double z = target.m_20189_();
        level.m_8767_(ParticleTypes.f_175830_, x, y, z,
                30, 0.1D, 0.1D, 0.1D, 0.25D);
        level.m_8767_(ParticleTypes.f_123810_, x, y, z,
                8, 0.05D, 0.05D, 0.05D, 0.08D);
        level.m_6263_(null, x, y, z, SoundEvents.f_11914_,
                SoundSource.NEUTRAL, 0.8F, 2.0F);

        // Drop passengers and vehicle, then remove it for good.
        target.m_20153_();
        target.m_8127_();
        target.m_146870_();
    }

    /**
     * Keeps a deleted entity deleted: an entity carrying the {@link #DELETING}
     * tag that isn't currently shrinking (e.g. reloaded after being saved
     * mid-shrink) is refused entry into the world.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // Client-side joins are ignored; the tag is only acted on in the server world.
        if (event.getLevel().m_5776_()) return;
        // The tag alone is not enough: an entity still in SHRINKING is mid-delete in this session
        // and is let through.
        if (event.getEntity().getPersistentData().m_128471_(DELETING)
                && !SHRINKING.containsKey(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /** Entities still shrinking when the server stops are removed right away. */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Removed outright rather than finished, so no vanish particles or sound play during
        // shutdown.
        SHRINKING.keySet().forEach(target -> {
            if (!target.m_213877_()) {
                target.m_20153_();
                target.m_8127_();
                target.m_146870_();
            }
        });
        SHRINKING.clear();
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Cleared again after stop, since the map holds entity references that must not carry into
        // the next server in the same process.
        SHRINKING.clear();
    }

    private DeleteFromExistence() {}
}

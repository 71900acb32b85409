package com.soldelia.victimpowers.respawn;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps locked players dead on the server. A filter placed in each player's netty pipeline before the
 * vanilla packet handler drops {@code PERFORM_RESPAWN} client commands from dead, locked players, so the
 * server never performs the respawn.
 *
 * <p>The lock set mirrors {@link RespawnLockData}; the filter reads it off the netty thread, hence the
 * thread-safe set.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class RespawnLock {

    private static final String HANDLER = "victimpowers_respawn_lock";

    // Name of the vanilla packet handler in the channel pipeline; the filter is inserted before it.
    private static final String VANILLA_HANDLER = "packet_handler";

    /**
     * Read by the netty filter and written on the server thread, hence a concurrent set.
     */
    private static final Set<UUID> LOCKED = ConcurrentHashMap.newKeySet();

    public static boolean isLocked(UUID id) {
        return LOCKED.contains(id);
    }

    // Replaces the mirrored set with the saved lock set.
    static void update(RespawnLockData data) {
        // retainAll followed by addAll, rather than clear then addAll, so the filter never sees a
        // briefly empty set and lets a locked respawn through.
        LOCKED.retainAll(data.locked().keySet());
        LOCKED.addAll(data.locked().keySet());
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        // The lock set is stored with the overworld.
        if (event.getLevel() instanceof ServerLevel level && level.m_46472_() == Level.f_46428_) {
            // Loading the data also seeds the mirror, so locks saved earlier take effect before
            // any player logs in.
            update(RespawnLockData.get(level));
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        LOCKED.clear(); // re-seeded from the next save's data as its overworld loads
    }

    // Installs the respawn filter on the player's connection, on the channel's event loop.
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.f_8906_ == null) return;
        ServerGamePacketListenerImpl listener = player.f_8906_;
        Channel channel = listener.f_9742_.channel();
        if (channel == null) return;
        // The pipeline is changed on the channel's own event loop so it cannot race packets being
        // read.
        channel.eventLoop().execute(() -> {
            ChannelPipeline pipeline = channel.pipeline();
            // The checks keep a second install from adding a duplicate filter and skip channels
            // that have no vanilla handler to sit before.
            if (pipeline.get(HANDLER) == null && pipeline.get(VANILLA_HANDLER) != null) {
                pipeline.addBefore(VANILLA_HANDLER, HANDLER, new Filter(listener));
            }
        });
    }

    private static final class Filter extends ChannelInboundHandlerAdapter {

        private final ServerGamePacketListenerImpl listener;

        Filter(ServerGamePacketListenerImpl listener) {
            this.listener = listener;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof ServerboundClientCommandPacket packet
                    && packet.m_133850_() == ServerboundClientCommandPacket.Action.PERFORM_RESPAWN) {
                ServerPlayer player = listener.f_9743_;
                // The respawn is dropped only for a player who is dead and locked; living or
                // unlocked players respawn normally.
                if (player != null && !player.f_8944_ && player.m_21224_()
                        && RespawnLock.isLocked(player.m_20148_())) {
                    return; // dropped: the server never performs the respawn
                }
            }
            // Every other packet passes on unchanged.
            super.channelRead(ctx, msg);
        }
    }

    private RespawnLock() {}
}

// Stand-in for Minecraft's ServerGamePacketListenerImpl (host not available here): only the members this mod calls.
package net.minecraft.server.network;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * The server side of a player's connection. Serverbound packets are written into the channel
 * ({@code channel().writeInbound(packet)}); the pipeline's last handler, "packet_handler", performs them.
 */
public class ServerGamePacketListenerImpl {
    public static final String HANDLER_NAME = "packet_handler";

    private final MinecraftServer server;
    /** connection */ public final Connection f_9742_;
    /** player */ public final ServerPlayer f_9743_;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.f_9743_ = player;
        EmbeddedChannel channel = new EmbeddedChannel();
        channel.pipeline().addLast(HANDLER_NAME, new ChannelInboundHandlerAdapter() {
            @Override public void channelRead(ChannelHandlerContext ctx, Object msg) { handle(msg); }
        });
        this.f_9742_ = new Connection(channel);
    }

    private void handle(Object packet) {
        // Only a dead player's respawn request is acted on; every other packet is dropped.
        if (packet instanceof ServerboundClientCommandPacket p && p.m_133850_() == ServerboundClientCommandPacket.Action.PERFORM_RESPAWN
                && f_9743_.m_21224_()) {
            server.getPlayerList().respawn(f_9743_);
        }
    }

    /** Runs the tasks queued on the channel's event loop. */
    public void runPendingTasks() { ((EmbeddedChannel) f_9742_.channel()).runPendingTasks(); }
}

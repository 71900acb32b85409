/*
 * Tells clients whether a given player's shield is raised. The player's entity id and the flag are
 * written in that order, and decode reads them back likewise, relying on Java's left-to-right
 * argument evaluation. handle queues ClientPacketHandler.handleShieldSync on the client thread,
 * and DistExecutor skips it on a dedicated server.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. Whether a player's shield is up. */
public class ShieldSyncS2CPacket {
    private final int playerId;
    private final boolean active;

    public ShieldSyncS2CPacket(int playerId, boolean active) {
        this.playerId = playerId;
        this.active = active;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(playerId);
        buf.writeBoolean(active);
    }

    public static ShieldSyncS2CPacket decode(FriendlyByteBuf buf) {
        return new ShieldSyncS2CPacket(buf.m_130242_(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleShieldSync(playerId, active)));
        context.setPacketHandled(true);
    }
}

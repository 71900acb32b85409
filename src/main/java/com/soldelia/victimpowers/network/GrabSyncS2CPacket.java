/*
 * Tells clients which entity a given player is holding. Both ids are written with m_130130_ and
 * read back with m_130242_ in the same order, player first. handle queues
 * ClientPacketHandler.handleGrabSync on the client thread, and DistExecutor runs it only on the
 * client side, so a dedicated server never touches that client class.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. Which entity a player holds; -1 means nothing. */
public class GrabSyncS2CPacket {
    private final int playerId;
    private final int grabbedId;

    public GrabSyncS2CPacket(int playerId, int grabbedId) {
        this.playerId = playerId;
        this.grabbedId = grabbedId;
    }

    /**
     * Player id first, then the grabbed id; decode reads them in that order.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(playerId);
        buf.m_130130_(grabbedId);
    }

    public static GrabSyncS2CPacket decode(FriendlyByteBuf buf) {
        return new GrabSyncS2CPacket(buf.m_130242_(), buf.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleGrabSync(playerId, grabbedId)));
        context.setPacketHandled(true);
    }
}

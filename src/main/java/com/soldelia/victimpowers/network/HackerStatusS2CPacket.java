/*
 * Delivers the receiving player's own three status flags from server to client. encode writes the
 * three booleans in a fixed order, decode reads them back in that order straight into the
 * constructor, and handle passes them to ClientPacketHandler.handleHackerStatus. No entity id is
 * sent.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. The receiving player's own status: powers, owner, respawn-locked. */
public class HackerStatusS2CPacket {
    private final boolean hasPowers;
    private final boolean isOwner;
    private final boolean respawnLocked;

    public HackerStatusS2CPacket(boolean hasPowers, boolean isOwner, boolean respawnLocked) {
        this.hasPowers = hasPowers;
        this.isOwner = isOwner;
        this.respawnLocked = respawnLocked;
    }

    /**
     * Field order must match decode: powers, owner, locked.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(hasPowers);
        buf.writeBoolean(isOwner);
        buf.writeBoolean(respawnLocked);
    }

    public static HackerStatusS2CPacket decode(FriendlyByteBuf buf) {
        return new HackerStatusS2CPacket(buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Queued so the client handler runs on the main client thread rather than on the network
        // thread.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleHackerStatus(hasPowers, isOwner, respawnLocked)));
        context.setPacketHandled(true);
    }
}

/*
 * Tells clients that one entity has become paused or unpaused. The entity id is written first with
 * m_130130_ and the flag after it, and decode must read them back in that same order.
 * ClientPacketHandler.handlePauseSync applies the pair on the client thread, and only on the
 * client side.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. Whether an entity is paused. */
public class PauseSyncS2CPacket {
    private final int entityId;
    private final boolean paused;

    public PauseSyncS2CPacket(int entityId, boolean paused) {
        this.entityId = entityId;
        this.paused = paused;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.writeBoolean(paused);
    }

    public static PauseSyncS2CPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the id is read before the boolean.
        return new PauseSyncS2CPacket(buf.m_130242_(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handlePauseSync(entityId, paused)));
        context.setPacketHandled(true);
    }
}

package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. An entity starts shrinking away over the given number of ticks. */
public class ShrinkSyncS2CPacket {
    private final int entityId;
    /**
     * Length of the shrink in ticks; the client animates the entity over this many ticks.
     */
    private final int duration;

    public ShrinkSyncS2CPacket(int entityId, int duration) {
        this.entityId = entityId;
        this.duration = duration;
    }

    /**
     * Entity id first, then the duration; decode reads them in that order.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130130_(duration);
    }

    public static ShrinkSyncS2CPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the id is read first and the duration second,
        // matching encode.
        return new ShrinkSyncS2CPacket(buf.m_130242_(), buf.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The client-only handler is reached through DistExecutor so the server never loads it.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleShrink(entityId, duration)));
        context.setPacketHandled(true);
    }
}

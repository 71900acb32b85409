package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Discard the mob shown in the mob file. */
public class DeleteMobC2SPacket {
    /**
     * A network entity id is only meaningful in the sender's current world. By the time the packet
     * arrives it may point at another entity or at none.
     */
    private final int entityId;

    public DeleteMobC2SPacket(int entityId) {
        this.entityId = entityId;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
    }

    public static DeleteMobC2SPacket decode(FriendlyByteBuf buf) {
        return new DeleteMobC2SPacket(buf.m_130242_());
    }

    /**
     * The entity id goes on unchecked; deleteEntity resolves it through editTarget, which applies
     * the config, reach and non-player rules.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                // Any id is passed on here. A sender without powers gets no reply.
                MobScanManager.deleteEntity(player, entityId);
            }
        });
        context.setPacketHandled(true);
    }
}

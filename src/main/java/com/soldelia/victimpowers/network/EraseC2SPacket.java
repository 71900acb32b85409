package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.eraser.EraserManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Erase a sphere of blocks of the given radius where the sender aims. */
public class EraseC2SPacket {
    /**
     * The radius as chosen on the client. It can be any float value until erase limits it.
     */
    private final float radius;

    public EraseC2SPacket(float radius) {
        this.radius = radius;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(radius);
    }

    public static EraseC2SPacket decode(FriendlyByteBuf buf) {
        return new EraseC2SPacket(buf.readFloat());
    }

    /**
     * The radius goes on unchecked; erase clamps it to the configured maximum and drops NaN.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                // Centred on where the player aims when the work runs, not when the packet was
                // sent, since only the radius travels.
                EraserManager.erase(player, radius);
            }
        });
        context.setPacketHandled(true);
    }
}

package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.grab.GrabManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Move the held entity nearer or farther by a step. */
public class AdjustHoldDistanceC2SPacket {
    /**
     * The sign picks nearer or farther. The size is whatever the client sent and is not limited
     * here.
     */
    private final double delta;

    public AdjustHoldDistanceC2SPacket(double delta) {
        this.delta = delta;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(delta);
    }

    public static AdjustHoldDistanceC2SPacket decode(FriendlyByteBuf buf) {
        return new AdjustHoldDistanceC2SPacket(buf.readDouble());
    }

    /**
     * The delta goes on unchecked; adjustHoldDistance ignores non-finite values and clamps the rest.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The work runs on the server thread, where player and world state may be touched. Powers
        // are checked there on every packet, since any client can send one.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                GrabManager.adjustHoldDistance(player, delta);
            }
        });
        context.setPacketHandled(true);
    }
}

/*
 * Carries an empty request from client to server. On the server's main thread, only a known sender
 * holding Hacker Powers gets DeleteFromExistence.deleteHeld, which removes the entity that sender
 * is holding. With no payload, encode writes nothing and decode just builds a fresh instance.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.grab.DeleteFromExistence;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Delete the entity the sender is holding from existence. */
public class DeleteHeldC2SPacket {

    public void encode(FriendlyByteBuf buf) {
    }

    public static DeleteHeldC2SPacket decode(FriendlyByteBuf buf) {
        return new DeleteHeldC2SPacket();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                DeleteFromExistence.deleteHeld(player);
            }
        });
        context.setPacketHandled(true);
    }
}

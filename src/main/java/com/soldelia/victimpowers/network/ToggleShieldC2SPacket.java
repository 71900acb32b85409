/*
 * Client request, with no payload, to raise or lower the sender's shield. The server flips it
 * through ShieldManager.toggle on its main thread, and only for a known sender with Hacker Powers.
 * A refused packet is still marked handled.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.shield.ShieldManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Raise or lower the sender's shield. */
public class ToggleShieldC2SPacket {

    public void encode(FriendlyByteBuf buf) {
    }

    public static ToggleShieldC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleShieldC2SPacket();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                ShieldManager.toggle(player);
            }
        });
        context.setPacketHandled(true);
    }
}

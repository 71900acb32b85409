/*
 * Client request to grab or release, carrying one flag that says whether a released entity should
 * be thrown. The server calls GrabManager.toggleGrab on its main thread for a known sender with
 * Hacker Powers, passing the flag on as received.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.grab.GrabManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Grab the entity under the cursor, or let go of the held one (thrown if asked). */
public class ToggleGrabC2SPacket {
    private final boolean throwHeld;

    public ToggleGrabC2SPacket(boolean throwHeld) {
        this.throwHeld = throwHeld;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(throwHeld);
    }

    public static ToggleGrabC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleGrabC2SPacket(buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                // Whether this grabs or releases is decided inside toggleGrab, not here.
                GrabManager.toggleGrab(player, throwHeld);
            }
        });
        context.setPacketHandled(true);
    }
}

/*
 * Carries the colour a player picked to the server. The server stores it through HackerColors.set
 * once it has checked that the sender is known and has Hacker Powers. The colour travels as its
 * enum ordinal and is mapped back by HackerColor.byIndex, so both sides depend on the enum's
 * constants keeping the same order.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.color.HackerColors;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. The colour the sender picked. */
public class SetHackerColorC2SPacket {
    private final HackerColor color;

    public SetHackerColorC2SPacket(HackerColor color) {
        this.color = color;
    }

    public void encode(FriendlyByteBuf buf) {
        // Sent as its ordinal, like HackerColorS2CPacket; an unknown index decodes to the default.
        buf.m_130130_(color.ordinal());
    }

    public static SetHackerColorC2SPacket decode(FriendlyByteBuf buf) {
        return new SetHackerColorC2SPacket(HackerColor.byIndex(buf.m_130242_()));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                HackerColors.set(player, color);
            }
        });
        context.setPacketHandled(true);
    }
}

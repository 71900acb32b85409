/*
 * Sends the terminal's current input and a request id to the server, which passes both to
 * HackerTerminal.suggest for the sender. The id travels with the text, so an answer can be tied to
 * the request that produced it.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerTerminal;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. A tab-completion request for the terminal's input,
 *  tagged with a request id. */
public class TerminalSuggestC2SPacket {
    private final int requestId;
    private final String text;

    public TerminalSuggestC2SPacket(int requestId, String text) {
        this.requestId = requestId;
        this.text = text;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(requestId);
        // The same 32500 limit is given on write and on read; the two numbers must change
        // together, or one side will accept strings the other rejects.
        buf.m_130072_(text, 32500);
    }

    public static TerminalSuggestC2SPacket decode(FriendlyByteBuf buf) {
        return new TerminalSuggestC2SPacket(buf.m_130242_(), buf.m_130136_(32500));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only a null sender is filtered here, with no power check; any access rule for
            // suggestions is left to HackerTerminal.suggest.
            if (player != null) {
                HackerTerminal.suggest(player, requestId, text);
            }
        });
        context.setPacketHandled(true);
    }
}

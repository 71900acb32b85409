/*
 * Returns completion suggestions to the client: the request id they answer, the input position
 * where they begin, and the strings themselves. handle queues them on the main thread and passes
 * them, only on the physical client, to ClientPacketHandler.handleTerminalSuggestions.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. Tab-completion suggestions for a request id, with the
 *  input position they start at. */
public class TerminalSuggestionsS2CPacket {
    private final int requestId;
    /**
     * An index into the input text. For input "tp ab", a start of 3 points at "ab".
     */
    private final int start;
    private final List<String> suggestions;

    public TerminalSuggestionsS2CPacket(int requestId, int start, List<String> suggestions) {
        this.requestId = requestId;
        this.start = start;
        this.suggestions = suggestions;
    }

    public void encode(FriendlyByteBuf buf) {
        // Two ints followed by the list. decode reads the two ints in this same order, so swapping
        // requestId and start on one side would silently exchange them.
        buf.m_130130_(requestId);
        buf.m_130130_(start);
        buf.m_236828_(suggestions, FriendlyByteBuf::m_130070_);
    }

    public static TerminalSuggestionsS2CPacket decode(FriendlyByteBuf buf) {
        return new TerminalSuggestionsS2CPacket(buf.m_130242_(), buf.m_130242_(),
                buf.m_236845_(FriendlyByteBuf::m_130277_));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Client-only dispatch on the main thread, the same as the other server-to-client packets
        // in this package.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleTerminalSuggestions(requestId, start, suggestions)));
        context.setPacketHandled(true);
    }
}

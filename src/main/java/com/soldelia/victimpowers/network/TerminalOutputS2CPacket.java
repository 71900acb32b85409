/*
 * Carries a batch of terminal text lines to the client, together with a flag saying whether to
 * open the terminal screen. On arrival the work is queued to the main thread and handed, only on
 * the physical client, to ClientPacketHandler.handleTerminalOutput.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. Lines of terminal output, plus whether the terminal
 *  screen should be opened for them. */
public class TerminalOutputS2CPacket {
    private final boolean open;
    private final List<Component> lines;

    public TerminalOutputS2CPacket(boolean open, List<Component> lines) {
        this.open = open;
        this.lines = lines;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(open);
        // Each line goes through the element writer passed here. decode must read the list back
        // with the matching element reader, in the same place right after the flag.
        buf.m_236828_(lines, FriendlyByteBuf::m_130083_);
    }

    public static TerminalOutputS2CPacket decode(FriendlyByteBuf buf) {
        return new TerminalOutputS2CPacket(buf.readBoolean(),
                buf.m_236845_(FriendlyByteBuf::m_130238_));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Dispatching only on Dist.CLIENT keeps client-only handling from running on a dedicated
        // server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleTerminalOutput(open, lines)));
        context.setPacketHandled(true);
    }
}

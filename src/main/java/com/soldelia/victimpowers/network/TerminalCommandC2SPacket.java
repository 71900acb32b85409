package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.cheats.HackerTerminal;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. A command typed into the Hacker Terminal. */
public class TerminalCommandC2SPacket {
    /**
     * Raw text as typed. Only HackerTerminal.run gives it meaning.
     */
    private final String command;

    public TerminalCommandC2SPacket(String command) {
        this.command = command;
    }

    public void encode(FriendlyByteBuf buf) {
        // The 32500 limit must equal the one in decode, as in TerminalSuggestC2SPacket.
        buf.m_130072_(command, 32500);
    }

    public static TerminalCommandC2SPacket decode(FriendlyByteBuf buf) {
        return new TerminalCommandC2SPacket(buf.m_130136_(32500));
    }

    /**
     * Powers are checked here; run then applies the config and owner checks itself.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && HackerAccess.hasPowers(player)) {
                // Runs for the sender. Passing this powers check is all this packet requires
                // before run.
                HackerTerminal.run(player, command);
            }
        });
        context.setPacketHandled(true);
    }
}

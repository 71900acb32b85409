/*
 * Carries one player's hacker color and power flag from server to client. On arrival, handle
 * queues the update onto the main thread and runs it only on the physical client, through
 * ClientPacketHandler.handleColor. encode and decode must mirror each other field for field:
 * player, then color index, then the flag.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;
import com.soldelia.victimpowers.color.HackerColor;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. Carries a player's hacker color and whether that
 *  player has cheat powers. */
public class HackerColorS2CPacket {
    private final UUID player;
    /**
     * The color travels as its ordinal and decode turns it back with HackerColor.byIndex, so both
     * sides need the same enum order for an index to mean the same color.
     */
    private final HackerColor color;
    /** Whether the player has cheat powers. */
    private final boolean hasPowers;

    public HackerColorS2CPacket(UUID player, HackerColor color, boolean hasPowers) {
        this.player = player;
        this.color = color;
        this.hasPowers = hasPowers;
    }

    /**
     * The write order here fixes the wire layout; reordering these calls without changing decode
     * would read the fields back swapped.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(player);
        buf.m_130130_(color.ordinal());
        buf.writeBoolean(hasPowers);
    }

    public static HackerColorS2CPacket decode(FriendlyByteBuf buf) {
        return new HackerColorS2CPacket(buf.m_130259_(),
                HackerColor.byIndex(buf.m_130242_()),
                buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Running the handler only when on Dist.CLIENT keeps client-only code from being reached
        // on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleColor(player, color, hasPowers)));
        // Marked handled at once; the queued work runs later on the main thread.
        context.setPacketHandled(true);
    }
}

package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.Config;
import com.soldelia.victimpowers.cheats.HackerAccess;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Move the sender to the coordinates typed on the teleport screen. */
public class TeleportC2SPacket {
    /**
     * Absolute world coordinates; the screen has already turned relative "~" parts into numbers.
     */
    private final double x;
    private final double y;
    private final double z;

    public TeleportC2SPacket(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Field order must match decode: x, y, z.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public static TeleportC2SPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the reads follow encode's x, y, z order.
        return new TeleportC2SPacket(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    /**
     * The server's half of the teleport power, and the only place its config switch is read; the
     * screen has already resolved "~" and the block-centre rule.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Returns quietly, so the sender is given no reason when nothing happens.
            if (player == null || !HackerAccess.hasPowers(player)) {
                return;
            }
            // Read at the moment of use, so a changed switch applies to the next request.
            if (!Config.ALLOW_TELEPORT.get()) {
                return;
            }
            player.m_6021_(x, y, z);
        });
        context.setPacketHandled(true);
    }
}

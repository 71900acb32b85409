/*
 * Sets one boolean flag on an entity, chosen by a byte code, to a given value. The server checks
 * the sender's powers and hands the entity id, code and value to MobScanManager.applyFlag.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Set one of a mob's boolean flags. */
public class ToggleMobFlagC2SPacket {
    private final int entityId;
    /**
     * The meaning of each code is set by applyFlag; this packet passes the byte through without
     * checking its range.
     */
    private final byte flag;
    /**
     * The state to set, sent as given rather than flipped by this packet.
     */
    private final boolean value;

    public ToggleMobFlagC2SPacket(int entityId, byte flag, boolean value) {
        this.entityId = entityId;
        this.flag = flag;
        this.value = value;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        // Only one byte of the code is written, so codes must stay within a byte.
        buf.writeByte(flag);
        buf.writeBoolean(value);
    }

    public static ToggleMobFlagC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleMobFlagC2SPacket(buf.m_130242_(), buf.readByte(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With a null sender, or one without powers, the request is dropped silently.
            if (player != null && HackerAccess.hasPowers(player)) {
                MobScanManager.applyFlag(player, entityId, flag, value);
            }
        });
        context.setPacketHandled(true);
    }
}

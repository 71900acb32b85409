/*
 * Asks the server to set one attribute on an entity, named by its network entity id and an
 * attribute id string, with the new value as a double. The server calls
 * MobScanManager.applyAttribute only when the sender has powers.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Set an attribute value on a mob. */
public class SetAttributeC2SPacket {
    private final int entityId;
    /**
     * Sent as plain text; which strings are accepted is decided by applyAttribute, not by this
     * packet.
     */
    private final String attrId;
    private final double value;

    public SetAttributeC2SPacket(int entityId, String attrId, double value) {
        this.entityId = entityId;
        this.attrId = attrId;
        this.value = value;
    }

    /**
     * The write order here must match decode's argument order: id, attribute string, value.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130070_(attrId);
        buf.writeDouble(value);
    }

    public static SetAttributeC2SPacket decode(FriendlyByteBuf buf) {
        return new SetAttributeC2SPacket(buf.m_130242_(), buf.m_130277_(), buf.readDouble());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A missing sender, or one without powers, drops the request silently with no reply.
            if (player != null && HackerAccess.hasPowers(player)) {
                MobScanManager.applyAttribute(player, entityId, attrId, value);
            }
        });
        context.setPacketHandled(true);
    }
}

/*
 * Asks the server to switch one behavior goal of an entity on or off. The goal is named by a
 * string plus a priority. After a power check, the server passes the entity id, name, priority and
 * flag to MobScanManager.toggleGoal.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Turn a behavior goal on or off. */
public class ToggleGoalC2SPacket {
    private final int entityId;
    private final String name;
    /**
     * Sent along with the name, so two goals that share a name but sit at different priorities
     * stay distinct on the wire.
     */
    private final int priority;
    private final boolean enable;

    public ToggleGoalC2SPacket(int entityId, String name, int priority, boolean enable) {
        this.entityId = entityId;
        this.name = name;
        this.priority = priority;
        this.enable = enable;
    }

    /**
     * Wire order is entity id, name, priority, then flag. decode reads the two ints and the string
     * back in exactly this order, so a mismatch would shift every later field.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130070_(name);
        buf.m_130130_(priority);
        buf.writeBoolean(enable);
    }

    public static ToggleGoalC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleGoalC2SPacket(buf.m_130242_(), buf.m_130277_(), buf.m_130242_(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A request from a player without powers, or with no sender, is dropped with no reply.
            if (player != null && HackerAccess.hasPowers(player)) {
                MobScanManager.toggleGoal(player, entityId, name, priority, enable);
            }
        });
        context.setPacketHandled(true);
    }
}

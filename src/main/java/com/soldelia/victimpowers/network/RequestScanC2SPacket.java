/*
 * Handles a client's scan request, which carries no payload. On the server thread it rechecks the
 * sender's powers, then picks the grabbed entity or, failing that, a raycast from the player. It
 * gathers that entity's scan data through MobScanManager.gather and sends it back to that player
 * alone as an OpenMobFileS2CPacket.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.grab.GrabManager;
import com.soldelia.victimpowers.scan.MobScanData;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Client to server. Scan the grabbed entity, or else whatever the cursor is on. */
public class RequestScanC2SPacket {

    /**
     * Nothing to write: the packet's type alone is the request, and decode likewise reads nothing.
     */
    public void encode(FriendlyByteBuf buf) {
    }

    public static RequestScanC2SPacket decode(FriendlyByteBuf buf) {
        return new RequestScanC2SPacket();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // Server re-checks the power.
            ServerPlayer player = context.getSender();
            if (player == null || !HackerAccess.hasPowers(player)) {
                return;
            }
            // Grabbed entity wins, else the cursor.
            Entity target = GrabManager.getGrabbed(player);
            // A grabbed entity that fails the m_6084_ check is treated the same as having nothing
            // grabbed, so the raycast decides instead.
            if (target == null || !target.m_6084_()) {
                target = MobScanManager.raycastScan(player);
            }
            // If neither the grab nor the raycast yields an entity, nothing is sent and the client
            // gets no reply.
            if (target != null) {
                MobScanData data = MobScanManager.gather(target);
                // Targeting PLAYER with the sender delivers the scan file only to the player who
                // asked.
                PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new OpenMobFileS2CPacket(data));
            }
        });
        context.setPacketHandled(true);
    }
}

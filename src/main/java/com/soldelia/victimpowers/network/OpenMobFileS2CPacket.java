package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.client.ClientPacketHandler;
import com.soldelia.victimpowers.scan.MobScanData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server to client. A scanned mob's file; opens the mob file screen. */
public class OpenMobFileS2CPacket {
    /**
     * Built on the server by the scan, then rebuilt on the client by MobScanData.read.
     */
    private final MobScanData data;

    public OpenMobFileS2CPacket(MobScanData data) {
        this.data = data;
    }

    /**
     * MobScanData writes and reads its own fields, in one order.
     */
    public void encode(FriendlyByteBuf buf) {
        data.write(buf);
    }

    public static OpenMobFileS2CPacket decode(FriendlyByteBuf buf) {
        // If MobScanData's write and read fall out of step, every later field in this packet is
        // read from the wrong place.
        return new OpenMobFileS2CPacket(MobScanData.read(buf));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The client-only handler is reached through DistExecutor so the server never loads it.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.openMobFile(data)));
        context.setPacketHandled(true);
    }
}

/*
 * Lets a client ask for a hacker tool by sending one type byte. After a power check, the server
 * maps that byte to an item and passes it to HackerSwordItem.summon for the sender.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.item.HackerSwordItem;
import com.soldelia.victimpowers.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Summon a hacker tool for the sender. */
public class SummonWeaponC2SPacket {
    /**
     * Type codes shared by both sides: the client sends one, and the switch in handle maps it back
     * to an item.
     */
    public static final byte SWORD = 0;
    public static final byte PICKAXE = 1;
    public static final byte AXE = 2;

    private final byte type;

    public SummonWeaponC2SPacket(byte type) {
        this.type = type;
    }

    public void encode(FriendlyByteBuf buf) {
        // The value is written as a single byte, which holds every code defined above.
        buf.writeByte(type);
    }

    public static SummonWeaponC2SPacket decode(FriendlyByteBuf buf) {
        return new SummonWeaponC2SPacket(buf.readByte());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !HackerAccess.hasPowers(player)) {
                return;
            }
            // Unknown types fall back to the sword.
            Item item = switch (type) {
                case PICKAXE -> ModItems.HACKER_PICKAXE.get();
                case AXE -> ModItems.HACKER_AXE.get();
                // Both SWORD (0) and any unlisted code, such as 5 or -1, land on this branch.
                default -> ModItems.HACKER_SWORD.get();
            };
            HackerSwordItem.summon(player, item);
        });
        context.setPacketHandled(true);
    }
}

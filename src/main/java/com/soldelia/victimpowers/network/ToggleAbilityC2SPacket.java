/*
 * Enables or disables one named ability on a mob. The server checks the sender's powers and
 * resolves the entity through MobScanManager.editTarget. Only when the result is a living entity
 * that already lists the ability does it call AbilityManager.setDisabled.
 */
package com.soldelia.victimpowers.network;

import com.soldelia.victimpowers.ability.AbilityManager;
import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.scan.MobScanManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

/** Client to server. Enable or disable one of a mob's abilities. */
public class ToggleAbilityC2SPacket {
    private final int entityId;
    private final String abilityId;
    /**
     * true asks for the ability to be on; the handler inverts it because AbilityManager takes a
     * disabled flag.
     */
    private final boolean enabled;

    public ToggleAbilityC2SPacket(int entityId, String abilityId, boolean enabled) {
        this.entityId = entityId;
        this.abilityId = abilityId;
        this.enabled = enabled;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130070_(abilityId);
        buf.writeBoolean(enabled);
    }

    public static ToggleAbilityC2SPacket decode(FriendlyByteBuf buf) {
        return new ToggleAbilityC2SPacket(buf.m_130242_(), buf.m_130277_(), buf.readBoolean());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null || !HackerAccess.hasPowers(player)) {
                return;
            }
            // editTarget receives both the player and the id, so it decides which entity, if any,
            // may be edited. A null or non-living result fails the instanceof test below, and the
            // request does nothing.
            Entity resolved = MobScanManager.editTarget(player, entityId);
            // Only abilities the mob actually has can be toggled.
            if (resolved instanceof LivingEntity target
                    && AbilityManager.abilitiesOf(target).contains(abilityId)) {
                // Inverted on purpose: enabled=true becomes setDisabled(target, id, false), and
                // enabled=false becomes setDisabled(target, id, true).
                AbilityManager.setDisabled(target, abilityId, !enabled);
            }
        });
        context.setPacketHandled(true);
    }
}

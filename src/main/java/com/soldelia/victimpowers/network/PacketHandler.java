/*
 * Defines the mod's single network channel and registers every packet type on it. Each type gets a
 * numeric id in call order and a fixed direction. register must run once at setup, before any
 * packet is sent. Client and server must register the same classes in the same order, so that a
 * given id means the same packet on both ends. A peer is accepted only when its protocol string
 * equals this side's.
 */
package com.soldelia.victimpowers.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** All network packets for the mod. */
public class PacketHandler {
    /**
     * Both acceptance checks compare the remote side's version with this string, so a client and a
     * server holding different values refuse to connect. Changing any packet's wire format or the
     * registration order therefore goes with changing this value, so that mismatched builds stay
     * apart.
     */
    private static final String PROTOCOL_VERSION = "4";

    /**
     * The first lambda supplies the version this side announces. The two method references are the
     * client-side and server-side acceptance tests, and each requires an exact string match.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("victimpowers", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Static and never reset, so ids keep counting across every registerMessage call; register is
     * meant to run only once per side.
     */
    private static int packetId = 0;

    /**
     * Post-increment hands out the current value and then advances, so the first registration gets
     * 0, the second 1, and so on. ToggleGrabC2SPacket is 0, AdjustHoldDistanceC2SPacket 1 and
     * GrabSyncS2CPacket 2.
     */
    private static int nextId() {
        return packetId++;
    }

    /**
     * Each call ties a class to its encode, decode and handle methods and restricts it to one
     * direction: PLAY_TO_SERVER for client requests and PLAY_TO_CLIENT for server syncs. The id a
     * class receives depends only on its position in this list.
     */
    public static void register() {
        CHANNEL.registerMessage(nextId(), ToggleGrabC2SPacket.class, ToggleGrabC2SPacket::encode, ToggleGrabC2SPacket::decode, ToggleGrabC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), AdjustHoldDistanceC2SPacket.class, AdjustHoldDistanceC2SPacket::encode, AdjustHoldDistanceC2SPacket::decode, AdjustHoldDistanceC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), GrabSyncS2CPacket.class, GrabSyncS2CPacket::encode, GrabSyncS2CPacket::decode, GrabSyncS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), RequestScanC2SPacket.class, RequestScanC2SPacket::encode, RequestScanC2SPacket::decode, RequestScanC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), OpenMobFileS2CPacket.class, OpenMobFileS2CPacket::encode, OpenMobFileS2CPacket::decode, OpenMobFileS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), ToggleMobFlagC2SPacket.class, ToggleMobFlagC2SPacket::encode, ToggleMobFlagC2SPacket::decode, ToggleMobFlagC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), DeleteMobC2SPacket.class, DeleteMobC2SPacket::encode, DeleteMobC2SPacket::decode, DeleteMobC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), SetAttributeC2SPacket.class, SetAttributeC2SPacket::encode, SetAttributeC2SPacket::decode, SetAttributeC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), ToggleGoalC2SPacket.class, ToggleGoalC2SPacket::encode, ToggleGoalC2SPacket::decode, ToggleGoalC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), EraseC2SPacket.class, EraseC2SPacket::encode, EraseC2SPacket::decode, EraseC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), SummonWeaponC2SPacket.class, SummonWeaponC2SPacket::encode, SummonWeaponC2SPacket::decode, SummonWeaponC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), SummonCloneC2SPacket.class, SummonCloneC2SPacket::encode, SummonCloneC2SPacket::decode, SummonCloneC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), ToggleShieldC2SPacket.class, ToggleShieldC2SPacket::encode, ToggleShieldC2SPacket::decode, ToggleShieldC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), ShieldSyncS2CPacket.class, ShieldSyncS2CPacket::encode, ShieldSyncS2CPacket::decode, ShieldSyncS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), TogglePauseC2SPacket.class, TogglePauseC2SPacket::encode, TogglePauseC2SPacket::decode, TogglePauseC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), PauseSyncS2CPacket.class, PauseSyncS2CPacket::encode, PauseSyncS2CPacket::decode, PauseSyncS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), ToggleAbilityC2SPacket.class, ToggleAbilityC2SPacket::encode, ToggleAbilityC2SPacket::decode, ToggleAbilityC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), OpenCheatsC2SPacket.class, OpenCheatsC2SPacket::encode, OpenCheatsC2SPacket::decode, OpenCheatsC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), TerminalCommandC2SPacket.class, TerminalCommandC2SPacket::encode, TerminalCommandC2SPacket::decode, TerminalCommandC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), TerminalSuggestC2SPacket.class, TerminalSuggestC2SPacket::encode, TerminalSuggestC2SPacket::decode, TerminalSuggestC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), TerminalOutputS2CPacket.class, TerminalOutputS2CPacket::encode, TerminalOutputS2CPacket::decode, TerminalOutputS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), TerminalSuggestionsS2CPacket.class, TerminalSuggestionsS2CPacket::encode, TerminalSuggestionsS2CPacket::decode, TerminalSuggestionsS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), TeleportC2SPacket.class, TeleportC2SPacket::encode, TeleportC2SPacket::decode, TeleportC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), HackerStatusS2CPacket.class, HackerStatusS2CPacket::encode, HackerStatusS2CPacket::decode, HackerStatusS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), DeleteHeldC2SPacket.class, DeleteHeldC2SPacket::encode, DeleteHeldC2SPacket::decode, DeleteHeldC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(nextId(), ShrinkSyncS2CPacket.class, ShrinkSyncS2CPacket::encode, ShrinkSyncS2CPacket::decode, ShrinkSyncS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(nextId(), SetHackerColorC2SPacket.class, SetHackerColorC2SPacket::encode, SetHackerColorC2SPacket::decode, SetHackerColorC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // Registered last, this packet takes the highest id. A new packet added at the end leaves
        // every existing id unchanged, while one inserted earlier shifts the ids of all packets
        // after it.
        CHANNEL.registerMessage(nextId(), HackerColorS2CPacket.class, HackerColorS2CPacket::encode, HackerColorS2CPacket::decode, HackerColorS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private PacketHandler() {
    }
}

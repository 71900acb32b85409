package com.soldelia.victimpowers.cheats;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Single source of truth for who has Hacker Powers and who owns the server/world.
 *
 * <p>Server-side checks use the real server objects (authlib profile, op level, save data).
 * Client-side state is a plain mirror that {@link HackerStatusSync} keeps in sync over
 * {@link com.soldelia.victimpowers.network.HackerStatusS2CPacket}.
 */
public final class HackerAccess {
    /**
     * Volatile because the network thread writes these while the render thread reads them.
     */
    private static volatile boolean clientHasPowers;
    private static volatile boolean clientIsOwner;
    private static volatile boolean clientRespawnLocked;

    /**
     * The owner is the singleplayer world owner, or on a dedicated server anyone with
     * permission level 4.
     */
    public static boolean isOwner(ServerPlayer player) {
        return isOwner(player.server, player.getGameProfile());
    }

    public static boolean isOwner(MinecraftServer server, GameProfile profile) {
        // On an integrated server only the host counts; op level 4 is ignored there.
        return server.isSingleplayerOwner(profile)
                || (server.isDedicatedServer() && server.getProfilePermissions(profile) >= 4);
    }

    public static boolean isOwner(CommandSourceStack source) {
        // Command blocks, the console and other non-player sources fall back to their own
        // permission level.
        return source.getEntity() instanceof ServerPlayer player ? isOwner(player) : source.hasPermission(4);
    }

    /** Server: persisted grant or owner. Client: last status received from the server. */
    public static boolean hasPowers(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Owners have powers without any saved grant, so revoking never takes powers from an
            // owner.
            return isOwner(serverPlayer) || HackerPowersData.get(serverPlayer.server).has(serverPlayer.getUUID());
        }
        // Client copy can lag the server by up to a second of sync interval.
        return clientHasPowers;
    }

    public static boolean clientHasPowers() {
        return clientHasPowers;
    }

    public static boolean clientIsOwner() {
        return clientIsOwner;
    }

    public static boolean clientRespawnLocked() {
        return clientRespawnLocked;
    }

    public static void setClientStatus(boolean hasPowers, boolean isOwner, boolean respawnLocked) {
        // Set together so all three flags change in one call from the status packet.
        clientHasPowers = hasPowers;
        clientIsOwner = isOwner;
        clientRespawnLocked = respawnLocked;
    }

    private HackerAccess() {
    }
}

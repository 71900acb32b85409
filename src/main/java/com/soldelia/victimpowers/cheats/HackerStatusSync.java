package com.soldelia.victimpowers.cheats;

import com.soldelia.victimpowers.color.HackerColors;
import com.soldelia.victimpowers.grab.GrabManager;
import com.soldelia.victimpowers.network.HackerStatusS2CPacket;
import com.soldelia.victimpowers.network.PacketHandler;
import com.soldelia.victimpowers.respawn.RespawnLock;
import com.soldelia.victimpowers.shield.ShieldManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Keeps each player's client in sync with whether they currently have Hacker Powers,
 * checked once a second rather than every tick; a packet is only sent when the status changes.
 *
 * Also drives the display-name coloring ({@link HackerColors}): a grant/revoke detected here
 * recolors the name without the player having to relog.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class HackerStatusSync {
    /**
     * Bit flags packed into one int so a status change is one comparison; e.g. powers and locked
     * gives 1 | 4 = 5.
     */
    private static final int HAS_POWERS = 1;
    private static final int IS_OWNER = 2;
    private static final int RESPAWN_LOCKED = 4;
    private static final Map<UUID, Integer> LAST_SENT = new HashMap<>();

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clearing first makes the next update always send, so a fresh client never misses its
            // status.
            LAST_SENT.remove(player.getUUID());
            update(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        LAST_SENT.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        LAST_SENT.clear();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // 20 server ticks is about one second at the normal tick rate.
        if (event.phase == TickEvent.Phase.END && event.getServer().getTickCount() % 20 == 0) {
            event.getServer().getPlayerList().getPlayers().forEach(HackerStatusSync::update);
        }
    }

    public static void update(ServerPlayer player) {
        boolean hasPowers = HackerAccess.hasPowers(player);
        int status = (hasPowers ? HAS_POWERS : 0)
                | (HackerAccess.isOwner(player) ? IS_OWNER : 0)
                | (RespawnLock.isLocked(player.getUUID()) ? RESPAWN_LOCKED : 0);
        // The new status is stored before any side effects, so a failure below will not resend the
        // same status.
        Integer previous = LAST_SENT.put(player.getUUID(), status);
        // Unboxed compare; a null previous means first send and always goes through.
        if (previous != null && previous == status) {
            return;
        }
        // A grant or revoke recolors the player's name right away.
        if (previous != null && ((previous & HAS_POWERS) != 0) != hasPowers) {
            HackerColors.broadcast(player);
        }
        // Losing powers drops any active grab and turns the shield off immediately.
        if (previous != null && (previous & HAS_POWERS) != 0 && !hasPowers) {
            GrabManager.release(player, false, true);
            ShieldManager.turnOff(player);
        }
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HackerStatusS2CPacket(hasPowers, (status & IS_OWNER) != 0, (status & RESPAWN_LOCKED) != 0));
    }

    private HackerStatusSync() {
    }
}

/*
 * Applies server data on the client. Sync calls write into the grab, shield, pause, colour and
 * shrink mirrors, while the status, terminal and scan calls also open or close screens.
 * handleHackerStatus records access, switches the eraser off when powers are lost, and closes any
 * screen the player may no longer use. Terminal output is always stored in ClientTerminal before
 * the handler decides whether to notify an open terminal or open a new one.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.scan.MobScanData;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Client-side handlers for packets from the server.
 */
public final class ClientPacketHandler {

    public static void handleGrabSync(int playerId, int grabbedId) {
        // A negative grabbedId removes the holder's entry instead of storing it.
        ClientGrabState.set(playerId, grabbedId);
    }

    public static void openMobFile(MobScanData data) {
        // Opens a MobFileScreen for the scan data in place of any current screen.
        Minecraft.m_91087_().m_91152_(
                new MobFileScreen(data));
    }

    public static void handleShieldSync(int playerId, boolean active) {
        ClientShieldState.set(playerId, active);
    }

    public static void handlePauseSync(int entityId, boolean paused) {
        ClientPauseState.set(entityId, paused);
    }

    /** Adds the lines; opens the terminal if asked to and it is not already showing. */
    public static void handleTerminalOutput(boolean open, List<Component> lines) {
        // Lines are stored first, so an open terminal sees them when onOutput runs and a newly
        // opened one can show them.
        ClientTerminal.addAll(lines);
        Minecraft minecraft = Minecraft.m_91087_();
        // An open terminal is notified even when open is false. The flag only matters when no
        // terminal is showing.
        if (minecraft.f_91080_ instanceof HackerTerminalScreen screen) {
            screen.onOutput();
        } else if (open) {
            minecraft.m_91152_(new HackerTerminalScreen());
        }
    }

    public static void handleHackerStatus(boolean hasPowers, boolean isOwner, boolean respawnLocked) {
        HackerAccess.setClientStatus(hasPowers, isOwner, respawnLocked);
        Minecraft minecraft = Minecraft.m_91087_();
        if (!hasPowers) {
            // Switching the eraser off stops the tick handler from sending erase packets.
            ClientEraserState.setActive(false);
        }
        // Losing the rank closes anything only the rank can use.
        Screen screen = minecraft.f_91080_;
        // The wheel and teleport screens need powers, and the terminal needs owner status. For
        // example, a player with powers but no owner status has an open terminal closed.
        if ((!hasPowers && (screen instanceof AbilityWheelScreen || screen instanceof TeleportScreen))
                || (!isOwner && screen instanceof HackerTerminalScreen)) {
            // Passing null closes the current screen.
            minecraft.m_91152_(null);
        }
    }

    public static void handleColor(UUID player, HackerColor color,
                                   boolean hasPowers) {
        ClientColors.set(player, color);
        ClientColors.setHasPowers(player, hasPowers);
    }

    public static void handleShrink(int entityId, int duration) {
        ShrinkRenderer.start(entityId, duration);
    }

    public static void handleTerminalSuggestions(int requestId, int start,
                                                 List<String> suggestions) {
        // Suggestions are dropped when no terminal is open; otherwise requestId and start are
        // passed on unchanged.
        if (Minecraft.m_91087_().f_91080_ instanceof HackerTerminalScreen screen) {
            screen.onSuggestions(requestId, start, suggestions);
        }
    }

    private ClientPacketHandler() {
    }
}

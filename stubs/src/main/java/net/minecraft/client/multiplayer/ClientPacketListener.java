// Stand-in for Minecraft's ClientPacketListener (host not available here): only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The client's connection: here only its player list (the players the server has). */
public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> infos = new HashMap<>();

    /** getPlayerInfo: null for a UUID no player on the server has */
    public PlayerInfo m_104949_(UUID id) {
        var server = ServerLifecycleHooks.getCurrentServer();
        ServerPlayer p = server == null ? null : server.m_6846_().m_11259_(id);
        if (p == null) { infos.remove(id); return null; }
        return infos.computeIfAbsent(id, k -> new PlayerInfo(p.m_36316_()));
    }
}

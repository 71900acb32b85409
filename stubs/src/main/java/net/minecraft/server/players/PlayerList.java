// Stand-in for Minecraft's PlayerList (host not available here): only the members this mod calls.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The players online; their saved NBT lives in the save tag under "players" by UUID. */
public class PlayerList {
    private final MinecraftServer server;
    private final CompoundTag saved;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server, CompoundTag saved) { this.server = server; this.saved = saved; }

    /** A player joins: loaded from the save (else at spawn), given a connection, added to the overworld, then PlayerLoggedInEvent. */
    public ServerPlayer login(GameProfile profile) {
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, profile);
        String key = profile.getId().toString();
        // Saved data comes from this tag, not from Minecraft's per-player files.
        if (saved.m_128441_(key)) player.m_20258_(saved.m_128469_(key));
        else {
            player.m_7678_(0.5, Level.SPAWN_Y, 0.5, 0f, 0f);
            player.m_21153_(player.m_21233_());
        }
        player.f_8906_ = new ServerGamePacketListenerImpl(server, player);
        players.add(player);
        server.onLogin(profile);
        level.addEntity(player, false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player leaves: PlayerLoggedOutEvent, NBT saved, taken out of its level. */
    public void logout(ServerPlayer player) {
        if (!players.contains(player)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        save(player);
        player.m_9236_().removeEntity(player);
        players.remove(player);
        player.disconnect();
    }

    public void save(ServerPlayer player) { saved.put(player.getGameProfile().getId().toString(), player.m_20240_(new CompoundTag())); }

    /** Brings a dead player back alive at spawn (put back into the overworld if it had been taken out). */
    public ServerPlayer respawn(ServerPlayer player) {
        // The same object is revived and returned; Minecraft builds a new ServerPlayer on respawn.
        player.respawn();
        ServerLevel level = server.overworld();
        if (level.m_6815_(player.m_19879_()) == null) level.addEntity(player, false);
        return player;
    }

    /** getPlayers */ public List<ServerPlayer> m_11314_() { return players; }
    public List<ServerPlayer> getPlayers() { return m_11314_(); }
    /** getPlayer by UUID */ public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
}

// Stand-in for Minecraft's ClientLevel (host not available here): only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The client's level: the server level's blocks, time and entities (shared objects), except that players are
 * seen as client players: the local player, and a RemotePlayer mirroring each other server player.
 */
public class ClientLevel extends net.minecraft.world.level.Level {
    private final Minecraft minecraft;
    private final ServerLevel server;
    private final Map<Integer, RemotePlayer> remotes = new HashMap<>();

    public ClientLevel(Minecraft minecraft, ServerLevel server) {
        super(true, server.m_46472_(), null, server);
        this.minecraft = minecraft;
        this.server = server;
    }

    /** The client's view of a server entity. */
    public Entity clientSide(Entity e) {
        if (e == null) return null;
        AbstractClientPlayer local = minecraft.f_91074_;
        if (local != null && e.m_19879_() == local.m_19879_()) return local;
        if (e instanceof Player p) return remotes.computeIfAbsent(p.m_19879_(), id -> new RemotePlayer(this, p));
        return e;
    }

    /** Brings the mirrored players in step with their server players; drops the ones that left. */
    public void syncPlayers() {
        remotes.values().removeIf(r -> !(server.m_6815_(r.m_19879_()) instanceof Player));
        for (RemotePlayer r : remotes.values()) r.syncFrom((Player) server.m_6815_(r.m_19879_()));
    }

    /** getEntity */
    @Override
    public Entity m_6815_(int id) { return clientSide(super.m_6815_(id)); }

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) out.add(clientSide(e));
        return out;
    }
}

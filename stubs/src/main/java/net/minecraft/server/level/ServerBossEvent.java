// Stand-in for Minecraft's ServerBossEvent (host not available here): only the members this mod calls.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar and the players who see it. */
public class ServerBossEvent extends BossEvent {
    /**
     * Unlike Minecraft's unmodifiable view, this hands out the live set, so callers can change it.
     */
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(UUID.randomUUID(), name, color, overlay); }
    /** addPlayer */ public void m_6543_(ServerPlayer player) { players.add(player); }
    /** removePlayer */ public void m_6539_(ServerPlayer player) { players.remove(player); }
    public Set<ServerPlayer> getPlayers() { return players; }
}

// Stand-in for Minecraft's RemotePlayer (host not available here): only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/** Another player, as this client sees them. */
public class RemotePlayer extends AbstractClientPlayer {
    public RemotePlayer(ClientLevel level, Player source) { super(level, source); }
}

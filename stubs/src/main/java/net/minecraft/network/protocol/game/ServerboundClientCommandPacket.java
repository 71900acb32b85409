// Stand-in for Minecraft's ServerboundClientCommandPacket (host not available here): only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** The client asks the server to respawn it (or for its stats). */
public class ServerboundClientCommandPacket implements Packet<ServerGamePacketListenerImpl> {
    public enum Action { PERFORM_RESPAWN, REQUEST_STATS }

    private final Action action;

    public ServerboundClientCommandPacket(Action action) { this.action = action; }
    /** getAction */ public Action m_133850_() { return action; }
}

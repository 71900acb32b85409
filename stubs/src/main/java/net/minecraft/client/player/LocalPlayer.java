// Stand-in for Minecraft's LocalPlayer (host not available here): only the members this mod calls.
package net.minecraft.client.player;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;

/** The client's own player: same id and UUID as its server player, synced from it every client tick. */
public class LocalPlayer extends AbstractClientPlayer {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer source) {
        super(level, source);
        this.minecraft = minecraft;
    }

    /** displayClientMessage: into the chat log, or the action bar when overlay */
    @Override
    public void m_5661_(Component message, boolean overlay) { minecraft.receiveMessage(message, overlay); }

    /** respawn: asks the server by writing the respawn request into the player's connection. */
    public void m_7583_() {
        ServerPlayer sp = (ServerPlayer) source;
        ((EmbeddedChannel) sp.f_8906_.f_9742_.channel()).writeInbound(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
    }
}

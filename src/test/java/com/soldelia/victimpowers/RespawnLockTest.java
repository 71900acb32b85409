/*
 * Checks through Launcher that a console respawn lock keeps a killed player dead, and that lifting
 * it lets the death screen's button respawn the player. Order matters: lock, kill, tick until the
 * death screen shows, write a raw respawn packet into the server connection's EmbeddedChannel,
 * tick, then unlock and click.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J17: a locked dead player's respawn request is dropped; once unlocked, the respawn button respawns the player. */
class RespawnLockTest {

    @Test
    void lockedRespawnIsDroppedUntilUnlocked() {
        Launcher game = Launcher.start(true);
        game.input("console hacker respawnlock Dev true");
        game.input("console kill Dev");
        game.input("tick 25");
        assertInstanceOf(DeathScreen.class, Minecraft.m_91087_().f_91080_);
        String screen = game.show();
        // While locked, the respawn label is drawn in FFA0A0A0; once unlocked, the same label is
        // checked in FFFFFFFF.
        assertTrue(screen.contains("\"deathScreen.respawn\" at 156,138 colour FFA0A0A0"));
        assertTrue(screen.contains("\"A hacker has stopped you from respawning\" at 93,184 colour FFFF5555"));

        // The request reaches the server anyway: it is dropped and Dev stays dead.
        ((EmbeddedChannel) game.player().f_8906_.f_9742_.channel()).writeInbound(
                new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
        // One tick lets the server handle the written packet before m_21224_ is read.
        game.input("tick");
        assertTrue(game.player().m_21224_());

        game.input("console hacker respawnlock Dev false");
        assertTrue(game.show().contains("\"deathScreen.respawn\" at 156,138 colour FFFFFFFF"));
        game.input("click 213 142");
        assertFalse(game.player().m_21224_());
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}

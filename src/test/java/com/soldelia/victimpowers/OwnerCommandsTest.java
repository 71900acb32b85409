/*
 * Starts as Dev without powers and drives the hacker command from the server console: give, list,
 * revoke and respawnlock. It waits 20 ticks after each one so the status can reach the client
 * before HackerAccess is asked. A restart in between shows the grant is kept. A held pig shows
 * that revoke also drops an active grab. The second test shows that Dev's own /hacker give leaves
 * the list empty.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.client.AbilityWheelScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J2: the console gives, keeps over a restart and revokes powers; the client learns each status; Dev may not. */
class OwnerCommandsTest {

    @Test
    void consoleGrantsRevokesAndLocks() {
        Launcher game = Launcher.start(true);
        assertFalse(HackerAccess.clientHasPowers());
        assertTrue(game.input("console hacker give Dev").contains("Gave Hacker Powers to Dev."));
        game.input("tick 20");
        game.input("key R");
        assertInstanceOf(AbilityWheelScreen.class, Minecraft.m_91087_().f_91080_);
        game.input("click 213 70"); // picks Grab
        game.input("restart");
        assertTrue(game.input("console hacker list").contains("Hacker Powers: Dev"));
        assertTrue(HackerAccess.clientHasPowers());

        game.input("console summon minecraft:pig 0.5 64 3.5");
        game.input("look 0 20");
        game.input("key G");
        // The pig is the only other entity, so the first entity that is not the player is the pig.
        Entity pig = game.server().m_129783_().getAllEntities().stream()
                .filter(e -> e != game.player()).findFirst().orElseThrow();
        assertTrue(pig.m_20068_()); // held: no gravity
        assertTrue(game.input("console hacker revoke Dev").contains("Took Hacker Powers from Dev."));
        game.input("tick 20");
        assertFalse(HackerAccess.clientHasPowers());
        assertFalse(pig.m_20068_()); // the grab was dropped
        game.input("key R");
        // After revoke, the wheel key opens nothing.
        assertNull(Minecraft.m_91087_().f_91080_);

        game.input("console hacker respawnlock Dev true");
        game.input("tick 20");
        assertTrue(HackerAccess.clientRespawnLocked());
        // Locking respawn does not make Dev the owner.
        assertFalse(HackerAccess.clientIsOwner());
    }

    @Test
    void nonOwnerIsRefused() {
        Launcher game = Launcher.start(true);
        // Sent as a player command rather than through the console, so the grant must be refused.
        assertFalse(game.input("/hacker give Dev").contains("Gave"));
        game.input("tick 20");
        assertFalse(HackerAccess.clientHasPowers());
        assertTrue(game.input("console hacker list").contains("Hacker Powers: none"));
    }
}

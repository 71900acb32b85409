package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J11: with the shield up a zombie's hit changes nothing; with it down the next hit hurts. */
class ShieldTest {

    @Test
    void shieldBlocksAZombieUntilLowered() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        game.input("click 213 170"); // the Shield slice
        assertTrue(game.input("key G").contains("Shield up"));
        // Summoned close to the player so it attacks within the 40 ticks.
        game.input("/summon minecraft:zombie 2 64 0.5");
        game.input("tick 40");
        assertTrue(game.show().contains("item.shield.block"), "the zombie attacked and the shield blocked it");
        // Still at the full 20 health, so the blocked hit did no damage.
        assertEquals(20.0F, game.player().m_21223_());

        // G toggles the shield; this second press lowers it.
        assertTrue(game.input("key G").contains("Shield down"));
        game.input("tick 40");
        assertTrue(game.player().m_21223_() < 20.0F);
    }
}

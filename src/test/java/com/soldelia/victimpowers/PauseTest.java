/*
 * Pauses a zombie with V and checks it has not moved after 20 ticks. It then kills the zombie
 * while paused and expects it to stay in the world at zero health. Finally it unpauses the zombie
 * and expects it to be removed within 20 ticks.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J12: V at a zombie pauses it; a death while paused waits until V unpauses it. */
class PauseTest {

    @Test
    void pausedZombieStandsStillAndDiesOnUnpause() {
        Launcher game = Launcher.start(false);
        game.input("/summon minecraft:zombie ~ ~ ~4");
        LivingEntity zombie = (LivingEntity) game.player().m_9236_().getAllEntities().stream()
                .filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        assertTrue(game.input("key V").contains("Paused Zombie"));
        Vec3 at = zombie.m_20182_();
        game.input("tick 20");
        // Exact equality: a paused zombie may not drift even slightly.
        assertEquals(at, zombie.m_20182_());
        game.input("/kill " + zombie.m_20148_());
        game.input("tick 30");
        assertFalse(zombie.m_213877_());
        assertTrue(zombie.m_21223_() <= 0);
        assertTrue(game.input("key V").contains("Unpaused Zombie"));
        // Enough time for the death, held back while paused, to finish.
        game.input("tick 20");
        assertTrue(zombie.m_213877_());
    }
}

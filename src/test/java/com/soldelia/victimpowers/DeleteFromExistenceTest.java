package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J6: V while holding a zombie shrinks it for 16 ticks, then it is gone and nothing is dropped. */
class DeleteFromExistenceTest {

    @Test
    void heldZombieIsGoneAfterSixteenTicksWithNoDrops() {
        Launcher game = Launcher.start(false);
        game.input("/summon minecraft:zombie ~ ~ ~4");
        Entity zombie = game.player().m_9236_().getAllEntities().stream()
                .filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        // G grabs the zombie first, so V acts on a held entity.
        game.input("key G");
        game.input("key V");
        game.input("tick 14"); // key V took two ticks
        // 2 + 14 = 16 ticks: shrunk to scale 0.00 but still in the world; the next tick removes
        // it.
        assertFalse(zombie.m_213877_());
        assertTrue(game.show().contains("drew minecraft:zombie #" + zombie.m_19879_() + " at scale 0.00"));
        game.input("tick");
        assertTrue(zombie.m_213877_());
        // Only the player is left, so nothing was dropped.
        assertTrue(game.player().m_9236_().getAllEntities().stream().allMatch(e -> e == game.player()));
    }
}

package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J8: switched off in the mob file, a zombie's attacks and a creeper's explosion do not hurt the player. */
class MobAbilityTest {

    @Test
    void attacksAndExplosionsOff() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        game.input("click 248 85"); // the Scan slice
        // 8 blocks off: at 0.23 a tick it cannot reach the player before its attacks are off (the file does not pause)
        game.input("/summon minecraft:zombie 0.5 64 8.5");
        // The only zombie, found within 16 blocks of the player.
        Zombie zombie = game.player().m_9236_().m_6443_(Zombie.class, game.player().m_20191_().m_82400_(16), z -> true).get(0);
        game.input("key G");
        game.input("move 100 100");
        game.input("scroll -6");
        ScanTest.clickRow(game, "All Attacks", 270);
        game.input("key esc");
        game.input("tick 200");
        // Under 2 blocks away (squared distance 4), so in reach, yet the player is unhurt.
        assertTrue(zombie.m_20280_(game.player()) < 4, "the zombie reached the player");
        assertEquals(20.0f, game.player().m_21223_());

        game.input("key G");
        // A fixed screen point on the file's Delete.
        game.input("click 65 207"); // Delete the zombie
        game.input("/summon minecraft:creeper 0.5 64 2.5");
        Creeper creeper = game.player().m_9236_().m_6443_(Creeper.class, game.player().m_20191_().m_82400_(16), c -> true).get(0);
        game.input("key G");
        game.input("move 100 100");
        game.input("scroll -6");
        ScanTest.clickRow(game, "Explosions", 270);
        game.input("key esc");
        // 100 ticks is far longer than a creeper's 30-tick fuse.
        game.input("tick 100");
        // Still in the world, so it never exploded.
        assertFalse(creeper.m_213877_(), "the creeper went off");
        assertEquals(20.0f, game.player().m_21223_());
    }
}

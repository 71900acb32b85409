package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.entity.FighterCloneEntity;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J10: G with Clone summons clones up to the cap; a clone hits a zombie, the owner's hit does not hurt a clone. */
class FighterClonesTest {

    @Test
    void clonesUpToTheCapFightZombiesAndIgnoreTheOwner() {
        Launcher game = Launcher.start(false);
        ServerLevel level = (ServerLevel) game.player().m_9236_();
        // A cap of 2 makes the third G the refused one.
        game.input("config clones.maxClones 2");
        game.input("key R");
        game.input("click 248 155"); // the Clone slice
        game.input("key G");
        game.input("key G");
        assertTrue(game.input("key G").contains("Clone limit reached (2)."));
        List<FighterCloneEntity> clones = level.getAllEntities().stream()
                .filter(e -> e instanceof FighterCloneEntity).map(e -> (FighterCloneEntity) e).toList();
        assertEquals(2, clones.size());

        double dx = clones.get(0).m_20185_() - game.player().m_20185_(), dz = clones.get(0).m_20189_() - game.player().m_20189_();
        // Yaw that faces the first clone, with 0 looking along +z: dx = -3, dz = 0 gives 90.
        game.input("look " + (float) Math.toDegrees(Math.atan2(-dx, dz)) + " 0");
        // the clones stand at random points, so the other one may stand in front of the first
        FighterCloneEntity clone = assertInstanceOf(FighterCloneEntity.class,
                ((EntityHitResult) Minecraft.m_91087_().f_91077_).m_82443_());
        // Whichever clone the look hit must belong to the player.
        assertEquals(game.player().m_20148_(), clone.getOwnerUUID());
        game.input("hold attack 1");
        // Still at full 100 health after the owner's hit.
        assertEquals(100.0F, clone.m_21223_());

        game.input("/summon minecraft:zombie 3.5 64 0.5");
        Zombie zombie = (Zombie) level.getAllEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        game.input("tick 60");
        // From a zombie's 20 health, the clones must deal at least 10 within 60 ticks.
        assertTrue(zombie.m_21223_() <= 10.0F, "zombie health " + zombie.m_21223_());
    }
}

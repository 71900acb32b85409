package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.ClientGrabState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J5: G grabs the zombie in view, it follows the look, scrolling moves it, G lets go, sprinting throws it. */
class GrabTest {

    @Test
    void grabMoveScrollReleaseThrow() {
        Launcher game = Launcher.start(false);
        game.input("/summon minecraft:zombie ~ ~ ~4");
        ServerPlayer p = game.player();
        Entity zombie = p.m_9236_().getAllEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        game.input("key G");
        assertTrue(ClientGrabState.isGrabbing(p.m_19879_()));
        // Yaw 90 faces -x; the held zombie must follow the look round.
        game.input("look 90 0");
        // Held at 4, the distance it stood at when grabbed.
        assertHeldAt(zombie, p, 4);
        assertTrue(zombie.m_20068_());
        game.input("scroll 1");
        // The tick lets the new distance reach the server; one scroll step adds one block.
        game.input("tick");
        assertHeldAt(zombie, p, 5);
        game.input("key G");
        assertFalse(zombie.m_20068_());
        // Letting go keeps no sideways speed, only the fall.
        assertEquals(0, zombie.m_20184_().f_82479_);
        assertEquals(0, zombie.m_20184_().f_82481_);
        assertTrue(zombie.m_20184_().f_82480_ < 0); // falling again
        assertFalse(ClientGrabState.isGrabbing(p.m_19879_()));
        // Grab again so the sprinting release below is a throw.
        game.input("key G");
        game.input("sprint on");
        game.input("key G");
        // thrown along the look (-x) at throwPower 2.5, less one tick of air drag since
        assertTrue(zombie.m_20184_().f_82479_ < -2.0);
        assertEquals(0, zombie.m_20184_().f_82481_, 1e-6);
    }

    /** The held entity is centred on the point {@code distance} blocks along the look from the eyes. */
    private static void assertHeldAt(Entity held, ServerPlayer p, double distance) {
        Vec3 point = p.m_146892_().m_82549_(p.m_20252_(1.0F).m_82490_(distance));
        assertEquals(point.f_82479_, held.m_20185_(), 1e-6);
        // Positions are at the feet, so y sits half the height below the point: a height of 2 puts
        // the feet 1 below.
        assertEquals(point.f_82480_ - held.m_20206_() / 2, held.m_20186_(), 1e-6);
        assertEquals(point.f_82481_, held.m_20189_(), 1e-6);
    }
}

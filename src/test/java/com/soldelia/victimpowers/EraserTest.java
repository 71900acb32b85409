package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.ClientEraserState;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J9: eraser on, holding attack removes a sphere of the given radius around the aimed block and leaves bedrock; use erases nothing. */
class EraserTest {

    @Test
    void holdingAttackErasesASphereAndLeavesBedrock() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        // A fixed screen point that must stay on the Eraser slice.
        game.input("click 263 120"); // the Eraser slice
        game.input("key G");
        // Ten steps down reach the floor of 1 from any start, so the four steps up always land on
        // the same radius.
        for (int i = 0; i < 14; i++) game.input(i < 10 ? "scroll -1" : "scroll 1"); // down to 1, up to 3
        assertEquals(3.0, ClientEraserState.radius());
        game.input("look 0 60"); // at the grass block (0, 63, 1)
        Level level = game.player().m_9236_();
        BlockPos aim = new BlockPos(0, 63, 1);
        game.input("hold use 2");
        // Use must leave the aimed block in place.
        assertFalse(level.m_8055_(aim).m_60795_());
        game.input("hold attack 2"); // one erase
        for (int x = -4; x <= 4; x++) {
            for (int y = -3; y <= 0; y++) {
                for (int z = -4; z <= 4; z++) {
                    BlockPos pos = new BlockPos(aim.m_123341_() + x, aim.m_123342_() + y, aim.m_123343_() + z);
                    // y == -3 is layer 60, all bedrock; the sphere reaches it in the centre column
                    // (0 + 9 + 0 = 9), yet it must stay.
                    if (y == -3) {
                        assertTrue(level.m_8055_(pos).m_60713_(Blocks.BEDROCK), "bedrock at " + pos);
                    } else {
                        // Air exactly inside radius 3: (2,-2,1) gives 9 and is erased, (2,-2,2)
                        // gives 12 and is kept.
                        assertEquals(x * x + y * y + z * z <= 9, level.m_8055_(pos).m_60795_(), "air at " + pos);
                    }
                }
            }
        }
        game.stop();
    }
}

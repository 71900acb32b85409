package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.*;

import com.soldelia.victimpowers.client.MobFileScreen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J7: Scan opens the mob file with the zombie's data; its controls change the server's zombie. */
class ScanTest {

    /** Clicks at x on the row whose label the open screen draws. */
    static void clickRow(Launcher game, String label, int x) {
        // Takes the row's y from the first matching label in the show output. Adding 2 clicks just
        // below where the label starts, still on its row.
        Matcher m = Pattern.compile("\"" + Pattern.quote(label) + "\" at \\d+,(\\d+)").matcher(game.input("show"));
        // When the screen does not draw the label, the failure message names it.
        assertTrue(m.find(), label);
        game.input("click " + x + " " + (Integer.parseInt(m.group(1)) + 2));
    }

    /**
     * Null when no MeleeAttackGoal is registered, which is how removal and restoring are checked.
     */
    static Goal melee(Zombie z) {
        return z.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_)
                .filter(g -> g instanceof MeleeAttackGoal).findFirst().orElse(null);
    }

    @Test
    void scanShowsTheZombieAndEditsIt() {
        Launcher game = Launcher.start(false);
        // At 1000 ticks per in-game hour, 500 ticks moves the clock from 06:00 to the 06:30
        // checked below.
        game.input("tick 500");
        game.input("key R");
        game.input("click 248 85"); // the Scan slice, picked first so the zombie has no time to stroll off
        game.input("/summon minecraft:zombie 0.5 64 6.5");
        // Searches 16 blocks around the player; get(0) relies on this zombie being the only one
        // nearby.
        Zombie zombie = game.player().m_9236_().m_6443_(Zombie.class, game.player().m_20191_().m_82400_(16), z -> true).get(0);
        game.input("key G");
        assertInstanceOf(MobFileScreen.class, Minecraft.m_91087_().f_91080_);
        String file = game.input("show");
        for (String s : new String[] {"minecraft:zombie", "Day 0, 06:30", "20.0 / 20.0", "AI (brain)"}) {
            assertTrue(file.contains("\"" + s + "\""), s);
        }
        // The control at x=270 on the AI row should switch the zombie's AI off on the server.
        clickRow(game, "AI (brain)", 270);
        assertTrue(zombie.m_21525_());
        // The pointer must be over the list for the scroll to apply; scrolling down brings
        // max_health into view.
        game.input("move 100 100");
        game.input("scroll -30");
        clickRow(game, "max_health", 240); // its 0 button: clamped to the range's minimum 1
        assertEquals(1.0, zombie.m_21051_(Attributes.f_22276_).m_22115_());
        // Current health is pulled down to the new maximum of 1.
        assertEquals(1.0f, zombie.m_21223_());
        // Kept so the second click can be checked to restore this same goal object, not a copy.
        Goal goal = melee(zombie);
        clickRow(game, "MeleeAttackGoal", 270);
        assertNull(melee(zombie));
        // The same control toggles the goal back on.
        clickRow(game, "MeleeAttackGoal", 270);
        assertSame(goal, melee(zombie));
        game.input("click 65 207"); // Delete
        assertTrue(zombie.m_213877_());
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}

/*
 * Checks the power wheel through the positions that the last frame reports: middleOf finds where
 * an icon or item was drawn and aims at its middle, and clickOn clicks there. One test selects
 * Shield by releasing R over its slice, selects Scan by clicking, sees its name on the HUD, and
 * summons the axe from a summon slot. The other starts without powers and expects each of R, G and
 * V to say so and open no screen.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.AbilityWheelScreen;
import com.soldelia.victimpowers.client.ClientPowerState;
import com.soldelia.victimpowers.client.Power;
import com.soldelia.victimpowers.item.ModItems;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J4: R opens the wheel, releasing R over a slice or a click selects a power, a summon slot gives the tool; without powers the keys say so. */
class PowerWheelTest {

    /** The middle of the 16x16 thing the last frame drew under this name, as a player aims from `show`. */
    static String middleOf(Launcher game, String drawn) {
        // The name is quoted because texture paths and item ids hold dots and colons that the
        // regex would otherwise read. For example, an icon drawn at 200,100 gives "208 108", the
        // middle of a 16 by 16 icon.
        Matcher m = Pattern.compile(Pattern.quote(drawn) + " at (\\d+),(\\d+)").matcher(game.input("show"));
        assertTrue(m.find(), drawn);
        return (Integer.parseInt(m.group(1)) + 8) + " " + (Integer.parseInt(m.group(2)) + 8);
    }

    static void clickOn(Launcher game, String drawn) {
        game.input("click " + middleOf(game, drawn));
    }

    @Test
    void wheelSelectsShieldAndScanAndSummonsTheAxe() {
        Launcher game = Launcher.start(false);
        game.input("press R");
        game.input("move " + middleOf(game, "victimpowers:textures/gui/power/shield.png"));
        // Releasing R over a slice selects it and closes the wheel without a click.
        game.input("release R");
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals(Power.SHIELD, ClientPowerState.selected());
        game.input("key R");
        assertInstanceOf(AbilityWheelScreen.class, Minecraft.m_91087_().f_91080_);
        clickOn(game, "victimpowers:textures/gui/power/scan.png");
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals(Power.SCAN, ClientPowerState.selected());
        assertTrue(game.input("show").contains("[hud] \"Scan\""));
        game.input("key R");
        clickOn(game, "item victimpowers:hacker_axe");
        assertTrue(game.player().m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.HACKER_AXE.get())));
    }

    @Test
    void withoutPowersTheKeysSaySo() {
        Launcher game = Launcher.start(true);
        for (String key : new String[] {"R", "G", "V"}) {
            assertEquals("[action bar] You don't have hacker powers. The world owner can give them with /hacker give.",
                    game.input("key " + key));
            assertNull(Minecraft.m_91087_().f_91080_);
        }
    }
}

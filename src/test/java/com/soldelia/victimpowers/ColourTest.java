/*
 * Walks a started game through the power wheel to the colour screen and picks the red swatch. The
 * sword is summoned first so that there is a tool to recolour. The result is then checked in three
 * places: the colour stored for the player on the server, the colour tag on that sword, and the
 * static client shade HackerStyle.BLUE. pick finds the swatch from the text that show reports for
 * the open screen.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.ColorScreen;
import com.soldelia.victimpowers.client.HackerStyle;
import com.soldelia.victimpowers.client.Recolor;
import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.color.HackerColors;
import com.soldelia.victimpowers.item.ModItems;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J15: clicking a swatch on the colour screen recolours the player on the server, the tools and the client's shades. */
class ColourTest {

    /** Clicks the swatch cell under the label the open colour screen drew. */
    static void pick(Launcher game, String label) {
        Matcher m = Pattern.compile("\"" + label + "\" at (\\d+),(\\d+)").matcher(game.input("show"));
        assertTrue(m.find(), label);
        // Clicks 4 right and 2 down from the reported label position, inside its cell; for
        // example, a label at 120,40 gives the click 124 42.
        game.input("click " + (Integer.parseInt(m.group(1)) + 4) + " " + (Integer.parseInt(m.group(2)) + 2));
    }

    @Test
    void clickingRedMakesThePlayerAndTheSwordRed() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        PowerWheelTest.clickOn(game, "item victimpowers:hacker_sword");
        game.input("key R");
        PowerWheelTest.clickOn(game, "victimpowers:textures/gui/power/colour.png");
        game.input("key G");
        assertInstanceOf(ColorScreen.class, Minecraft.m_91087_().f_91080_);
        // Copied before the pick, because picking replaces this static value and the last check
        // shifts the old one.
        int blue = HackerStyle.BLUE;

        pick(game, "Red");

        assertEquals(HackerColor.RED, HackerColors.get(game.player()));
        ItemStack sword = game.player().m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(ModItems.HACKER_SWORD.get())).findFirst().orElseThrow();
        assertEquals("red", sword.m_41783_().m_128461_(HackerColor.ITEM_TAG));
        assertNotEquals(blue, HackerStyle.BLUE);
        assertEquals(Recolor.shift(blue, HackerColor.RED.rgb()), HackerStyle.BLUE);
    }
}

/*
 * Drives a full client session through scripted input: the local player picks Red on the power
 * wheel's colour page, a second player without powers joins, one tick renders, and the recorded
 * frame is inspected. The test checks the aura shell's vertex count against the player bodies and
 * checks every shell vertex's tint and alpha. It also checks that turning visual.bodyGlow off
 * removes the shell, and that summoning a Dark Lord leaves none in the level.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.Recolor;
import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.entity.DarkLordEntity;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J18: players with powers are drawn with the shell in their colour (not with the glow off); no Dark Lord joins. */
class BodyGlowTest {
    static final String SHELL = "entity_translucent_emissive[victimpowers:textures/effect/aura_shell.png]";

    @Test
    void shellInThePlayersColourAndNoDarkLord() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        PowerWheelTest.clickOn(game, "victimpowers:textures/gui/power/colour.png");
        game.input("key G");
        ColourTest.pick(game, "Red");
        game.input("key esc");
        game.input("join Bob"); // no powers: drawn without the shell
        game.input("tick");

        var frame = Minecraft.m_91087_().frame;
        int bodies = frame.vertexCounts.entrySet().stream().filter(e -> e.getKey().contains("textures/entity/player/"))
                .mapToInt(e -> e.getValue()).sum();
        // Holds only if the shell draws as many vertices as one body: two bodies of N vertices
        // each sum to 2N, against a single shell of N.
        assertEquals(bodies, 2 * frame.vertexCounts.get(SHELL)); // Dev and Bob drawn, one shell
        int red = Recolor.shift(0x6BDBFF, HackerColor.RED.rgb()) & 0xFFFFFF;
        Set<String> colours = frame.vertexColours.get(SHELL);
        for (String c : colours) {
            // Parsed as a long because an eight-digit ARGB hex value can exceed the int range.
            long argb = Long.parseLong(c, 16);
            assertEquals(red, argb & 0xFFFFFF, c);
            assertTrue((argb >>> 24) >= 0x33 && (argb >>> 24) <= 0x71, c); // alpha 0.20 .. 0.44
        }

        game.input("config visual.bodyGlow false");
        assertNull(Minecraft.m_91087_().frame.vertexCounts.get(SHELL));

        game.input("/summon victimpowers:dark_lord");
        assertFalse(((ServerLevel) game.player().m_9236_()).getAllEntities().stream()
                .anyMatch(e -> e instanceof DarkLordEntity));
    }
}

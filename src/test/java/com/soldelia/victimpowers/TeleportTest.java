package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.TeleportScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J13: with Teleport selected, G opens the screen; typed coordinates move the player, bad ones show the error. */
class TeleportTest {

    /** Empties the focused field, types the text and moves on to the next field. */
    static void field(Launcher game, String text) {
        // Clears at most five characters, so a field must never hold more than that before typing.
        for (int i = 0; i < 5; i++) game.input("key backspace");
        game.input("type " + text);
        game.input("key tab");
    }

    @Test
    void typedCoordinatesMoveThePlayerAndBadOnesDoNot() {
        Launcher game = Launcher.start(false);
        game.input("key R");
        PowerWheelTest.clickOn(game, "victimpowers:textures/gui/power/teleport.png");
        game.input("key G");
        assertInstanceOf(TeleportScreen.class, Minecraft.m_91087_().f_91080_);
        ServerPlayer p = game.player();
        // Kept to check the relative "~5" entry against the starting height.
        double y = p.m_20186_();
        // X and Z are absolute; "~5" is relative to the current height.
        field(game, "100");
        field(game, "~5");
        field(game, "-3");
        game.input("key enter");
        assertNull(Minecraft.m_91087_().f_91080_);
        // Whole-number X and Z land on the block centre: 100 gives 100.5 and -3 gives -2.5.
        assertEquals(100.5, p.m_20185_());
        assertEquals(y + 5, p.m_20186_(), 0.3); // two ticks of falling since
        assertEquals(-2.5, p.m_20189_());

        game.input("key G");
        // "1-2" is not a number, so X fails to parse and nothing moves.
        field(game, "1-2");
        game.input("key enter");
        // On bad input the screen stays open and shows the error.
        assertInstanceOf(TeleportScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(game.input("show").contains("\"X needs to be a number (or ~ for where you are)\""));
        // The position is unchanged from the first teleport.
        assertEquals(100.5, p.m_20185_());
        assertEquals(-2.5, p.m_20189_());
    }
}

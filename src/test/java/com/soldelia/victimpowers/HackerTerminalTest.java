/*
 * Opens the hacker terminal through the wheel and checks it by the texts the last frame drew.
 * rowOf gives a text's y, so a command's echo, its output 10 rows below and the typed input can be
 * found on screen. One test runs a command as owner and completes a word with Tab. The other makes
 * Dev an operator to open the terminal, takes that away, and expects Enter to be refused and the
 * screen to close afterwards.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.HackerTerminalScreen;

import net.minecraft.client.FrameRecord;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J14: the owner's terminal runs a command and shows its output, Tab completes; a non-owner is refused. */
class HackerTerminalTest {

    /** The y at which the last frame drew this text, or -1. */
    static int rowOf(String text) {
        // Matches the text exactly and takes the first one drawn; it returns -1 when the text is
        // absent, which fails the later > 0 checks.
        return Minecraft.m_91087_().frame.texts.stream().filter(t -> t.text().equals(text))
                .mapToInt(FrameRecord.Text::y).findFirst().orElse(-1);
    }

    static void openTerminal(Launcher game) {
        game.input("key R");
        PowerWheelTest.clickOn(game, "victimpowers:textures/gui/power/cheats.png");
        game.input("key G");
        assertInstanceOf(HackerTerminalScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void ownerRunsACommandAndTabCompletes() {
        Launcher game = Launcher.start(false);
        openTerminal(game);
        assertTrue(rowOf("VICTIM HACKER TERMINAL v2.0") > 0);
        game.input("type gamemode creative");
        game.input("key enter");
        assertEquals(GameType.CREATIVE, game.player().getGameMode());
        int echo = rowOf("> gamemode creative");
        assertTrue(echo > 0);
        assertEquals(echo + 10, rowOf("Set own game mode to Creative Mode"));

        game.input("type hac");
        int input = rowOf(">");
        assertEquals(input, rowOf("hac"));
        game.input("key tab");
        // The largest y among every drawn "hacker" must be the input row, so the completion sits
        // on the typed line and no copy is drawn below it.
        assertEquals(input, Minecraft.m_91087_().frame.texts.stream()
                .filter(t -> t.text().equals("hacker")).mapToInt(FrameRecord.Text::y).max().orElse(-1));
    }

    @Test
    void aPlayerNoLongerOwnerIsRefused() {
        Launcher game = Launcher.start(true);
        game.input("console hacker give Dev");
        game.input("console op Dev");
        game.input("tick 20");
        openTerminal(game);
        // Taken away after the screen opened, so the refusal comes from the check made when the
        // command is sent, not from the one made on opening.
        game.input("console deop Dev");
        game.input("type gamemode creative");
        assertEquals("[action bar] Only the world or server owner can use Hacker Cheats.", game.input("key enter"));
        assertEquals(GameType.SURVIVAL, game.player().getGameMode());
        game.input("tick 20");
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}

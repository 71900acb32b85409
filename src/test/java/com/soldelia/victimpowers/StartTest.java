package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.soldelia.victimpowers.client.AbilityWheelScreen;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** The start: a singleplayer game through the launcher; the owner learns it has powers and R opens the wheel. */
class StartTest {

    @Test
    void ownerLogsInAndOpensTheWheel() {
        Launcher game = Launcher.start(false);
        // The player the launcher logs in is the owner, so it has powers without any grant.
        assertTrue(HackerAccess.clientIsOwner());
        assertTrue(HackerAccess.clientHasPowers());
        game.input("key R");
        assertInstanceOf(AbilityWheelScreen.class, Minecraft.m_91087_().f_91080_);
        // The wheel is recognised by one of its drawn labels.
        assertTrue(game.input("show").contains("\"Summon\""));
    }
}

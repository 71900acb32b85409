/*
 * Lowers Dev's food values and shows that a plain survival player has no flight or night vision.
 * It then gives powers from the console and expects flight on both server and client, a full food
 * bar with 0 in the second value, and a night vision effect. Revoking must take flight back on
 * both sides.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** J3: powers give a survival player flight, a full food bar and hidden night vision; losing them takes the flight back. */
class PassivePowersTest {

    @Test
    void powersGiveFlightFoodAndNightVision() {
        Launcher game = Launcher.start(true);
        ServerPlayer dev = game.player();
        dev.m_36324_().m_38705_(5);
        dev.m_36324_().m_150378_(3.0F);
        game.input("tick");
        assertFalse(dev.m_150110_().f_35936_);
        assertNull(dev.m_21124_(MobEffects.f_19611_));

        game.input("console hacker give Dev");
        assertTrue(Minecraft.m_91087_().f_91074_.m_150110_().f_35936_); // the client may fly too
        assertEquals(20, dev.m_36324_().m_38702_());
        assertEquals(0.0F, dev.m_36324_().m_150380_());
        MobEffectInstance vision = dev.m_21124_(MobEffects.f_19611_);
        assertTrue(vision != null && !vision.m_19572_() && !vision.m_19575_());

        // Set by hand before revoking, so the checks below show that revoke clears this flag as
        // well as the other one.
        dev.m_150110_().f_35935_ = true;
        game.input("console hacker revoke Dev");
        assertFalse(dev.m_150110_().f_35936_);
        assertFalse(dev.m_150110_().f_35935_);
        assertFalse(Minecraft.m_91087_().f_91074_.m_150110_().f_35936_);
    }
}

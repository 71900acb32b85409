package com.soldelia.victimpowers;

import com.soldelia.victimpowers.cheats.HackerAccess;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Night vision power: while the player has the powers and {@link Config#NIGHT_VISION}
 * is on, the player always has night vision. A short, non-visible effect is refreshed whenever it
 * runs low rather than applying a long one, so once the power is off it runs out on its own.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class NightVisionHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !Config.NIGHT_VISION.get()) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Unlike flight and hunger, creative players are not excluded here; only spectators are
        // skipped.
        if (player.m_5833_() || !HackerAccess.hasPowers(player)) return;

        MobEffectInstance current = player.m_21124_(MobEffects.f_19611_);
        // Refresh before it runs low; once the power is turned off we stop refreshing and it runs out on its own.
        if (current == null || current.m_19557_() < 220) {
            // Amplifier 0, not ambient, with no particles and no icon, so the effect stays
            // invisible to the player.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false, false));
        }
    }

    private NightVisionHandler() {}
}

package com.soldelia.victimpowers;

import com.soldelia.victimpowers.cheats.HackerAccess;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No-hunger power: while the player has the powers and {@link Config#NO_HUNGER} is on,
 * the player never loses hunger. We top the food bar up to full and zero the exhaustion so natural
 * food drain never matters.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class HungerHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !Config.NO_HUNGER.get()) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_7500_() || player.m_5833_() || !HackerAccess.hasPowers(player)) return;

        FoodData food = player.m_36324_();
        // Only writes when below 20, avoiding a redundant set every tick for a full bar.
        if (food.m_38702_() < 20) food.m_38705_(20);
        // Zeroing exhaustion each tick stops it from ever reaching the threshold that drains
        // saturation and then food.
        food.m_150378_(0.0F);
    }

    private HungerHandler() {}
}

package com.soldelia.victimpowers.item;

import com.soldelia.victimpowers.cheats.HackerAccess;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps the Hacker tools' extra break speed to hackers: for anyone else the speed
 * is scaled back down to the tool's normal speed.
 */
@Mod.EventBusSubscriber(modid = "victimpowers")
public final class HackerToolPower {

    /** Implemented by the Hacker tool items so this handler treats them directly - no item-tag needed. */
    public interface Tool {
        /** The tool's vanilla speed on this block, for comparison against the Hacker tool. */
        float normalDestroySpeed(ItemStack stack, BlockState state);
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack held = event.getEntity().m_21205_();
        // The sword doesn't implement Tool, so its break speed is never scaled here.
        if (!(held.m_41720_() instanceof Tool tool)) return;
        // Only hackers get the Hacker harvesting speed.
        if (HackerAccess.hasPowers(event.getEntity())) return;
        float hacker = held.m_41691_(event.getState());
        float vanilla = tool.normalDestroySpeed(held, event.getState());
        // Worked: hacker 10000, vanilla 9 and an incoming speed of 12000 give 12000 × 9 / 10000 =
        // 10.8. Equal speeds, as on the axe's untagged blocks, leave it untouched.
        if (hacker > vanilla) {
            // Scale the final break speed by the Hacker gain, so efficiency/haste/other modifiers stay intact.
            event.setNewSpeed(event.getNewSpeed() * vanilla / hacker);
        }
    }

    private HackerToolPower() {}
}

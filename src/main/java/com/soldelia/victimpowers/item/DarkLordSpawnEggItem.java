/*
 * Gives the Dark Lord a spawn egg that never spawns anything. Using it on a block or in the air
 * only sends the player a red "not in this version" notice, through the shared tellUnavailable
 * helper. It also supplies no dispenser behaviour of its own.
 */
package com.soldelia.victimpowers.item;

import com.soldelia.victimpowers.entity.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Placeholder spawn egg for the Dark Lord; using it only tells the player it is unavailable.
 */
public class DarkLordSpawnEggItem extends ForgeSpawnEggItem {

    public DarkLordSpawnEggItem() {
        // The two hex values are the egg's base and spot colours. The entity type is passed as its
        // registry object, so it is looked up from that object rather than fixed here.
        super(ModEntities.DARK_LORD, 0xC81E1E, 0x3A0A0A, new Item.Properties());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        tellUnavailable(context.m_43723_());
        // FAIL ends the interaction here, so the block click never reaches the spawning logic in
        // the parent class.
        return InteractionResult.FAIL;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        tellUnavailable(player);
        return InteractionResultHolder.m_19100_(player.m_21120_(hand));
    }

    @Override
    protected DispenseItemBehavior createDispenseBehavior() {
        return null;
    }

    private static void tellUnavailable(Player player) {
        // The null check matters because a UseOnContext may carry no player. The side check keeps
        // the message to one send instead of one per side.
        if (player != null && !player.m_9236_().m_5776_()) {
            player.m_5661_(Component.m_237113_("The Dark Lord isn't in this version yet.")
                    .m_130940_(ChatFormatting.RED), true);
        }
    }
}

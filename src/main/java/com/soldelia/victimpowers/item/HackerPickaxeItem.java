package com.soldelia.victimpowers.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Hacker Pickaxe: vanilla PickaxeItem with speed upgraded to the Hacker tier
 * and every block bypassing Forge's tier-requirement check.
 */
public class HackerPickaxeItem extends PickaxeItem implements HackerToolPower.Tool {

    public HackerPickaxeItem() {
        super(HackerSwordTier.INSTANCE, 1, -2.8F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Every block gets the boosted speed, not only the pickaxe's own; HackerToolPower scales
        // it back for non-hackers.
        return 10000F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Any block drops its items, whatever its tier.
        return true;
    }

    @Override
    public float normalDestroySpeed(ItemStack stack, BlockState state) {
        return super.m_8102_(stack, state);
    }
}

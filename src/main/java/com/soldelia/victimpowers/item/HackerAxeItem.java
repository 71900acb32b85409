package com.soldelia.victimpowers.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Hacker Axe: vanilla AxeItem with speed upgraded to the Hacker tier.
 * Also enables TreeDeleter's fell-the-tree behaviour (see TreeDeleter).
 */
public class HackerAxeItem extends AxeItem implements HackerToolPower.Tool {

    public HackerAxeItem() {
        // 1.0 and -3.0 are added on top of the shared tier's damage and the base attack speed.
        super(HackerSwordTier.INSTANCE, 1.0F, -3.0F, new Item.Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Instant on the two tagged block groups, normal axe speed on everything else.
        return (!state.m_204336_(BlockTags.f_144280_) && !state.m_204336_(BlockTags.f_13035_))
                ? super.m_8102_(stack, state)
                : 10000;
    }

    @Override
    public float normalDestroySpeed(ItemStack stack, BlockState state) {
        // Goes straight to the parent and skips the instant-break override, so HackerToolPower can
        // compare against it.
        return super.m_8102_(stack, state);
    }
}

// Stand-in for Minecraft's DiggerItem (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A tool fast (its tier's speed) on the blocks of its tag, and the right tool for their drops. */
public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final float attackDamage;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Properties p) {
        super(tier, p);
        this.blocks = blocks;
        this.attackDamage = attackDamage + tier.m_6631_();
    }
    @Override public float attackDamage() { return attackDamage; }
    @Override public float m_8102_(ItemStack stack, BlockState state) { return state.m_204336_(blocks) ? getTier().m_6624_() : 1.0F; }
    /**
     * Checks only the tag here; Forge also requires the tier to be high enough for the block.
     */
    @Override public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return state.m_204336_(blocks); }
}

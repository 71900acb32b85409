// Stand-in for Minecraft's BlockItem (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item of a block (what a broken block drops). */
public class BlockItem extends Item {
    private final Block block;

    /**
     * Using it on a block places nothing here, unlike Minecraft's BlockItem, which places its
     * block.
     */
    public BlockItem(Block block, Properties p) { super(p); this.block = block; }
    public Block getBlock() { return block; }
    @Override public String getDescriptionId() { return super.getDescriptionId().replaceFirst("^item\\.", "block."); }
}

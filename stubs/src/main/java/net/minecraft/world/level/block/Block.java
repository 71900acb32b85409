// Stand-in for Minecraft's Block (host not available here): only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/** A block kind: its hardness (-1 = unbreakable), the block tags it is in, and its default state. */
public class Block implements ItemLike {
    private final float hardness;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;
    Item item; // set when Blocks registers the block's item

    public Block(float hardness, List<TagKey<Block>> tags, Map<Property<?>, Comparable<?>> defaults) {
        this.hardness = hardness;
        this.tags = Set.copyOf(tags);
        this.defaultState = new BlockState(this, defaults);
    }

    public float getHardness() { return hardness; }
    public boolean isIn(TagKey<Block> tag) { return tags.contains(tag); }
    /** defaultBlockState */ public BlockState m_49966_() { return defaultState; }
    /** asItem */ @Override public Item m_5456_() { return item; }

    /** getDrops: one item of the block itself (air and item-less blocks drop nothing) */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        List<ItemStack> drops = new ArrayList<>();
        // Any block with an item drops itself whatever the tool, where Minecraft rolls the block's
        // loot table.
        if (!state.m_60795_() && state.m_60734_().item != null) drops.add(new ItemStack(state.m_60734_()));
        return drops;
    }

    /** popResource: the stack pops out as an item entity at the block's centre */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        // The spot is fixed, with no random offset or block-drop gamerule check, unlike Minecraft.
        ItemEntity drop = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.25, pos.m_123343_() + 0.5, stack);
        drop.setPickUpDelay(10);
        level.m_7967_(drop);
    }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        // Minecraft writes this as Block{id}; this gives the bare id.
        return id == null ? "Block{?}" : id.toString();
    }
}

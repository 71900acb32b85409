// Stand-in for Minecraft's Blocks (host not available here): only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks of the flat world and the ones the mod names, registered with their items. */
public class Blocks {
    /** AIR */ public static final Block f_50016_ = register("air", new Block(0f, List.of(), Map.of()), false);
    public static final Block BEDROCK = register("bedrock", new Block(-1f, List.of(), Map.of()), true);
    /**
     * Minecraft's stone is in further tags as well; here it has only this one.
     */
    public static final Block STONE = register("stone", new Block(1.5f, List.of(BlockTags.MINEABLE_WITH_PICKAXE), Map.of()), true);
    public static final Block DIRT = register("dirt", new Block(0.5f, List.of(BlockTags.f_144274_), Map.of()), true);
    public static final Block GRASS_BLOCK = register("grass_block", new Block(0.6f, List.of(BlockTags.f_144274_), Map.of()), true);
    public static final Block OAK_LOG = register("oak_log", new Block(2f, List.of(BlockTags.f_13106_, BlockTags.f_144280_), Map.of()), true);
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(0.2f, List.of(BlockTags.f_13035_)), true);
    /** MUDDY_MANGROVE_ROOTS: the extra soil a tree trunk may stand on */
    public static final Block f_220833_ = register("muddy_mangrove_roots", new Block(0.7f, List.of(BlockTags.f_144280_), Map.of()), true);

    private static Block register(String name, Block block, boolean withItem) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        // Without an item, asItem gives null, where Minecraft gives Items.AIR.
        if (withItem) {
            Item item = new BlockItem(block, new Item.Properties());
            block.item = item;
            ForgeRegistries.ITEMS.register(id, item);
        }
        return block;
    }

    /** Makes sure the vanilla blocks are registered (the server calls it before it reads a save). */
    public static void bootstrap() { }
}

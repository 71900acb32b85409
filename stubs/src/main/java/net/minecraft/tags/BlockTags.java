// Stand-in for Minecraft's BlockTags (host not available here): only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    private static final ResourceKey<?> BLOCK = ResourceKey.createRegistryKey(new ResourceLocation("block"));
    /** LEAVES */
    public static final TagKey<Block> f_13035_ = tag("leaves");
    /** LOGS */
    public static final TagKey<Block> f_13106_ = tag("logs");
    /** DIRT */
    public static final TagKey<Block> f_144274_ = tag("dirt");
    /** MINEABLE_WITH_AXE */
    public static final TagKey<Block> f_144280_ = tag("mineable/axe");
    /** stand-in only: for PickaxeItem and stone (H4) */
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = tag("mineable/pickaxe");

    private static TagKey<Block> tag(String name) { return TagKey.create(BLOCK, new ResourceLocation(name)); }
}

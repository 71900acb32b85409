// Stand-in for Forge's ForgeRegistries (host not available here): only the members this mod calls.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Keys.BLOCKS);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Keys.ITEMS);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Keys.ENTITY_TYPES);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(Keys.ATTRIBUTES);

    /** In the order the loader posts their RegisterEvents. */
    public static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, ITEMS, ENTITY_TYPES, ATTRIBUTES);

    /**
     * Forge types these keys as ResourceKey of Registry, while this stub types them as ResourceKey
     * of IForgeRegistry.
     */
    public static class Keys {
        public static final ResourceKey<IForgeRegistry<Block>> BLOCKS = key("block");
        public static final ResourceKey<IForgeRegistry<Item>> ITEMS = key("item");
        public static final ResourceKey<IForgeRegistry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<IForgeRegistry<Attribute>> ATTRIBUTES = key("attribute");

        private static <T> ResourceKey<IForgeRegistry<T>> key(String name) {
            return ResourceKey.createRegistryKey(new ResourceLocation("minecraft", name));
        }
    }
}

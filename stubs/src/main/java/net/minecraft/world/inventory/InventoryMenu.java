// Stand-in for Minecraft's InventoryMenu (host not available here): only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public class InventoryMenu {
    /** BLOCK_ATLAS */ public static final ResourceLocation f_39692_ = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
}

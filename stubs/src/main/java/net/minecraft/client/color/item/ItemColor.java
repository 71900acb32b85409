// Stand-in for Minecraft's ItemColor (host not available here): only the members this mod calls.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    /** getColor: tint for one layer, -1 = untinted */
    int m_92671_(ItemStack stack, int tintIndex);
}

// Stand-in for Minecraft's ItemColors (host not available here): only the members this mod calls.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

/** The item tints registered through RegisterColorHandlersEvent.Item. */
public class ItemColors {
    public static final ItemColors INSTANCE = new ItemColors();

    /** getColor: -1 when the item has no registered colour */
    public int m_92676_(ItemStack stack, int tintIndex) {
        ItemColor c = RegisterColorHandlersEvent.Item.COLORS.get(stack.m_41720_());
        return c == null ? -1 : c.m_92671_(stack, tintIndex);
    }
}

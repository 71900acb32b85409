// Stand-in for Forge's RegisterColorHandlersEvent (host not available here): only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.item.ItemColor;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    /** Mod bus, posted once by the loader: item tint handlers, kept in COLORS. */
    public static class Item extends RegisterColorHandlersEvent {
        /** The tint handler of each item a mod registered one for. */
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new LinkedHashMap<>();

        public void register(ItemColor color, net.minecraft.world.item.Item... items) {
            for (net.minecraft.world.item.Item item : items) COLORS.put(item, color);
        }
    }
}

// Stand-in for Forge's BuildCreativeModeTabContentsEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus, posted by the loader once per vanilla tab; what mods add is kept in CONTENTS. */
public class BuildCreativeModeTabContentsEvent extends Event {
    /** Items mods added, per tab key (in the order added). */
    public static final Map<ResourceKey<?>, List<Item>> CONTENTS = new LinkedHashMap<>();

    private final ResourceKey<?> tabKey;

    public BuildCreativeModeTabContentsEvent(ResourceKey<?> tabKey) { this.tabKey = tabKey; }

    public ResourceKey<?> getTabKey() { return tabKey; }

    /** accept: adds the item to this tab */
    public void m_246326_(Item item) {
        CONTENTS.computeIfAbsent(tabKey, k -> new ArrayList<>()).add(item);
    }
}

// Stand-in for Minecraft's CreativeModeTab (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    /** What a tab's contents are put into. */
    public interface Output {
        /** accept */ void m_246326_(ItemLike item);
    }
}

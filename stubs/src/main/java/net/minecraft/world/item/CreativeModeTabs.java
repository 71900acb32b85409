// Stand-in for Minecraft's CreativeModeTabs (host not available here): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla tab keys (the loader builds every static ResourceKey field here, in order). */
public class CreativeModeTabs {
    /** TOOLS_AND_UTILITIES */ public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    /** COMBAT */ public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab")), new ResourceLocation(name));
    }
}

// Stand-in for Forge's ModLoadingContext (host not available here): only the members this mod calls.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    /** Registers the spec under config/<modid>-<type>.toml; the loader reads that file if it exists. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String modId = ModLoader.activeModId();
        registerConfig(type, spec, modId + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModLoader.addConfig(new ModConfig(type, spec, ModLoader.activeModId(), fileName));
    }
}

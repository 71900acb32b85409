// Stand-in for Forge's FMLJavaModLoadingContext (host not available here): only the members this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;

public class FMLJavaModLoadingContext {
    /**
     * One shared instance; Forge returns the context of the mod currently loading.
     */
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public IEventBus getModEventBus() { return ModLoader.modBus(); }
}

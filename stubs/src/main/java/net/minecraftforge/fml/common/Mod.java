// Stand-in for Forge's Mod (host not available here): only the members this mod calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

import net.minecraftforge.api.distmarker.Dist;

/** Marks the mod's main class; value = mod id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();

    /** Classes whose static @SubscribeEvent methods the loader registers on the named bus. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus { FORGE, MOD }
    }
}

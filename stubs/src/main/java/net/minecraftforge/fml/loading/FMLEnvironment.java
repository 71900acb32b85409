// Stand-in for Forge's FMLEnvironment (host not available here): only the members this mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Fixed here; Forge sets it from the side actually launched.
 */
public class FMLEnvironment {
    /** The stand-in is an integrated game: the client distribution (with its own server). */
    public static final Dist dist = Dist.CLIENT;
}

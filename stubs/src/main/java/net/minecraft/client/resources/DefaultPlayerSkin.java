// Stand-in for Minecraft's DefaultPlayerSkin (host not available here): only the members this mod calls.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

import java.util.UUID;

/** The skin a player without a custom skin gets: chosen from the UUID's hash, as wide (steve) or slim (alex). */
public class DefaultPlayerSkin {
    private static boolean slim(UUID id) { return (id.hashCode() & 1) == 1; }

    /** getDefaultSkin */
    public static ResourceLocation m_118627_(UUID id) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", slim(id) ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    /** getSkinModelName */
    public static String m_118629_(UUID id) { return slim(id) ? "slim" : "default"; }
}

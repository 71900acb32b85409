// Stand-in for Minecraft's NeutralMob (host not available here): only the members this mod calls.
package net.minecraft.world.entity;

/**
 * Empty here; the game's interface declares the anger methods.
 */
public interface NeutralMob {
}

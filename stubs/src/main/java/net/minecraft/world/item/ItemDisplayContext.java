// Stand-in for Minecraft's ItemDisplayContext (host not available here): only the members this mod calls.
package net.minecraft.world.item;

/**
 * Only two contexts here; Minecraft's ItemDisplayContext has more, such as GROUND and the hand
 * views.
 */
public enum ItemDisplayContext { GUI, FIXED }

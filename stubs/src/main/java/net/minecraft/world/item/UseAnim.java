// Stand-in for Minecraft's UseAnim (host not available here): only the members this mod calls.
package net.minecraft.world.item;

/**
 * Only NONE here; Minecraft's UseAnim also has EAT, DRINK, BLOCK, BOW and more.
 */
public enum UseAnim { NONE }

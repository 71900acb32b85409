// Stand-in for Minecraft's BlockEntity (host not available here): only the members this mod calls.
package net.minecraft.world.level.block.entity;

/** The flat world has no block entities; Level.getBlockEntity answers null. */
public abstract class BlockEntity {
}

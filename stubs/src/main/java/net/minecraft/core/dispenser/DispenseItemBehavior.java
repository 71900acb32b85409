// Stand-in for Minecraft's DispenseItemBehavior (host not available here): only the members this mod calls.
package net.minecraft.core.dispenser;

public interface DispenseItemBehavior {
}

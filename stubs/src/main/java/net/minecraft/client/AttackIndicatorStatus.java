// Stand-in for Minecraft's AttackIndicatorStatus (host not available here): only the members this mod calls.
package net.minecraft.client;

public enum AttackIndicatorStatus {
    OFF, CROSSHAIR, HOTBAR
}

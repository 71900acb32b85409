// Stand-in for Minecraft's GameType (host not available here): only the members this mod calls.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public String getName() { return name().toLowerCase(); }
}

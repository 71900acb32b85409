// Stand-in for Minecraft's GameType (host not available here): only the members this mod calls.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public String getName() { return name().toLowerCase(); }
    public static GameType byName(String name) {
        for (GameType t : values()) if (t.getName().equals(name)) return t;
        return null;
    }
}

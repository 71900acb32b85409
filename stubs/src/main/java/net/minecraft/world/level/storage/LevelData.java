// Stand-in for Minecraft's LevelData (host not available here): only the members this mod calls.
package net.minecraft.world.level.storage;

public class LevelData {
    private final boolean hardcore;

    public LevelData(boolean hardcore) { this.hardcore = hardcore; }
    /** isHardcore */ public boolean m_5466_() { return hardcore; }
}

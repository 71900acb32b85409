// Stand-in for Forge's Dist (host not available here): only the members this mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isDedicatedServer() { return this == DEDICATED_SERVER; }
}

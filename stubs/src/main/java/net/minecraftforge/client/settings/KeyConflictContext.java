// Stand-in for Forge's KeyConflictContext (host not available here): only the members this mod calls.
package net.minecraftforge.client.settings;

/** Where a key mapping is active: anywhere, only while a screen is open, or only in game (no screen). */
public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME
}

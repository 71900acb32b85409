// Stand-in for Forge's EventPriority (host not available here): only the members this mod calls.
package net.minecraftforge.eventbus.api;

/** Listeners run from HIGHEST to LOWEST. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}

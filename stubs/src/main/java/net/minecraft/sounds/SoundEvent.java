// Stand-in for Minecraft's SoundEvent (host not available here): only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound, named by its id. */
public class SoundEvent {
    private final ResourceLocation location;

    public SoundEvent(ResourceLocation location) { this.location = location; }

    /** getLocation */
    public ResourceLocation m_11660_() { return location; }
    public String toString() { return location.toString(); }
}

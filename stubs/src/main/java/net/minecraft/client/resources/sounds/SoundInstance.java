// Stand-in for Minecraft's SoundInstance (host not available here): only the members this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    /** getLocation */
    ResourceLocation m_7904_();

    float volume();

    float pitch();
}

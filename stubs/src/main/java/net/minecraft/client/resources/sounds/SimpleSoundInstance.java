// Stand-in for Minecraft's SimpleSoundInstance (host not available here): only the members this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final float volume;
    private final float pitch;

    public SimpleSoundInstance(ResourceLocation location, float volume, float pitch) {
        this.location = location; this.volume = volume; this.pitch = pitch;
    }

    /** forUI (sound, pitch) at volume 0.25 */
    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.m_203334_().m_11660_(), 0.25f, pitch);
    }

    @Override public ResourceLocation m_7904_() { return location; }
    @Override public float volume() { return volume; }
    @Override public float pitch() { return pitch; }
}

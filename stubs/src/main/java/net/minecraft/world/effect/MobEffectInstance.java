// Stand-in for Minecraft's MobEffectInstance (host not available here): only the members this mod calls.
package net.minecraft.world.effect;

/** An effect with a duration counting down each tick, an amplifier and the ambient/visible/showIcon flags. */
public class MobEffectInstance {
    private final MobEffect effect;
    /**
     * Here a duration of -1 runs out on the first tick; in Minecraft -1 means infinite and never
     * counts down.
     */
    private int duration;
    private final int amplifier;
    private final boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    /** getEffect */ public MobEffect m_19544_() { return effect; }
    /** getDuration */ public int m_19557_() { return duration; }
    /** getAmplifier */ public int m_19564_() { return amplifier; }
    /** isVisible */ public boolean m_19572_() { return visible; }
    /** showIcon */ public boolean m_19575_() { return showIcon; }
    /** tick: counts down; false once run out */ public boolean m_19552_() { if (duration > 0) duration--; return duration > 0; }
    @Override public String toString() { return effect + " x" + (amplifier + 1) + ", duration: " + duration + (visible ? "" : ", no particles") + (showIcon ? "" : ", no icon"); }
}

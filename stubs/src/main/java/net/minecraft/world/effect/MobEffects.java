// Stand-in for Minecraft's MobEffects (host not available here): only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffects {
    /** NIGHT_VISION */ public static final MobEffect f_19611_ = new MobEffect("night_vision", "Night Vision", 0x1F1FA1);
}

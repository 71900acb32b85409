// Stand-in for Minecraft's Options (host not available here): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    /** hideGui */
    public boolean f_92062_;
    /** keyShift */
    public final KeyMapping f_92090_ = vanilla(new KeyMapping("key.sneak", InputConstants.Type.KEYSYM, 340, "key.categories.movement"));
    /** keySprint */
    public final KeyMapping f_92091_ = vanilla(new KeyMapping("key.sprint", InputConstants.Type.KEYSYM, 341, "key.categories.movement"));
    /** keyUse (right mouse button) */
    public final KeyMapping f_92095_ = vanilla(new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay"));
    /** keyAttack (left mouse button) */
    public final KeyMapping f_92096_ = vanilla(new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, "key.categories.gameplay"));
    private final OptionInstance<AttackIndicatorStatus> attackIndicator = new OptionInstance<>(AttackIndicatorStatus.CROSSHAIR);

    private static KeyMapping vanilla(KeyMapping k) { k.vanilla = true; return k; }

    /** attackIndicator */
    public OptionInstance<AttackIndicatorStatus> m_232120_() { return attackIndicator; }
}

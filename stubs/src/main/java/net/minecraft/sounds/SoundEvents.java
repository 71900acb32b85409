// Stand-in for Minecraft's SoundEvents (host not available here): only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays (ids chosen from what each call site does with them). */
public class SoundEvents {
    public static final SoundEvent f_11738_ = of("block.beacon.deactivate");
    public static final SoundEvent f_11767_ = of("entity.blaze.shoot");
    public static final SoundEvent f_11824_ = of("block.conduit.deactivate");
    public static final SoundEvent f_11914_ = of("block.fire.extinguish");
    public static final SoundEvent f_12201_ = of("block.glass.break");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(of("ui.button.click"));
    public static final SoundEvent f_12520_ = of("item.trident.throw");
    public static final SoundEvent f_144243_ = of("block.amethyst_block.chime");
    public static final SoundEvent f_215676_ = of("entity.illusioner.mirror_move");

    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
}

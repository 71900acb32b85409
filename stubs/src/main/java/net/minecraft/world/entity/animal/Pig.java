// Stand-in for Minecraft's Pig (host not available here): only the members this mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Passive: strolls and looks around, never attacks. */
public class Pig extends PathfinderMob {
    public Pig(EntityType<? extends Pig> type, Level level) { super(type, level); }
    /** createAttributes */ public static AttributeSupplier.Builder m_29503_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22279_, 0.25);
    }
    /**
     * Registers only these four goals; the game's pig also panics, breeds, follows its parents and
     * is tempted by food.
     */
    @Override protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6f));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }
}

// Stand-in for Minecraft's DamageSources (host not available here): only the members this mod calls.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Factory of damage sources (one shared set of damage types). */
public class DamageSources {
    /**
     * One instance serves every entity here, unlike Minecraft, where each level builds its own
     * from its registries.
     */
    public static final DamageSources INSTANCE = new DamageSources();
    private static DamageType type(String id, boolean bypass, TagKey<DamageType>... tags) { return new DamageType(id, Set.of(tags), bypass); }
    /**
     * Fall has no tags here, so any tag test on it gives false, unlike in Minecraft.
     */
    public static final DamageType GENERIC = type("generic", false), GENERIC_KILL = type("genericKill", true),
            OUT_OF_WORLD = type("outOfWorld", true), FALL = type("fall", false), MAGIC = type("magic", false),
            STARVE = type("starve", false), MOB_ATTACK = type("mob", false), PLAYER_ATTACK = type("player", false),
            THROWN = type("thrown", false, DamageTypeTags.f_268524_),
            EXPLOSION = type("explosion", false, DamageTypeTags.f_268415_);

    /** generic */ public DamageSource m_269264_() { return new DamageSource(GENERIC); }
    public DamageSource generic() { return m_269264_(); }
    public DamageSource genericKill() { return new DamageSource(GENERIC_KILL); }
    public DamageSource fellOutOfWorld() { return new DamageSource(OUT_OF_WORLD); }
    public DamageSource fall() { return new DamageSource(FALL); }
    public DamageSource magic() { return new DamageSource(MAGIC); }
    public DamageSource starve() { return new DamageSource(STARVE); }
    /** mobAttack */ public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(MOB_ATTACK, mob); }
    public DamageSource mobAttack(LivingEntity mob) { return m_269333_(mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER_ATTACK, player); }
    /** thrown(projectile, thrower) */ public DamageSource m_269390_(Entity projectile, Entity thrower) { return new DamageSource(THROWN, projectile, thrower); }
    public DamageSource explosion(Entity direct, Entity causing) { return new DamageSource(EXPLOSION, direct, causing); }
}

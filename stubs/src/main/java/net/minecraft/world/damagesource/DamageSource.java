// Stand-in for Minecraft's DamageSource (host not available here): only the members this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity, causingEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity;
    }
    public DamageSource(DamageType type, Entity entity) { this(type, entity, entity); }
    public DamageSource(DamageType type) { this(type, null, null); }

    /** getEntity: the entity responsible (the thrower, the attacker) */ public Entity m_7639_() { return causingEntity; }
    public Entity getEntity() { return m_7639_(); }
    /** getDirectEntity: the entity that hit (the projectile, the attacker) */ public Entity m_7640_() { return directEntity; }
    /** is(tag): whether the damage type belongs to the tag */ public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }
    /**
     * A flag of the type here; Minecraft reads the bypasses_invulnerability damage-type tag
     * instead.
     */
    public boolean bypassesInvulnerability() { return type.bypassesInvulnerability(); }
    @Override public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}

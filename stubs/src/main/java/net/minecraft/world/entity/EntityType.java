// Stand-in for Minecraft's EntityType (host not available here): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /**
     * None of these types sets a tracking range or update interval, so all keep the builder's 5
     * and 3, unlike Minecraft, which gives players, arrows and items their own values.
     */
    public static final EntityType<Player> PLAYER = vanilla("player", "Player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6f, 1.8f));
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", "Zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f));
    public static final EntityType<Creeper> CREEPER = vanilla("creeper", "Creeper", Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6f, 1.7f));
    public static final EntityType<Pig> PIG = vanilla("pig", "Pig", Builder.m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9f, 0.9f));
    public static final EntityType<Skeleton> SKELETON = vanilla("skeleton", "Skeleton", Builder.m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6f, 1.99f));
    public static final EntityType<EnderMan> ENDERMAN = vanilla("enderman", "Enderman", Builder.m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6f, 2.9f));
    public static final EntityType<Arrow> ARROW = vanilla("arrow", "Arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", "Item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25f, 0.25f));

    private static <T extends Entity> EntityType<T> vanilla(String id, String englishName, Builder<T> b) {
        EntityType<T> type = b.m_20712_(id);
        // The English name is put straight into the translation map here, so getDescription
        // resolves without language files, which Minecraft loads from resources.
        TranslatableContents.LANGUAGE.put("entity.minecraft." + id, englishName);
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), type);
        return type;
    }

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int trackingRange, updateInterval;
    private final String name;

    EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, int trackingRange, int updateInterval, String name) {
        this.factory = factory; this.category = category; this.dimensions = dimensions; this.fireImmune = fireImmune;
        this.trackingRange = trackingRange; this.updateInterval = updateInterval; this.name = name;
    }

    /** getKey: the registry name */ public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }
    /** create: a new entity of this type, or null when this type cannot be made this way */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    /** getDescription */ public Component m_20676_() { return Component.m_237115_(m_20675_()); }
    /** getDescriptionId */ public String m_20675_() {
        ResourceLocation key = m_20613_(this);
        return key == null ? "entity." + name : "entity." + key.toString().replace(':', '.');
    }
    /** getDimensions */ public EntityDimensions m_20680_() { return dimensions; }
    @Override public String toString() { ResourceLocation k = m_20613_(this); return k == null ? name : k.toString(); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = new EntityDimensions(0.6f, 1.8f);
        private boolean fireImmune;
        private int trackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        /** of */ public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        /** createNothing: a type whose entities are not made by create(level) */ public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>(null, category); }
        /** sized */ public Builder<T> m_20699_(float width, float height) { dimensions = new EntityDimensions(width, height); return this; }
        /** clientTrackingRange */ public Builder<T> m_20702_(int range) { trackingRange = range; return this; }
        /** updateInterval */ public Builder<T> m_20717_(int interval) { updateInterval = interval; return this; }
        /** fireImmune */ public Builder<T> m_20719_() { fireImmune = true; return this; }
        /** build */ public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, dimensions, fireImmune, trackingRange, updateInterval, name);
        }
    }
}

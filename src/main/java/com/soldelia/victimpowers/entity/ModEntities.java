/*
 * Registers three entity types under the "victimpowers" namespace through one deferred register.
 * Each type is built later by a supplier from its class constructor, a mob category and chained
 * builder settings. Mod setup must pass the mod event bus to register.
 */
package com.soldelia.victimpowers.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity-type registry. */
public final class ModEntities {

    /**
     * Static initializers run in source order, so this register exists before the entries below
     * are added to it.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "victimpowers");

    /**
     * The supplier runs only when Forge fires the registry event, not at class load; the final
     * builder call repeats the registry id.
     */
    public static final RegistryObject<EntityType<HackerSwordProjectile>> HACKER_SWORD_PROJECTILE =
            ENTITY_TYPES.register("hacker_sword_projectile", () ->
                    EntityType.Builder.<HackerSwordProjectile>m_20704_(HackerSwordProjectile::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("hacker_sword_projectile"));

    public static final RegistryObject<EntityType<FighterCloneEntity>> FIGHTER_CLONE =
            ENTITY_TYPES.register("fighter_clone", () ->
                    EntityType.Builder.<FighterCloneEntity>m_20704_(FighterCloneEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.8f)
                            .m_20702_(10)
                            .m_20712_("fighter_clone"));

    /**
     * Unlike the other two, this chain adds one argument-free builder call before building.
     */
    public static final RegistryObject<EntityType<DarkLordEntity>> DARK_LORD =
            ENTITY_TYPES.register("dark_lord", () ->
                    EntityType.Builder.<DarkLordEntity>m_20704_(DarkLordEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.0f, 3.0f)
                            .m_20702_(12)
                            .m_20719_()
                            .m_20712_("dark_lord"));

    /**
     * Call during mod construction; the RegistryObject fields above hold no entity type until the
     * registry event fires.
     */
    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }

    /**
     * Static holder only; never instantiated.
     */
    private ModEntities() {}
}

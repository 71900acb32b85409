/*
 * Sets the mod up when Forge constructs it: the constructor registers the common config, passes
 * the mod event bus to the item and entity registries, adds a mod-bus listener that gives the
 * fighter clone and the Dark Lord their attribute sets, registers the network packets, and
 * attaches two handlers to the game event bus. createAttributes is not called here; Forge fires
 * EntityAttributeCreationEvent later, once the registries are filled, so the RegistryObject
 * lookups inside it can resolve.
 */
package com.soldelia.victimpowers;

import com.soldelia.victimpowers.entity.DarkLordEntity;
import com.soldelia.victimpowers.entity.FighterCloneEntity;
import com.soldelia.victimpowers.entity.ModEntities;
import com.soldelia.victimpowers.item.ModItems;
import com.soldelia.victimpowers.network.PacketHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.MissingMappingsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point: registers the config, items, entities and packets, and the two Forge handlers
 * that carry no subscriber annotation.
 */
@Mod("victimpowers")
public final class VictimPowersMod {

    public static final Logger LOGGER = LoggerFactory.getLogger("victimpowers");

    public VictimPowersMod() {
        // COMMON, so the same Config.SPEC is loaded on both the client and a dedicated server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class,
                VictimPowersMod::createAttributes);
        // Same call order on both sides, so packet ids match.
        PacketHandler.register();

        // Event classes are given explicitly rather than inferred from the method references.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, EntityJoinLevelEvent.class,
                DarkLordEntity::blockSpawn);
        // Missing-mapping events fire on the game bus, so this handler goes there rather than on
        // the mod bus.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, MissingMappingsEvent.class,
                ModItems::forgetHiddenItems);
    }

    private static void createAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.FIGHTER_CLONE.get(), FighterCloneEntity.createAttributes().m_22265_());
        event.put(ModEntities.DARK_LORD.get(), DarkLordEntity.createAttributes().m_22265_());
    }
}

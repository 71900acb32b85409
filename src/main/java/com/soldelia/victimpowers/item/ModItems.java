/*
 * Declares the mod's deferred item registry and its three tool entries, which register attaches to
 * the mod event bus. On that bus it places the sword in one creative tab and the pickaxe and axe
 * in another. forgetHiddenItems tells Forge to ignore saved references to the dark_lord_spawn_egg
 * id. It has no @SubscribeEvent, so it acts only where it is added as a listener.
 */
package com.soldelia.victimpowers.item;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "victimpowers");

    public static final RegistryObject<Item> HACKER_SWORD =
            ITEMS.register("hacker_sword", HackerSwordItem::new);

    public static final RegistryObject<Item> HACKER_PICKAXE =
            ITEMS.register("hacker_pickaxe", HackerPickaxeItem::new);

    public static final RegistryObject<Item> HACKER_AXE =
            ITEMS.register("hacker_axe", HackerAxeItem::new);

    // Not registered in this version; saves that still reference the egg are handled by forgetHiddenItems.
    private static final String DARK_LORD_SPAWN_EGG_ID = "dark_lord_spawn_egg";
    /**
     * This field stays null, so any code that reads it must check for null before calling get().
     */
    public static final RegistryObject<Item> DARK_LORD_SPAWN_EGG = null;

    public static void register(IEventBus modEventBus) {
        // This must run before the item registry event fires, or get() on the three entries cannot
        // resolve.
        ITEMS.register(modEventBus);
    }

    @SubscribeEvent
    public static void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // The build event fires once per tab, so each key check decides which items go into the
        // tab currently being filled.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(HACKER_SWORD.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(HACKER_PICKAXE.get());
            event.m_246326_(HACKER_AXE.get());
        }
    }

    /**
     * Saves that still reference the removed item: ignore the missing entry
     * instead of failing the world load.
     */
    public static void forgetHiddenItems(MissingMappingsEvent event) {
        for (MissingMappingsEvent.Mapping<Item> mapping
                : event.getMappings(ForgeRegistries.Keys.ITEMS, "victimpowers")) {
            if (mapping.getKey().m_135815_().equals(DARK_LORD_SPAWN_EGG_ID)) {
                // Other missing ids are left untouched, so Forge's default handling still applies
                // to them.
                mapping.ignore();
            }
        }
    }

    private ModItems() {}
}

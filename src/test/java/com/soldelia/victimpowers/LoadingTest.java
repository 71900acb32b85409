/*
 * Starts the game once, then inspects the registries and the static tables that the registration
 * events filled. It checks each piece the mod sets up at load: its instance and config, items,
 * entity types and their attributes, every network message in order, event subscribers, key
 * mappings, creative tab entries, renderers, a model layer and item tint handlers. Nothing is
 * pressed or ticked; each check reads state left behind by loading.
 */
package com.soldelia.victimpowers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soldelia.victimpowers.client.KeyBindings;
import com.soldelia.victimpowers.client.ModModelLayers;
import com.soldelia.victimpowers.entity.ModEntities;
import com.soldelia.victimpowers.item.ModItems;
import com.soldelia.victimpowers.network.PacketHandler;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Launcher;

/** J1: the host loads the mod and everything it registers is in place. */
class LoadingTest {

    @Test
    void hostLoadsTheMod() {
        // The returned game is not needed, since every later check reads static state.
        Launcher.start(false);
        assertInstanceOf(VictimPowersMod.class, ModLoader.modInstance());
        assertTrue(ModLoader.configs().stream().anyMatch(c -> c.getSpec() == Config.SPEC));
        for (String id : List.of("hacker_sword", "hacker_pickaxe", "hacker_axe")) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("victimpowers", id)), id);
        }
        for (String id : List.of("hacker_sword_projectile", "fighter_clone", "dark_lord")) {
            assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("victimpowers", id)), id);
        }
        assertTrue(EntityAttributeCreationEvent.ATTRIBUTES.containsKey(ModEntities.FIGHTER_CLONE.get()));
        assertTrue(EntityAttributeCreationEvent.ATTRIBUTES.containsKey(ModEntities.DARK_LORD.get()));
        // List equality checks the order of registration as well as the names. Adding or moving a
        // message on the channel means updating this list in the same position.
        assertEquals(List.of("ToggleGrabC2SPacket", "AdjustHoldDistanceC2SPacket", "GrabSyncS2CPacket",
                "RequestScanC2SPacket", "OpenMobFileS2CPacket", "ToggleMobFlagC2SPacket", "DeleteMobC2SPacket",
                "SetAttributeC2SPacket", "ToggleGoalC2SPacket", "EraseC2SPacket", "SummonWeaponC2SPacket",
                "SummonCloneC2SPacket", "ToggleShieldC2SPacket", "ShieldSyncS2CPacket", "TogglePauseC2SPacket",
                "PauseSyncS2CPacket", "ToggleAbilityC2SPacket", "OpenCheatsC2SPacket", "TerminalCommandC2SPacket",
                "TerminalSuggestC2SPacket", "TerminalOutputS2CPacket", "TerminalSuggestionsS2CPacket",
                "TeleportC2SPacket", "HackerStatusS2CPacket", "DeleteHeldC2SPacket", "ShrinkSyncS2CPacket",
                "SetHackerColorC2SPacket", "HackerColorS2CPacket"),
                PacketHandler.CHANNEL.messages().stream().map(m -> m.type().getSimpleName()).toList());
        // every @Mod.EventBusSubscriber class of the mod is on its bus
        assertEquals(27, ModLoader.subscribers().size());
        // Exactly these three mappings, in this order; the keys checked below are the ones the
        // other tests press.
        assertEquals(List.of(KeyBindings.ABILITY_WHEEL, KeyBindings.USE_POWER, KeyBindings.PAUSE),
                RegisterKeyMappingsEvent.MAPPINGS);
        assertTrue(KeyBindings.ABILITY_WHEEL.m_90832_(GLFW.GLFW_KEY_R, 0));
        assertTrue(KeyBindings.USE_POWER.m_90832_(GLFW.GLFW_KEY_G, 0));
        assertTrue(KeyBindings.PAUSE.m_90832_(GLFW.GLFW_KEY_V, 0));
        // The sword is expected in one creative tab, and the pickaxe and axe together in another.
        assertTrue(BuildCreativeModeTabContentsEvent.CONTENTS.get(CreativeModeTabs.f_256797_).contains(ModItems.HACKER_SWORD.get()));
        assertTrue(BuildCreativeModeTabContentsEvent.CONTENTS.get(CreativeModeTabs.f_256869_)
                .containsAll(List.of(ModItems.HACKER_PICKAXE.get(), ModItems.HACKER_AXE.get())));
        // Counts the renderers whose entity type is in the mod's namespace; there is one for each
        // of the three entity types registered above.
        assertEquals(3, EntityRenderersEvent.RegisterRenderers.PROVIDERS.keySet().stream()
                .filter(t -> ForgeRegistries.ENTITY_TYPES.getKey(t).getNamespace().equals("victimpowers")).count());
        assertTrue(EntityRenderersEvent.RegisterLayerDefinitions.DEFINITIONS.containsKey(ModModelLayers.DARK_LORD));
        assertTrue(RegisterColorHandlersEvent.Item.COLORS.keySet().containsAll(
                List.of(ModItems.HACKER_SWORD.get(), ModItems.HACKER_PICKAXE.get(), ModItems.HACKER_AXE.get())));
        ItemStack sword = new ItemStack(ModItems.HACKER_SWORD.get());
        // Layer 0 of a freshly made sword gets -1, which Minecraft treats as no tint. Layer 1 must
        // get a real colour, so the handler supplies one even for a new stack.
        assertEquals(-1, RegisterColorHandlersEvent.Item.COLORS.get(sword.m_41720_()).m_92671_(sword, 0));
        assertTrue(RegisterColorHandlersEvent.Item.COLORS.get(sword.m_41720_()).m_92671_(sword, 1) != -1);
    }
}

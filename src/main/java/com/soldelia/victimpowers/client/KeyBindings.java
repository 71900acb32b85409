/*
 * Declares three power keybinds as static KeyMapping fields and registers them with Forge when the
 * client's mod event bus fires RegisterKeyMappingsEvent. Other client code can read these shared
 * fields to check the keys.
 */
package com.soldelia.victimpowers.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Power keybinds (registered on Forge's own keybind pipeline, so they appear in the Controls
 * menu and respect remapping).
 */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyBindings {

    /**
     * Translation key for the single Controls-menu category that groups all three mappings.
     */
    public static final String CATEGORY = "key.categories.victimpowers";
    /**
     * IN_GAME context scopes the binding to gameplay, so it only conflicts with other in-game
     * keys; R is just the default, since players can remap it.
     */
    public static final KeyMapping ABILITY_WHEEL = new KeyMapping("key.victimpowers.ability_wheel", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);
    public static final KeyMapping USE_POWER = new KeyMapping("key.victimpowers.use_power", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);
    public static final KeyMapping PAUSE = new KeyMapping("key.victimpowers.pause", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY);

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Each mapping must be registered here, or it never shows in Controls and never receives
        // key state.
        event.register(ABILITY_WHEEL);
        event.register(USE_POWER);
        event.register(PAUSE);
    }

    /**
     * Private constructor, because the class only holds static members and the event handler.
     */
    private KeyBindings() {
    }
}

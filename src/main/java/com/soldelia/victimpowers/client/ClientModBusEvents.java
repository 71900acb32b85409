/*
 * Runs on the mod event bus during client registration, not per frame. It registers renderers for
 * three mod entities and the model layer for DarkLordModel. It tints the three hacker tools with
 * the colour stored on each stack. It also attaches an AuraLayer to each player renderer, so
 * players with powers are drawn with a glow.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.color.HackerColor;
import com.soldelia.victimpowers.entity.ModEntities;
import com.soldelia.victimpowers.item.ModItems;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class ClientModBusEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.HACKER_SWORD_PROJECTILE.get(),
                HackerSwordProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.FIGHTER_CLONE.get(),
                FighterCloneRenderer::new);
        event.registerEntityRenderer(ModEntities.DARK_LORD.get(),
                DarkLordRenderer::new);
    }

    /** Tint layer 1 of the hacker weapons with the colour stored on the stack. */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Tint index 1 takes the stack's stored colour. Any other index returns -1, all bits set,
        // which leaves that layer at white, so it is not tinted.
        event.register((stack, tintIndex) -> tintIndex == 1
                        ? HackerColor.of(stack).rgb()
                        : -1,
                ModItems.HACKER_SWORD.get(), ModItems.HACKER_PICKAXE.get(),
                ModItems.HACKER_AXE.get());
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Binds the DARK_LORD layer location to the body layer that DarkLordModel.createBodyLayer
        // builds.
        event.registerLayerDefinition(ModModelLayers.DARK_LORD, DarkLordModel::createBodyLayer);
    }

    /**
     * Hang the aura on every player, including third-person views of yourself.
     */
    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (String skin : event.getSkins()) {
            // Each skin name maps to its own renderer. The instanceof test skips renderers that
            // are not PlayerRenderer, and also any null result.
            Object renderer = event.getSkin(skin);
            if (renderer instanceof PlayerRenderer player) {
                // Each player renderer gets its own AuraLayer, which also covers third-person
                // views of the local player.
                player.m_115326_(new AuraLayer(player));
            }
        }
    }

    private ClientModBusEvents() {
    }
}

/*
 * Renders the Dark Lord entity as a mob with its own model and one fixed texture. The pose stack
 * is scaled by 1.6 on every axis before the model is drawn.
 */
package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.entity.DarkLordEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the Dark Lord with its own textured model at a 1.6× scale.
 */
public class DarkLordRenderer extends MobRenderer<DarkLordEntity, DarkLordModel> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "victimpowers", "textures/entity/dark_lord.png");

    public DarkLordRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the DARK_LORD layer, and 0.6 is the shadow radius given to
        // MobRenderer.
        super(context, new DarkLordModel(context.m_174023_(ModModelLayers.DARK_LORD)), 0.6f);
    }

    @Override
    protected void m_7546_(DarkLordEntity entity, PoseStack poseStack, float partialTick) {
        // A uniform scale keeps the proportions and draws the model 1.6 times its baked size.
        poseStack.m_85841_(1.6f, 1.6f, 1.6f);
    }

    @Override
    public ResourceLocation m_5478_(DarkLordEntity entity) {
        return TEXTURE;
    }
}

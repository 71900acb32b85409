package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.Config;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * The body glow: a translucent shell drawn over players with powers,
 * recoloured to the player's own colour.
 *
 * <p>Being a render layer, it follows the pose for free — running, sneaking,
 * swimming, and a flying elytra pose all carry the glow along.</p>
 */
public class AuraLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation SHELL = ResourceLocation.fromNamespaceAndPath(
            "victimpowers", "textures/effect/aura_shell.png");

    public AuraLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The config switch turns off the glow for every player on this client.
        if (!Config.BODY_GLOW.get()) return;
        // The glow is skipped for players without powers, invisible players and spectators.
        if (!ClientColors.hasPowers(player.m_20148_()) || player.m_20145_() || player.m_5833_()) {
            return;
        }

        // A slow pulse in opacity.
        float alpha = 0.32f + 0.12f * Mth.m_14031_(ageInTicks * 0.2f);

        // 0x6BDBFF is the base tint of the shell texture, shifted toward the player's own colour.
        int color = Recolor.shift(0x6BDBFF, ClientColors.rgbOf(player));
        VertexConsumer vertices = buffer.m_6299_(RenderType.m_234338_(SHELL));

        // 0xF000F0 is full block and sky light, so the shell glows the same in darkness; the
        // no-overlay value leaves out the hurt flash.
        m_117386_().m_7695_(poseStack, vertices, 0xF000F0, OverlayTexture.f_118083_,
                Recolor.red(color), Recolor.green(color), Recolor.blue(color), alpha);
    }
}

package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.entity.FighterCloneEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the fighter clone in its owner's skin, with the matching slim or wide model.
 *
 * The client only knows the owner by UUID, so the skin and model are resolved from the
 * client's player-info list. When no player-info is available it falls back to the
 * default skin for that UUID.
 */
public class FighterCloneRenderer extends MobRenderer<FighterCloneEntity, PlayerModel<FighterCloneEntity>> {

    private final PlayerModel<FighterCloneEntity> wideModel;
    private final PlayerModel<FighterCloneEntity> slimModel;

    public FighterCloneRenderer(EntityRendererProvider.Context context) {
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        // The constructor-supplied wide model is kept so render can switch back to it after a slim
        // clone.
        this.wideModel = this.f_115290_;
        this.slimModel = new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true);
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public void m_7392_(FighterCloneEntity entity, float entityYaw, float partialTick,
                      PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The active model is swapped before every render, since one renderer instance draws
        // clones of both arm types.
        this.f_115290_ = isSlim(entity) ? slimModel : wideModel;
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FighterCloneEntity entity) {
        PlayerInfo info = ownerInfo(entity);
        // With player-info the real skin is used; otherwise the default skin is chosen from the
        // UUID.
        if (info != null) return info.m_105337_();
        return DefaultPlayerSkin.m_118627_(skinUuid(entity));
    }

    private static boolean isSlim(FighterCloneEntity entity) {
        PlayerInfo info = ownerInfo(entity);
        // Slim or wide comes from the same source as the texture, so skin and arm width always
        // agree.
        String model = info != null ? info.m_105336_() : DefaultPlayerSkin.m_118629_(skinUuid(entity));
        return "slim".equals(model);
    }

    /** Client player-info for the owner, or null if none is available. */
    private static PlayerInfo ownerInfo(FighterCloneEntity entity) {
        UUID owner = entity.getOwnerUUID();
        // Without an owner or a connection there is no player list to query.
        if (owner == null || Minecraft.m_91087_().m_91403_() == null) return null;
        return Minecraft.m_91087_().m_91403_().m_104949_(owner);
    }

    /** UUID the default skin is derived from when no player-info is available. */
    private static UUID skinUuid(FighterCloneEntity entity) {
        UUID owner = entity.getOwnerUUID();
        // Clones with no owner fall back to their own UUID, so each still gets a consistent
        // default skin.
        return owner != null ? owner : entity.m_20148_();
    }
}

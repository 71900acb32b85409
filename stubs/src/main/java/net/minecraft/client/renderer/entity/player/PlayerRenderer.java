// Stand-in for Minecraft's PlayerRenderer (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

/** Players in the default (wide) or slim model, with their held items. */
public class PlayerRenderer extends net.minecraft.client.renderer.entity.LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5f);
        // Only the held-item layer; Minecraft's adds armour, cape and more.
        m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return player.m_108560_(); }
}

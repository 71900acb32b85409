// Stand-in for Minecraft's ItemInHandLayer (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.item.ItemStack;

/** Draws the main-hand and off-hand items at the hands. */
public class ItemInHandLayer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        hand(entity, entity.m_21205_(), -5, pose, buffers, light);
        hand(entity, entity.m_21206_(), 5, pose, buffers, light);
    }

    /**
     * Places the item at a fixed offset rather than at the model's posed arm, and ignores which
     * arm is the main one, unlike Minecraft.
     */
    private void hand(T entity, ItemStack stack, float x, PoseStack pose, MultiBufferSource buffers, int light) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        pose.m_252880_(x / 16f, 0.75f, -0.125f);
        itemInHandRenderer.renderItem(entity, stack, pose, buffers, light);
        pose.m_85849_();
    }
}

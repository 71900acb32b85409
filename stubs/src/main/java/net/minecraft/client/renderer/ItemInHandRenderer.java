// Stand-in for Minecraft's ItemInHandRenderer (host not available here): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Draws items held by entities through the item renderer. */
public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

    public void renderItem(LivingEntity entity, ItemStack stack, PoseStack pose, MultiBufferSource buffers, int light) {
        // Always the FIXED display context; Minecraft's renderItem takes it from the caller.
        itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, light, OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
    }
}

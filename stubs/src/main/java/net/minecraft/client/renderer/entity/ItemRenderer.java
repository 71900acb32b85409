// Stand-in for Minecraft's ItemRenderer (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix4f;

/** Draws an item as one flat quad per tint layer (0 and 1), each in the colour the registered item colour gives (white when none). */
public class ItemRenderer {
    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        // Display context, level and seed are ignored; Minecraft uses them to pick and transform
        // the model.
        VertexConsumer out = buffers.m_6299_(RenderType.named("item[" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + "]"));
        Matrix4f m = pose.m_85850_().m_252922_();
        for (int layer = 0; layer < 2; layer++) {
            int rgb = ItemColors.INSTANCE.m_92676_(stack, layer);
            float r = rgb == -1 ? 1 : (rgb >> 16 & 255) / 255f, g = rgb == -1 ? 1 : (rgb >> 8 & 255) / 255f, b = rgb == -1 ? 1 : (rgb & 255) / 255f;
            float[][] corners = {{-0.5f, -0.5f}, {0.5f, -0.5f}, {0.5f, 0.5f}, {-0.5f, 0.5f}};
            for (float[] c : corners)
                out.m_252986_(m, c[0], c[1], 0).m_85950_(r, g, b, 1).m_7421_(c[0] + 0.5f, c[1] + 0.5f).m_86008_(overlay).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        }
    }
}

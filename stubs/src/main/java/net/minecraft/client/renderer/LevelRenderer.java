// Stand-in for Minecraft's LevelRenderer (host not available here): only the members this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.world.phys.AABB;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class LevelRenderer {
    /** renderLineBox: the 12 edges of the box as 24 line vertices. */
    public static void m_109646_(PoseStack pose, VertexConsumer out, AABB box, float r, float g, float b, float a) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        double[] xs = {box.f_82288_, box.f_82291_}, ys = {box.f_82289_, box.f_82292_}, zs = {box.f_82290_, box.f_82293_};
        for (int i = 0; i < 8; i++)
            for (int axis = 0; axis < 3; axis++) {
                if ((i >> axis & 1) != 0) continue;
                int j = i | (1 << axis);
                float nx = axis == 0 ? 1 : 0, ny = axis == 1 ? 1 : 0, nz = axis == 2 ? 1 : 0;
                out.m_252986_(m, (float) xs[i & 1], (float) ys[i >> 1 & 1], (float) zs[i >> 2 & 1]).m_85950_(r, g, b, a).m_252939_(n, nx, ny, nz).m_5752_();
                out.m_252986_(m, (float) xs[j & 1], (float) ys[j >> 1 & 1], (float) zs[j >> 2 & 1]).m_85950_(r, g, b, a).m_252939_(n, nx, ny, nz).m_5752_();
            }
    }
}

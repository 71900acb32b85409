// Stand-in for Minecraft's ModelPart (host not available here): only the members this mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import org.joml.Matrix4f;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** A baked model part: boxes (in pixels) and child parts, with a pose. Rendering emits each box's 6 faces as quads. */
public final class ModelPart {
    /** One box: corners in pixels. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot */
    public float f_104203_, f_104204_, f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    /** loadPose */
    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_; f_104201_ = pose.f_171406_; f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_; f_104204_ = pose.f_171409_; f_104205_ = pose.f_171410_;
    }

    /** render */
    public void m_104306_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        pose.m_85836_();
        pose.m_252880_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104205_ != 0) pose.m_252781_(Axis.f_252403_.m_252961_(f_104205_));
        if (f_104204_ != 0) pose.m_252781_(Axis.f_252436_.m_252961_(f_104204_));
        if (f_104203_ != 0) pose.m_252781_(Axis.f_252529_.m_252961_(f_104203_));
        Matrix4f m = pose.m_85850_().m_252922_();
        for (Cube c : cubes) {
            float[] xs = {c.minX / 16f, c.maxX / 16f}, ys = {c.minY / 16f, c.maxY / 16f}, zs = {c.minZ / 16f, c.maxZ / 16f};
            for (int axis = 0; axis < 3; axis++)
                for (int side = 0; side < 2; side++)
                    for (int k = 0; k < 4; k++) {
                        // Each face gets the whole texture, with u and v of 0 or 1 at its corners,
                        // unlike the game, which maps each face to its own area of the texture.
                        int u = k == 1 || k == 2 ? 1 : 0, v = k >= 2 ? 1 : 0;
                        int[] idx = axis == 0 ? new int[]{side, u, v} : axis == 1 ? new int[]{u, side, v} : new int[]{u, v, side};
                        // The normal is the untransformed face direction, whereas the game turns
                        // it by the pose's normal matrix.
                        out.m_252986_(m, xs[idx[0]], ys[idx[1]], zs[idx[2]]).m_85950_(r, g, b, a).m_7421_(u, v)
                                .m_86008_(overlay).m_85969_(light).m_5601_(axis == 0 ? side * 2 - 1 : 0, axis == 1 ? side * 2 - 1 : 0, axis == 2 ? side * 2 - 1 : 0).m_5752_();
                    }
        }
        for (ModelPart child : children.values()) child.m_104306_(pose, out, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}

// Stand-in for Minecraft's HumanoidModel (host not available here): only the members this mod calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

import java.util.List;

/** Head, hat, body, two arms, two legs; limbs swing with the walk. */
public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** createMesh */
    public static MeshDefinition m_170681_(CubeDeformation def, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Unlike the game, no texture offsets are given to any box, so every part's faces map the
        // same texture coordinates.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171488_(-4, -8, -4, 8, 8, 8, def), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171488_(-4, -8, -4, 8, 8, 8, def.m_171469_(0.5f)), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171488_(-4, 0, -2, 8, 12, 4, def), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171488_(-3, -2, -2, 4, 12, 4, def), PartPose.m_171419_(-5, 2 + yOffset, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171488_(-1, -2, -2, 4, 12, 4, def), PartPose.m_171419_(5, 2 + yOffset, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171488_(-2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(-1.9f, 12 + yOffset, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171488_(-2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(1.9f, 12 + yOffset, 0));
        return mesh;
    }

    protected List<ModelPart> parts() { return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_); }

    /**
     * Only the head turn and the walking swing are set here, while the game's model also poses the
     * limbs for crouching, riding, attacking and held items.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float rad = (float) Math.PI / 180f;
        f_102808_.f_104204_ = f_102809_.f_104204_ = netHeadYaw * rad;
        f_102808_.f_104203_ = f_102809_.f_104203_ = headPitch * rad;
        float swing = (float) Math.cos(limbSwing * 0.6662f) * limbSwingAmount;
        f_102811_.f_104203_ = swing;
        f_102812_.f_104203_ = -swing;
        f_102813_.f_104203_ = -1.4f * swing;
        f_102814_.f_104203_ = 1.4f * swing;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : parts()) p.m_104306_(pose, out, light, overlay, r, g, b, a);
    }
}

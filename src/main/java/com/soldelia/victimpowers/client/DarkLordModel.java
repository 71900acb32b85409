package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.entity.DarkLordEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The Dark Lord's body: the plain humanoid shape (head, hat, body, arms, legs); the renderer
 * scales it up.
 */
public class DarkLordModel extends HumanoidModel<DarkLordEntity> {

    /**
     * root must be baked from the layer that createBodyLayer defines, because HumanoidModel finds
     * its parts by name.
     */
    public DarkLordModel(ModelPart root) {
        super(root);
    }

    /**
     * Registered for the DARK_LORD layer; the 64x64 size must match textures/entity/dark_lord.png.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}

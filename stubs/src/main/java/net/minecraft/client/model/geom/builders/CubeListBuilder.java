// Stand-in for Minecraft's CubeListBuilder (host not available here): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();

    /** create */
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    /** addBox with deformation */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        float g = def.grow;
        // No texture offset is stored here, unlike Minecraft.
        cubes.add(new ModelPart.Cube(x - g, y - g, z - g, x + w + g, y + h + g, z + d + g));
        return this;
    }
}

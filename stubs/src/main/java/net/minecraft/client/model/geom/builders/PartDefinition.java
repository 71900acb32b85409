// Stand-in for Minecraft's PartDefinition (host not available here): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PartDefinition {
    private final List<ModelPart.Cube> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    /** addOrReplaceChild */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.cubes), pose);
        PartDefinition old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    /** bake */
    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((k, v) -> baked.put(k, v.m_171583_(texWidth, texHeight)));
        // The texture size is passed down but never used to build the cubes, unlike the game,
        // which bakes texture coordinates from it.
        ModelPart part = new ModelPart(cubes, baked);
        part.m_171322_(pose);
        return part;
    }
}

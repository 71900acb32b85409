// Stand-in for Minecraft's EntityModelSet (host not available here): only the members this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

import net.minecraftforge.client.event.EntityRenderersEvent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** The layer definitions by location: the vanilla player layers, then those registered through RegisterLayerDefinitions. */
public class EntityModelSet {
    /**
     * Only the two player layers are built in here; Minecraft has every vanilla layer.
     */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();

    static {
        LAYERS.put(ModelLayers.f_171162_, () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        LAYERS.put(ModelLayers.f_171166_, () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, true), 64, 64));
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<LayerDefinition> def = LAYERS.getOrDefault(location, EntityRenderersEvent.RegisterLayerDefinitions.DEFINITIONS.get(location));
        if (def == null) throw new IllegalArgumentException("No model for layer " + location);
        return def.get().m_171564_();
    }
}

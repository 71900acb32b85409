/*
 * Holds the model layer location for "dark_lord" in the "victimpowers" namespace, layer "main";
 * the private constructor prevents instances.
 */
package com.soldelia.victimpowers.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Model layer locations for Victim Powers.
 */
public final class ModModelLayers {
    public static final ModelLayerLocation DARK_LORD =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("victimpowers", "dark_lord"), "main");

    private ModModelLayers() {}
}

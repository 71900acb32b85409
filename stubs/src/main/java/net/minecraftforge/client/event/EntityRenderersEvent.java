// Stand-in for Forge's EntityRenderersEvent (host not available here): only the members this mod calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /** Mod bus, posted once by the loader; PROVIDERS is what the client builds renderers from. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            PROVIDERS.put(type, provider);
        }
    }

    /** Mod bus, posted once by the loader; DEFINITIONS is what the client bakes model layers from. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> DEFINITIONS = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
            DEFINITIONS.put(layer, definition);
        }
    }

    /**
     * Mod bus, posted by the client stand-in (ModLoader.postModEvent) once it has built its renderers:
     * the player renderers by skin name ("default", "slim") and the entity renderers by type.
     */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, ? extends EntityRenderer<?>> skins;
        private final Map<EntityType<?>, ? extends EntityRenderer<?>> renderers;

        public AddLayers(Map<String, ? extends EntityRenderer<?>> skins, Map<EntityType<?>, ? extends EntityRenderer<?>> renderers) {
            this.skins = skins;
            this.renderers = renderers;
        }

        public Set<String> getSkins() { return skins.keySet(); }

        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<?>> R getSkin(String skin) { return (R) skins.get(skin); }

        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<?>> R getRenderer(EntityType<?> type) { return (R) renderers.get(type); }
    }
}

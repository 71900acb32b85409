// Stand-in for Minecraft's EntityRendererProvider (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;

@FunctionalInterface
public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Holds only the item renderer, item-in-hand renderer and model set, whereas Minecraft's
     * context also carries the render dispatchers, resource manager and font.
     */
    class Context {
        private final ItemRenderer itemRenderer;
        private final ItemInHandRenderer itemInHandRenderer;
        private final EntityModelSet modelSet;

        public Context(ItemRenderer itemRenderer, ItemInHandRenderer itemInHandRenderer, EntityModelSet modelSet) {
            this.itemRenderer = itemRenderer; this.itemInHandRenderer = itemInHandRenderer;
            this.modelSet = modelSet;
        }

        /** getItemRenderer */
        public ItemRenderer m_174025_() { return itemRenderer; }

        /** getItemInHandRenderer */
        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }

        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) { return modelSet.m_171103_(layer); }
    }
}

// Stand-in for Minecraft's EntityRenderDispatcher (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Holds one renderer per entity type (from the registered providers) and one player renderer per skin model. */
public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final Map<String, EntityRenderer<? extends Player>> playerRenderers = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> fallbacks = new HashMap<>();
    public final EntityRendererProvider.Context context;

    /** Builds the renderers of every registered provider and the "default" and "slim" player renderers. */
    public EntityRenderDispatcher() {
        ItemRenderer items = new ItemRenderer();
        context = new EntityRendererProvider.Context(items, new ItemInHandRenderer(items), new EntityModelSet());
        EntityRenderersEvent.RegisterRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        playerRenderers.put("default", new PlayerRenderer(context, false));
        playerRenderers.put("slim", new PlayerRenderer(context, true));
    }

    /** getRenderer: players by skin model; other types by their registered renderer, or a plain humanoid-box renderer for living ones. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer p) return (EntityRenderer<? super T>) playerRenderers.get(p.m_108564_());
        EntityRenderer<?> r = renderers.get(entity.m_6095_());
        // Minecraft has no such fallback: an unregistered type gets no renderer there.
        if (r == null && entity instanceof LivingEntity) r = fallbacks.computeIfAbsent(entity.m_6095_(), t -> plain());
        return (EntityRenderer<? super T>) r;
    }

    private EntityRenderer<LivingEntity> plain() {
        HumanoidModel<LivingEntity> model = new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0), 64, 64).m_171564_());
        return new LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>>(context, model, 0.5f) {
            @Override
            public ResourceLocation m_5478_(LivingEntity e) {
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
                return ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "textures/entity/" + id.m_135815_() + ".png");
            }
        };
    }

    /** render: at the entity's position relative to the camera. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_114384_(Entity entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer renderer = m_114382_(entity);
        // A type with no renderer is skipped quietly; Minecraft's render fails on it.
        if (renderer == null) return;
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        // No shadow, fire or hitbox is drawn here, unlike Minecraft.
        renderer.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        pose.m_85849_();
    }
}

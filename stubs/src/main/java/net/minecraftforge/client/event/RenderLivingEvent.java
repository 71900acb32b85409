// Stand-in for Forge's RenderLivingEvent (host not available here): only the members this mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted around drawing one living entity (listeners are found by the raw class). */
public class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    private final T entity;
    private final LivingEntityRenderer<T, M> renderer;
    private final float partialTick;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;
    private final int packedLight;

    public RenderLivingEvent(T entity, LivingEntityRenderer<T, M> renderer, float partialTick, PoseStack poseStack,
                             MultiBufferSource multiBufferSource, int packedLight) {
        this.entity = entity;
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    public T getEntity() { return entity; }

    public float getPartialTick() { return partialTick; }

    public PoseStack getPoseStack() { return poseStack; }

    /** Before drawing; cancelled = the entity is not drawn (and no Post follows). */
    @Cancelable
    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Pre(T entity, LivingEntityRenderer<T, M> renderer, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
            super(entity, renderer, partialTick, poseStack, buffers, packedLight);
        }
    }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(T entity, LivingEntityRenderer<T, M> renderer, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
            super(entity, renderer, partialTick, poseStack, buffers, packedLight);
        }
    }
}

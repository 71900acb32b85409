// Stand-in for Minecraft's LivingEntityRenderer (host not available here): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

/** Draws a living entity's model (turned by its body yaw, scaled by scale()) and its layers, between RenderLivingEvent Pre and Post. */
public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    /** getModel */
    @Override public M m_7200_() { return f_115290_; }

    /** scale: hook for subclasses */
    protected void m_7546_(T entity, PoseStack pose, float partialTick) { }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, pose, buffers, light))) return;
        pose.m_85836_();
        // Takes the entity's current yaw, while Minecraft interpolates the body yaw across the
        // tick.
        float bodyYaw = entity.m_146908_();
        float ageInTicks = entity.f_19797_ + partialTick;
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0f - bodyYaw));
        pose.m_85841_(-1.0f, -1.0f, 1.0f);
        m_7546_(entity, pose, partialTick);
        pose.m_252880_(0.0f, -1.501f, 0.0f);
        // Limb swing speed comes from movement since the last tick, capped at 1, not from
        // Minecraft's walk animation.
        double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
        float speed = (float) Math.min(1.0, Math.sqrt(dx * dx + dz * dz) * 4.0);
        float headPitch = entity.m_146909_();
        // Head yaw is passed as 0 here, unlike Minecraft.
        f_115290_.m_6973_(entity, ageInTicks * 0.6f * speed, speed, ageInTicks, 0.0f, headPitch);
        boolean invisible = entity.m_20145_();
        // Recording each draw into the frame has no counterpart in Minecraft.
        Minecraft.m_91087_().frame.entities.add(new net.minecraft.client.FrameRecord.EntityDraw(
                String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())), entity.m_19879_(),
                pose.m_85850_().m_252922_().getScale(new Vector3f()).y));
        if (!invisible) {
            RenderType type = RenderType.m_110458_(m_5478_(entity));
            f_115290_.m_7695_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
        if (!entity.m_5833_())
            for (RenderLayer<T, M> layer : f_115291_)
                layer.m_6494_(pose, buffers, light, entity, ageInTicks * 0.6f * speed, speed, partialTick, ageInTicks, 0.0f, headPitch);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, pose, buffers, light));
    }
}

/*
 * Marks paused entities on the client, keyed on the ids held by ClientPauseState. A living-tick
 * hook cancels each paused entity's client tick so it stays frozen, and a world-render hook draws
 * a camera-facing textured square above each paused entity loaded in the client level. All squares
 * go into one buffer for the icon texture, and that batch is finished once per pass.
 */
package com.soldelia.victimpowers.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public class PauseIconRenderer
{
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("victimpowers",
            "textures/effect/pause_icon.png");

    /** World-space size of the floating icon, in blocks. */
    private static final float SIZE = 0.6F;

    /**
     * Cancelling the client-side tick of a paused entity keeps it in its last pose
     * instead of letting it move on between server updates.
     */
    @SubscribeEvent
    public static void onClientLivingTick(LivingEvent.LivingTickEvent event)
    {
        // The first check limits the cancel to ticks running on the client's level; the id lookup
        // then picks out only the entities that ClientPauseState lists.
        if (event.getEntity().m_9236_().m_5776_()
                && ClientPauseState.isPaused(event.getEntity().m_19879_()))
        {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event)
    {
        // The event fires for several stages each frame, so without this filter the icons would be
        // drawn more than once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        if (ClientPauseState.view().isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null) return;

        float pt = event.getPartialTick();
        Vec3 cam = event.getCamera().m_90583_();
        Quaternionf camRot = event.getCamera().m_253121_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer vc = buffers.m_6299_(RenderType.m_234338_(ICON));

        for (int id : ClientPauseState.view())
        {
            Entity e = level.m_6815_(id);
            // Ids with no loaded entity on this client are skipped.
            if (e == null) continue;

            // Position blends last tick's and this tick's coordinates by the partial tick; for
            // example, feet at y 64 and a height of 1.8 put the icon centre at 66.25.
            double x = Mth.m_14139_(pt, e.f_19854_, e.m_20185_());
            // Hover a fixed height above the top of the entity
            double y = Mth.m_14139_(pt, e.f_19855_, e.m_20186_()) + e.m_20206_() + 0.45;
            double z = Mth.m_14139_(pt, e.f_19856_, e.m_20189_());

            pose.m_85836_();
            pose.m_85837_(x - cam.f_82479_, y - cam.f_82480_, z - cam.f_82481_);
            pose.m_252781_(camRot);            // always face the camera
            // The quad spans -0.5 to 0.5, so scaling by SIZE makes it 0.6 blocks wide.
            pose.m_85841_(SIZE, SIZE, SIZE);

            // Read after the transforms so every vertex of this entity gets the same move, turn
            // and scale.
            Matrix4f m = pose.m_85850_().m_252922_();
            Matrix3f nm = pose.m_85850_().m_252943_();

            // Double-sided quad so the icon reads from either side
            vertex(vc, m, nm, -0.5F, -0.5F, 0.0F, 1.0F); // bottom-left
            vertex(vc, m,  nm,  0.5F, -0.5F, 1.0F, 1.0F); // bottom-right
            vertex(vc, m, nm, 0.5F,  0.5F, 1.0F, 0.0F); // top-right
            vertex(vc, m, nm, -0.5F,  0.5F, 0.0F, 0.0F); // top-left

            // The same four corners in reverse order give the opposite winding, a face seen from
            // behind.
            vertex(vc, m, nm,  -0.5F,  0.5F, 0.0F, 0.0F); // top-left
            vertex(vc, m, nm, 0.5F,  0.5F, 1.0F, 0.0F); // top-right
            vertex(vc, m, nm, 0.5F, -0.5F, 1.0F, 1.0F); // bottom-right
            vertex(vc, m, nm, -0.5F, -0.5F, 0.0F, 1.0F); // bottom-left

            // Pops what the loop pushed, so the next entity starts from the unchanged pose.
            pose.m_85849_();
        }

        // Finishes the icon batch once, after every quad is queued.
        buffers.m_109912_(RenderType.m_234338_(ICON));
    }

    private static void vertex(VertexConsumer vc, Matrix4f m, Matrix3f nm,
                               float x, float y, float u, float v)
    {
        // Each corner lies on the local z=0 plane, in opaque white so the texture shows unchanged,
        // with its normal along +z.
        vc.m_252986_(m, x, y, 0.0F)
          .m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
          .m_7421_(u, v)
          .m_86008_(OverlayTexture.f_118083_)
          .m_85969_(15728880)
          .m_252939_(nm, 0.0F, 0.0F, 1.0F)
          .m_5752_();
    }
}

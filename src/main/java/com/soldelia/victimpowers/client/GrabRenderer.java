/*
 * Draws each active grab in the world after particles. For every grabber-to-held entity id pair in
 * ClientGrabState, it outlines the held entity with a padded box and runs a sagging rope to its
 * middle from a point beside the grabber. Both shapes go into the shared lines buffer under one
 * camera-relative pose, tinted per grabber. The batch is flushed before the pose is popped.
 */
package com.soldelia.victimpowers.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Visualises a grab on the client: a wire box around the grabbed entity and a rope from the
 * grabber's hand to it. Driven entirely by {@link ClientGrabState}.
 *
 * Drawn with the stock line render type in world space.
 */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class GrabRenderer {

    /**
     * These are design colours, with alpha kept separate; each frame Recolor.shift moves them
     * towards the grabber's colour.
     */
    private static final int BOX_RGB = 0x59D9FF;
    private static final int ROPE_RGB = 0xB3F7FF;
    private static final float BOX_A = 0.9f;
    private static final float ROPE_A = 1.0f;

    /** Outsets the box a touch past the hitbox so it reads as a frame, not the entity's own outline. */
    private static final double BOX_PADDING = 0.05;
    /** Segments in the rope curve. */
    private static final int ROPE_SEGMENTS = 18;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The handler runs for every render stage, so without this check the grab would be drawn
        // once per stage.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;

        Map<Integer, Integer> grabs = ClientGrabState.view();
        if (grabs.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null) return;

        float pt = event.getPartialTick();
        Vec3 cam = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());

        pose.m_85836_();
        // Translating by the negated camera position lets the loop use world coordinates directly.
        // This push is matched by the pop after the flush.
        pose.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Matrix3f normal = pose.m_85850_().m_252943_();

        for (Map.Entry<Integer, Integer> entry : grabs.entrySet()) {
            Entity grabber = level.m_6815_(entry.getKey());
            Entity held = level.m_6815_(entry.getValue());
            // Either id may have no entity in the client level. That pair is skipped for this
            // frame only and is not removed from the state.
            if (grabber == null || held == null) continue;

            // Interpolated held-entity position, matching the render partial tick.
            double hx = Mth.m_14139_(pt, held.f_19790_, held.m_20185_());
            double hy = Mth.m_14139_(pt, held.f_19791_, held.m_20186_());
            double hz = Mth.m_14139_(pt, held.f_19792_, held.m_20189_());

            // This is half the hitbox width plus padding, so a 0.6-wide entity gives 0.35. The
            // padding also extends the box below the feet and above the top.
            double halfW = held.m_20205_() / 2.0 + BOX_PADDING;
            double height = held.m_20206_();
            AABB box = new AABB(hx - halfW, hy - BOX_PADDING, hz - halfW,
                                hx + halfW, hy + height + BOX_PADDING, hz + halfW);
            // Recolour to the grabber's colour.
            int color = ClientColors.rgbOf(grabber);
            int boxRgb = Recolor.shift(BOX_RGB, color);
            LevelRenderer.m_109646_(pose, lines, box, Recolor.red(boxRgb), Recolor.green(boxRgb),
                    Recolor.blue(boxRgb), BOX_A);

            // Hand position on the grabber: eye point nudged forward/right/down so the rope ends
            // where the arm is, not through the camera.
            Vec3 from = handPosition(grabber, pt);
            Vec3 to = new Vec3(hx, hy + height / 2.0, hz);
            drawRope(matrix, normal, lines, from, to, Recolor.shift(ROPE_RGB, color));
        }

        // Flushes the lines batch now, so the boxes and ropes are drawn in this stage.
        buffers.m_109912_(RenderType.m_110504_());
        pose.m_85849_();
    }

    private static Vec3 handPosition(Entity grabber, float pt) {
        double ex = Mth.m_14139_(pt, grabber.f_19790_, grabber.m_20185_());
        // The start point is raised by 0.82 of the value from m_20192_ and then offset along the
        // look vector below.
        double ey = Mth.m_14139_(pt, grabber.f_19791_, grabber.m_20186_()) + grabber.m_20192_() * 0.82;
        double ez = Mth.m_14139_(pt, grabber.f_19792_, grabber.m_20189_());
        Vec3 eye = new Vec3(ex, ey, ez);

        float yaw = Mth.m_14179_(pt, grabber.f_19859_, grabber.m_146908_());
        float pitch = Mth.m_14179_(pt, grabber.f_19860_, grabber.m_146909_());
        Vec3 look = Vec3.m_82498_(pitch, yaw);
        // Crossing the look vector with straight up gives a horizontal right-hand vector whose
        // length is the cosine of the pitch.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0));
        // Normalising restores unit length. When looking straight up or down, the cross product is
        // near zero and is left unchanged, so the hand offset loses its sideways part.
        if (right.m_82556_() > 1.0e-6) right = right.m_82541_();

        // Forward, to the right, and a touch below eye level.
        return eye.m_82549_(look.m_82490_(0.4)).m_82549_(right.m_82490_(0.45)).m_82520_(0.0, -0.25, 0.0);
    }

    /** Draws a slight parabolic sag from {@code from} to {@code to}, as connected segments. */
    private static void drawRope(Matrix4f matrix, Matrix3f normal, VertexConsumer vc, Vec3 from, Vec3 to, int color) {
        // Sag grows by 0.07 per block of length and is capped at 0.5. A 5-block rope sags 0.35,
        // and any rope longer than about 7.14 blocks sags 0.5.
        double sag = Math.min(0.5, from.m_82554_(to) * 0.07);
        Vec3 prev = from;
        for (int i = 1; i <= ROPE_SEGMENTS; i++) {
            double t = i / (double) ROPE_SEGMENTS;
            double x = Mth.m_14139_(t, from.f_82479_, to.f_82479_);
            // 4t(1-t) is 0 at both ends and 1 at t = 0.5, so the endpoints stay exact and the
            // midpoint drops by the full sag.
            double y = Mth.m_14139_(t, from.f_82480_, to.f_82480_) - sag * 4 * t * (1 - t);
            double z = Mth.m_14139_(t, from.f_82481_, to.f_82481_);
            Vec3 cur = new Vec3(x, y, z);
            line(matrix, normal, vc, prev, cur, color);
            prev = cur;
        }
    }

    private static void line(Matrix4f matrix, Matrix3f normal, VertexConsumer vc, Vec3 a, Vec3 b, int color) {
        float r = Recolor.red(color), g = Recolor.green(color), bl = Recolor.blue(color);
        float nx = (float) (b.f_82479_ - a.f_82479_);
        float ny = (float) (b.f_82480_ - a.f_82480_);
        float nz = (float) (b.f_82481_ - a.f_82481_);
        float len = Mth.m_14116_(nx * nx + ny * ny + nz * nz);
        // The lines render type reads each vertex normal as the segment direction. A zero-length
        // segment would divide by zero, so it falls back to straight up.
        if (len > 1.0e-5f) { nx /= len; ny /= len; nz /= len; } else { nx = 0f; ny = 1f; nz = 0f; }
        vc.m_252986_(matrix, (float) a.f_82479_, (float) a.f_82480_, (float) a.f_82481_)
                .m_85950_(r, g, bl, ROPE_A).m_252939_(normal, nx, ny, nz).m_5752_();
        vc.m_252986_(matrix, (float) b.f_82479_, (float) b.f_82480_, (float) b.f_82481_)
                .m_85950_(r, g, bl, ROPE_A).m_252939_(normal, nx, ny, nz).m_5752_();
    }

    private GrabRenderer() {}
}

/*
 * Draws a line-outline box in front of the eyes of each shielded id that belongs to a loaded
 * player, turned to follow their interpolated yaw and pitch. The box is built once per frame
 * around the origin, then each player's pose moves and rotates it. Its colour is the base colour
 * shifted toward the player's own. All lines go into one buffer that is finished after the loop.
 */
package com.soldelia.victimpowers.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Outline box floating in front of each shielded player's eyes, turned with their aim.
 */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public class ShieldRenderer
{
    /**
     * Recolor.shift returns this unchanged for players on the default colour and rehues it
     * otherwise.
     */
    private static final int RGB = 0x59D9FF;
    private static final float A = 0.95F;

    /** How far in front of the eyes the centre of the shield sits. */
    private static final double DIST = 2.0;

    // Size of the box, in blocks
    private static final double W = 2.2;
    private static final double H = 1.3;
    private static final double D = 0.35;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event)
    {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        if (ClientShieldState.view().isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null) return;

        float pt = event.getPartialTick();
        Vec3 cam = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());

        // Centred on the origin so the yaw and pitch turns pivot about the box's middle; W spans
        // local x and D local z.
        AABB box = new AABB(-W / 2, -H / 2, -D / 2, W / 2, H / 2, D / 2);

        for (int id : ClientShieldState.view())
        {
            Entity e = level.m_6815_(id);
            // Unloaded ids and non-player entities are skipped.
            if (!(e instanceof Player player)) continue;

            // Smooth the rotation between ticks, so the shield doesn't snap with their aim
            float yaw = Mth.m_14179_(pt, player.f_19859_, player.m_146908_());
            float pitch = Mth.m_14179_(pt, player.f_19860_, player.m_146909_());
            Vec3 look = Vec3.m_82498_(pitch, yaw);
            // The centre is the interpolated eye position plus DIST along the look vector; for
            // example, eyes at y 65.6 looking level put it 2 blocks ahead at y 65.6.
            Vec3 center = player.m_20299_(pt).m_82549_(look.m_82490_(DIST));

            pose.m_85836_();
            pose.m_85837_(center.f_82479_ - cam.f_82479_, center.f_82480_ - cam.f_82480_, center.f_82481_ - cam.f_82481_);
            // Yaw is applied before pitch, so the pitch tilt turns around the already-rotated
            // sideways axis.
            pose.m_252781_(Axis.f_252436_.m_252977_(-yaw));
            pose.m_252781_(Axis.f_252529_.m_252977_(pitch));

            // Each shield takes its player's colour
            int rgb = Recolor.shift(RGB, ClientColors.rgbOf(player));
            LevelRenderer.m_109646_(pose, lines, box,
                    Recolor.red(rgb), Recolor.green(rgb), Recolor.blue(rgb), A);
            pose.m_85849_();
        }

        // Finishes the line batch once, after every box is queued.
        buffers.m_109912_(RenderType.m_110504_());
    }
}

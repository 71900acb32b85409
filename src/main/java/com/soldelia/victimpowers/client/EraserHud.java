/*
 * Draws the eraser power's HUD cursor after the GUI renders. While the eraser state is active, it
 * draws three concentric circles at screen centre, sized from the eraser radius, with an ERASER
 * label beneath them. Each circle is stroked as a closed line strip in the player's tinted colour,
 * and the render state it changes is reset afterwards.
 */
package com.soldelia.victimpowers.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * HUD cursor for the eraser power: radius rings around screen centre.
 */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class EraserHud {

    /**
     * Segments per circle; each ring uses SEGMENTS + 1 vertices so that the last one meets the
     * first.
     */
    private static final int SEGMENTS = 48;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!ClientEraserState.isActive()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn without a local player or when that options flag is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;

        GuiGraphics g = event.getGuiGraphics();
        float cx = mc.m_91268_().m_85445_() / 2.0f;
        float cy = mc.m_91268_().m_85446_() / 2.0f;
        // The ring radius in GUI pixels is a 24-pixel base plus 16 per radius unit, so radius 2
        // gives 24 + 32 = 56.
        float px = 24.0f + (float) ClientEraserState.radius() * 16.0f;

        // Three concentric rings around the cursor.
        drawRing(g, cx, cy, px + 2.0f, HackerStyle.tint(0x4DD9FF), 0.25f);   // soft outer glow
        drawRing(g, cx, cy, px,        HackerStyle.tint(0xCCF7FF), 0.95f);   // crisp core
        drawRing(g, cx, cy, px - 1.5f, HackerStyle.tint(0x59D9FF), 0.45f);   // inner ring

        Component label = Component.m_237113_("ERASER");
        int lw = mc.f_91062_.m_92852_(label);
        // The label is centred by subtracting half its width and sits 4 pixels below the middle
        // ring, drawn with a shadow.
        g.m_280614_(mc.f_91062_, label, (int) (cx - lw / 2.0f), (int) (cy + px + 4.0f), HackerStyle.tint(0xFF8FE9FF), true);
    }

    /** Strokes a full circle as a debug line strip so the ring is continuous. */
    private static void drawRing(GuiGraphics g, float cx, float cy, float radius, int rgb, float a) {
        float r = Recolor.red(rgb), gr = Recolor.green(rgb), b = Recolor.blue(rgb);
        Matrix4f matrix = g.m_280168_().m_85850_().m_252922_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        RenderSystem.lineWidth(2.0f);
        BufferBuilder buf = Tesselator.m_85913_().m_85915_();
        buf.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
        // i runs to SEGMENTS inclusive, so theta ends at 2π and the final vertex repeats the
        // first, which closes the strip.
        for (int i = 0; i <= SEGMENTS; i++) {
            double theta = 2.0 * Math.PI * i / SEGMENTS;
            float x = cx + (float) Math.cos(theta) * radius;
            float y = cy + (float) Math.sin(theta) * radius;
            buf.m_252986_(matrix, x, y, 0.0f).m_85950_(r, gr, b, a).m_5752_();
        }
        BufferUploader.m_231202_(buf.m_231175_());
        // Line width and blending are restored here so that later GUI drawing is not affected.
        RenderSystem.lineWidth(1.0f);
        RenderSystem.disableBlend();
    }

    private EraserHud() {}
}

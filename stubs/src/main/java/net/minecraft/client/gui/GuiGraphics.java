// Stand-in for Minecraft's GuiGraphics (host not available here): only the members this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.FrameRecord;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector4f;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Records what the GUI draws (text with position and colour, rectangles, blits, items) into the frame record. */
public class GuiGraphics {
    private final Minecraft minecraft;
    private final FrameRecord frame;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.frame = minecraft.frame;
        this.bufferSource = bufferSource;
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    private int[] at(float x, float y) {
        Vector4f v = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0, 1));
        return new int[]{Math.round(v.x), Math.round(v.y)};
    }

    private boolean clipped(int x, int y) {
        // Only the innermost box counts; the game intersects nested scissors.
        int[] s = scissors.peek();
        return s != null && (x < s[0] || y < s[1] || x >= s[2] || y >= s[3]);
    }

    /**
     * The shadow flag is ignored; the game draws one when set.
     */
    private int text(String s, int x, int y, int color) {
        int[] p = at(x, y);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000; // like the game: no alpha given = opaque
        if (!clipped(p[0], p[1]) && !s.isEmpty()) frame.text(s, p[0], p[1], color);
        return x + minecraft.f_91062_.m_92895_(s);
    }

    /** The component's own colour, if it has one, replaces the given colour's RGB (the alpha stays). */
    private static int styled(Style style, int color) {
        return style == null || style.getColor() == null ? color : (color & 0xFF000000) | style.getColor().getValue();
    }

    /** drawString (string) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return text == null ? 0 : text(text, x, y, color); }

    /** drawString (component) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return text(text.getString(), x, y, styled(text.getStyle(), color)); }

    /** drawString (char sequence) */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        List<Font.StyledChar> chars = Font.chars(text); // the first character's own colour, as for a component
        // The game colours each character by its own style.
        return text(Font.plain(text), x, y, styled(chars.isEmpty() ? null : chars.get(0).style(), color));
    }

    /** drawCenteredString (string) */
    public void m_280137_(Font font, String text, int x, int y, int color) { text(text, x - font.m_92895_(text) / 2, y, color); }

    /** drawCenteredString (component) */
    public void m_280653_(Font font, Component text, int x, int y, int color) { String s = text.getString(); text(s, x - font.m_92895_(s) / 2, y, styled(text.getStyle(), color)); }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { frame.fills++; }

    /** fillGradient */
    public void m_280024_(int x1, int y1, int x2, int y2, int from, int to) { frame.fills++; }

    /** renderOutline */
    public void m_280637_(int x, int y, int w, int h, int color) {
        // Fills are only counted here; the game draws them.
        m_280509_(x, y, x + w, y + 1, color);
        m_280509_(x, y + h - 1, x + w, y + h, color);
        m_280509_(x, y + 1, x + 1, y + h - 1, color);
        m_280509_(x + w - 1, y + 1, x + w, y + h - 1, color);
    }

    private void blit(ResourceLocation tex, int x, int y, int w, int h) {
        // Only this corner meets the scissor; the game clips per pixel.
        int[] p = at(x, y);
        if (!clipped(p[0], p[1])) frame.blits.add(new FrameRecord.Blit(frame.phase, tex.toString(), p[0], p[1], w, h));
    }

    /** blit (texture, x, y, u, v, w, h) */
    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) { blit(tex, x, y, w, h); }

    /** blit (texture, x, y, u, v, w, h, texture w, texture h) */
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) { blit(tex, x, y, w, h); }

    /** renderItem: records the item with its tint per layer (0 and 1) from the registered item colours. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        int[] p = at(x, y);
        List<Integer> tints = new ArrayList<>();
        for (int layer = 0; layer < 2; layer++) tints.add(ItemColors.INSTANCE.m_92676_(stack, layer));
        frame.items.add(new FrameRecord.Item(frame.phase, String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())), p[0], p[1], tints));
    }

    /** renderTooltip (one line): beside the mouse, kept on the screen */
    public void m_280557_(Font font, Component text, int x, int y) {
        String s = text.getString();
        int tx = x + 12, ty = y - 12, w = font.m_92895_(s);
        if (tx + w > minecraft.m_91268_().m_85445_() - 4) tx = Math.max(4, x - 16 - w);
        text(s, tx, Math.max(4, ty), 0xFFFFFFFF);
    }

    /** renderComponentHoverEffect: hover texts are not kept by this stand-in's chat styles, so nothing is drawn. */
    public void m_280304_(Font font, Style style, int x, int y) { }

    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissors.push(new int[]{x1, y1, x2, y2}); }

    /** disableScissor */
    public void m_280618_() { scissors.pop(); }

}

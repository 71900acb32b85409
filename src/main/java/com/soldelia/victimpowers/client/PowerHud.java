package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.cheats.HackerAccess;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The power slot beside the hotbar, showing the selected power's icon.
 */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class PowerHud
{
    private static final ResourceLocation WIDGETS =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/widgets.png");

    // A hotbar-style slot drawn from the vanilla widgets texture.
    static void drawSlot(GuiGraphics g, int x, int y)
    {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The source coordinates are regions in the widgets texture. Changing them shows a
        // different part of the sheet.
        g.m_280218_(WIDGETS, x, y, 0, 0, 21, 22);       // bevelled slot
        g.m_280218_(WIDGETS, x + 21, y, 181, 0, 1, 22);  // the divider stripe beside it
        RenderSystem.disableBlend();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event)
    {
        Minecraft mc = Minecraft.m_91087_();

        // Only drawn for players with powers
        if (mc.f_91074_ == null || !HackerAccess.clientHasPowers()) return;

        // Hidden with the rest of the HUD (F1), for spectators and while the ability wheel is open
        if (mc.f_91066_.f_92062_ || mc.f_91074_.m_5833_()
                || mc.f_91080_ instanceof AbilityWheelScreen) return;

        GuiGraphics g = event.getGuiGraphics();
        Power power = ClientPowerState.selected();

        // The hotbar is 182 px wide and centred, so 91 px either side of centre marks its edges.
        int cx = mc.m_91268_().m_85445_() / 2;
        int sh = mc.m_91268_().m_85446_();
        boolean right = mc.f_91074_.m_5737_() == HumanoidArm.RIGHT;

        // Push the shoulder out of the way when the attack indicator is drawn in the hotbar
        int shift = mc.f_91066_.m_232120_().m_231551_() == AttackIndicatorStatus.HOTBAR ? 22 : 0;

        // The icon sits 19 px above the bottom edge so it lines up inside the 24 px plate drawn 23
        // px up.
        int iconY = sh - 19;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int iconX;
        if (right)
        {
            // Main hand right - plate on the right of the hotbar
            int px = cx + 91 + shift;
            // The right-side plate is 29 px wide. The icon is inset 10 px, so it sits in the
            // plate's slot part.
            g.m_280218_(WIDGETS, px, sh - 23, 53, 22, 29, 24);
            iconX = px + 10;
        }
        else
        {
            // Mirrors the right side: the plate ends at the hotbar's left edge, minus any
            // indicator shift.
            int px = cx - 91 - 29 - shift;
            g.m_280218_(WIDGETS, px, sh - 23, 24, 22, 29, 24);
            iconX = px + 3;
        }

        power.drawIcon(g, iconX, iconY);

        // Frame the icon while the power is running
        if (power.isOn()) drawSelectionFrame(g, iconX, iconY);

        // The key's name in the icon's lower right corner, when it fits
        String key = KeyBindings.USE_POWER.m_90863_().getString();

        // Longer key names are skipped rather than drawn over the neighbouring slot.
        if (mc.f_91062_.m_92895_(key) <= 12)
        {
            g.m_280168_().m_85836_();
            // Raises z so the key text draws above the icon.
            g.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);
            // Right-aligns the text against the icon's right edge, for example a 6 px name starts
            // at iconX + 11.
            g.m_280056_(mc.f_91062_, key, iconX + 17 - mc.f_91062_.m_92895_(key), iconY + 9, 0xFFFFFF, true);
            g.m_280168_().m_85849_();
        }

        // The selected power's name floats above the hotbar, fading by its alpha
        int nameAlpha = ClientPowerState.nameAlpha();
        // Alphas of 8 or below are not drawn, so near-invisible text is skipped.
        if (nameAlpha > 8)
        {
            Component txt = Component.m_237113_(power.label());
            int width = mc.f_91062_.m_92852_(txt);
            // Keeps CYAN's RGB and replaces its alpha with nameAlpha in the top byte.
            g.m_280614_(mc.f_91062_, txt, cx - width / 2, sh - 72, (HackerStyle.CYAN & 0x00FFFFFF) | (nameAlpha << 24), true);
        }

        RenderSystem.disableBlend();
    }

    /**
     * Frame around the active power, using the hotbar's selected-slot graphic.
     */
    static void drawSelectionFrame(GuiGraphics g, int iconX, int iconY)
    {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.m_280218_(WIDGETS, iconX - 4, iconY - 4, 0, 22, 24, 24);
        RenderSystem.disableBlend();
    }

    private PowerHud() {}
}

package com.soldelia.victimpowers.client;

import com.soldelia.victimpowers.cheats.HackerAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Disables the death screen's respawn and spectate buttons while the respawn lock is on. */
@Mod.EventBusSubscriber(modid = "victimpowers", bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public final class RespawnLockScreen
{
    /**
     * Drawn below the buttons, at a quarter of the screen height plus 124.
     */
    private static final Component NOTE = Component
            .m_237113_("A hacker has stopped you from respawning")
            .m_130940_(ChatFormatting.RED);

    /** The buttons THIS class locked, remembered so each can be given back without
     *  re-enabling buttons that were already disabled. */
    private static final List<Button> DISABLED = new ArrayList<>();

    @SubscribeEvent
    public static void onRenderPre(ScreenEvent.Render.Pre event)
    {
        Screen screen = event.getScreen();
        // Also covers the death screen's "return to title?" confirmation
        if (!(screen instanceof DeathScreen) && !(screen instanceof DeathScreen.TitleConfirmScreen)) return;

        if (HackerAccess.clientRespawnLocked())
        {
            // Checked every frame, so buttons that become active later are caught too
            for (GuiEventListener widget : screen.m_6702_())
            {
                // Matches the button by its translation key, not by its position, so layout
                // changes don't matter.
                if (widget instanceof Button button && isRespawnButton(button) && button.f_93623_)
                {
                    button.f_93623_ = false;
                    DISABLED.add(button);
                }
            }
        }
        else if (!DISABLED.isEmpty())
        {
            // Runs in the first frame after the lock lifts while a death screen is open.
            DISABLED.forEach(button -> button.f_93623_ = true);
            DISABLED.clear();
        }
    }

    @SubscribeEvent
    public static void onRenderPost(ScreenEvent.Render.Post event)
    {
        Screen screen = event.getScreen();
        if (!(screen instanceof DeathScreen) || !HackerAccess.clientRespawnLocked()) return;

        event.getGuiGraphics().m_280653_(Minecraft.m_91087_().f_91062_, NOTE,
                screen.f_96543_ / 2, screen.f_96544_ / 4 + 124, 0xFFFFFF);
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event)
    {
        // Drops the buttons of a closing screen, so a stale widget is never re-enabled later.
        DISABLED.removeIf(button -> event.getScreen().m_6702_().contains(button));
    }

    /**
     * Reopens the death screen when no screen is open while the player is dead and the
     * respawn lock is on.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        Minecraft mc = Minecraft.m_91087_();
        // Acts only in the END phase and only once both player and level exist.
        if (event.phase != TickEvent.Phase.END || mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (mc.f_91080_ != null || !mc.f_91074_.m_21224_() || !HackerAccess.clientRespawnLocked()) return;

        // Reopening covers a death screen that was closed while the lock is on. The second
        // argument is taken from the level's data.
        mc.m_91152_(new DeathScreen(null, mc.f_91073_.m_6106_().m_5466_()));
    }

    private static boolean isRespawnButton(Button button)
    {
        // Labels that are not translatable never match.
        return button.m_6035_().m_214077_() instanceof TranslatableContents contents
                && (contents.m_237508_().equals("deathScreen.respawn") || contents.m_237508_().equals("deathScreen.spectate"));
    }

    private RespawnLockScreen() {}
}

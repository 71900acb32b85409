// Stand-in for Minecraft's DeathScreen (host not available here): only the members this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

/** "You Died!": a respawn (or, in hardcore, spectate) button and a title-screen button; the buttons wake after 20 ticks. */
public class DeathScreen extends Screen {
    private final Component causeOfDeath;
    private final boolean hardcore;
    private final List<Button> exitButtons = new ArrayList<>();
    private int delayTicker;

    public DeathScreen(Component causeOfDeath, boolean hardcore) {
        super(Component.m_237115_(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
    }

    @Override
    protected void m_7856_() {
        delayTicker = 0;
        exitButtons.clear();
        exitButtons.add(m_142416_(Button.m_253074_(Component.m_237115_(hardcore ? "deathScreen.spectate" : "deathScreen.respawn"), b -> {
            f_96541_.f_91074_.m_7583_();
            b.f_93623_ = false;
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_()));
        // Unlike the game, which in hardcore goes straight to the title screen, this stub always
        // opens the confirmation first.
        exitButtons.add(m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.titleScreen"),
                b -> f_96541_.m_91152_(new TitleConfirmScreen(this)))
                .m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 96, 200, 20).m_253136_()));
        for (Button b : exitButtons) b.f_93623_ = false;
    }

    @Override
    public void m_86600_() {
        if (++delayTicker == 20) for (Button b : exitButtons) b.f_93623_ = true;
    }

    @Override public boolean m_6913_() { return false; }
    @Override public boolean m_7043_() { return false; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280024_(0, 0, f_96543_, f_96544_, 0x60500000, 0xA0803030);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 60, 0xFFFFFF);
        // Unlike the game's death screen, no score line is drawn under the cause of death.
        if (causeOfDeath != null) g.m_280653_(f_96547_, causeOfDeath, f_96543_ / 2, 85, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** The "quit to title?" confirmation; its respawn button respawns, Yes leaves the world (here: closes the screen). */
    public static class TitleConfirmScreen extends Screen {
        public TitleConfirmScreen(DeathScreen parent) {
            super(Component.m_237115_("deathScreen.quit.confirm"));
        }

        @Override
        protected void m_7856_() {
            m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.titleScreen"), b -> f_96541_.m_91152_(null))
                    .m_252987_(f_96543_ / 2 - 155, f_96544_ / 6 + 96, 150, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.respawn"), b -> { f_96541_.f_91074_.m_7583_(); f_96541_.m_91152_(null); })
                    .m_252987_(f_96543_ / 2 + 5, f_96544_ / 6 + 96, 150, 20).m_253136_());
        }

        @Override public boolean m_6913_() { return false; }

        @Override
        public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            m_280273_(g);
            g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 70, 0xFFFFFF);
            super.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }
}

// Stand-in for Forge's ScreenEvent (host not available here): only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    /** Posted around a screen's render. */
    public static class Render extends ScreenEvent {
        private final GuiGraphics guiGraphics;
        private final int mouseX, mouseY;
        private final float partialTick;

        public Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            super(screen);
            this.guiGraphics = guiGraphics;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.partialTick = partialTick;
        }

        public GuiGraphics getGuiGraphics() { return guiGraphics; }

        /** Before the screen draws; cancelled = the screen is not drawn (Post still follows). */
        @Cancelable
        public static class Pre extends Render {
            public Pre(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) { super(screen, g, mouseX, mouseY, partialTick); }
        }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) { super(screen, g, mouseX, mouseY, partialTick); }
        }
    }

    /** Posted when the current screen is being closed or replaced (before its removed()). */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }
}

// Stand-in for Forge's InputEvent (host not available here): only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** The mouse wheel turned in game (no screen open); cancelled = the game ignores it (no hotbar scroll). */
    @Cancelable
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta, mouseX, mouseY;

        public MouseScrollingEvent(double scrollDelta, double mouseX, double mouseY) {
            this.scrollDelta = scrollDelta;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public double getScrollDelta() { return scrollDelta; }
    }

    /**
     * The attack (button 0), use (1) or pick-block (2) key triggered in game; cancelled = the game does
     * not perform it (and swings the hand only if shouldSwingHand()).
     */
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;
        private final KeyMapping keyMapping;
        private final InteractionHand hand;
        private boolean swingHand = true;

        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
            this.button = button;
            this.keyMapping = keyMapping;
            this.hand = hand;
        }

        public boolean isAttack() { return button == 0; }

        public void setSwingHand(boolean swingHand) { this.swingHand = swingHand; }

        public boolean shouldSwingHand() { return swingHand; }
    }
}

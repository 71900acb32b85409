// Stand-in for Forge's LevelEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    private final Level level;

    public LevelEvent(Level level) { this.level = level; }

    public Level getLevel() { return level; }

    /** Posted when a level is loaded (the server's overworld at start). */
    public static class Load extends LevelEvent {
        public Load(Level level) { super(level); }
    }
}

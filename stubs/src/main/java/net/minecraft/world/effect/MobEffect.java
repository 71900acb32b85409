// Stand-in for Minecraft's MobEffect (host not available here): only the members this mod calls.
package net.minecraft.world.effect;

import net.minecraft.network.chat.contents.TranslatableContents;

public class MobEffect {
    private final String id;
    private final int color;
    protected MobEffect(String id, String englishName, int color) {
        this.id = id; this.color = color;
        // Stub only: fills the stub language table under a fixed minecraft namespace; Minecraft's
        // MobEffect takes a category and colour and names itself from its registry key.
        TranslatableContents.LANGUAGE.put(m_19481_(), englishName);
    }
    /** getDescriptionId */ public String m_19481_() { return "effect.minecraft." + id; }
    @Override public String toString() { return id; }
}

// Stand-in for Minecraft's InputConstants (host not available here): only the members this mod calls.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;
        private final Map<Integer, Key> keys = new HashMap<>();

        /** getOrCreate */
        public Key m_84895_(int value) { return keys.computeIfAbsent(value, v -> new Key(this, v)); }
    }

    /** One physical key or mouse button. */
    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) { this.type = type; this.value = value; }

        public Type getType() { return type; }
        public int getValue() { return value; }

        /** The key's name as the controls screen shows it ("R", "Left Button"). */
        public Component getDisplayName() {
            // These are fixed English names; the game takes them from the keyboard layout and
            // translations.
            if (type == Type.MOUSE) return Component.m_237113_(value == 0 ? "Left Button" : value == 1 ? "Right Button" : "Button " + (value + 1));
            if (value >= 'A' && value <= 'Z' || value >= '0' && value <= '9') return Component.m_237113_(String.valueOf((char) value));
            return Component.m_237113_(switch (value) {
                case 32 -> "Space"; case 256 -> "Escape"; case 257 -> "Enter"; case 258 -> "Tab";
                case 340 -> "Left Shift"; case 341 -> "Left Control"; default -> "Key " + value;
            });
        }
    }
}

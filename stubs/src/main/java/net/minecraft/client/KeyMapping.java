// Stand-in for Minecraft's KeyMapping (host not available here): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A named key binding: counts clicks and knows whether it is held. */
public class KeyMapping implements Comparable<KeyMapping> {
    /** Every mapping by name, and the mappings bound to each key. */
    public static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private final String category;
    private final KeyConflictContext context;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;
    /** Set for the game's own mappings (Options); others work only once registered through RegisterKeyMappingsEvent. */
    boolean vanilla;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this(name, KeyConflictContext.UNIVERSAL, type, code, category);
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.category = category;
        this.context = context;
        this.key = type.m_84895_(code);
        ALL.put(name, this);
        MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
    }

    /** Key pressed: each mapping on it that is active (IN_GAME ones only while no screen is open) gets a click. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping m : MAP.getOrDefault(key, List.of())) if (m.active()) m.clickCount++;
    }

    /** Key held or let go. */
    public static void set(InputConstants.Key key, boolean down) {
        for (KeyMapping m : MAP.getOrDefault(key, List.of())) m.m_7249_(down && m.active());
    }

    /** Registered mappings only; IN_GAME ones work only while no screen is open, GUI ones only while one is. */
    private boolean active() {
        if (!vanilla && !RegisterKeyMappingsEvent.MAPPINGS.contains(this)) return false;
        if (context == KeyConflictContext.UNIVERSAL) return true;
        Minecraft mc = Minecraft.m_91087_();
        return (mc != null && mc.f_91080_ != null) == (context == KeyConflictContext.GUI);
    }

    /** Lets go of every key. */
    public static void releaseAll() { for (KeyMapping m : ALL.values()) m.m_7249_(false); }

    /** isDown */
    public boolean m_90857_() { return isDown; }

    /** setDown */
    public void m_7249_(boolean down) { isDown = down; }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** matches (keyboard key code) */
    public boolean m_90832_(int keyCode, int scanCode) {
        // Ignores the scan code; the game matches by scan code when the key code is unknown.
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == keyCode;
    }

    /** getTranslatedKeyMessage */
    public Component m_90863_() { return key.getDisplayName(); }

    /**
     * Raw strings; the game ranks categories in a fixed order and names by translated text.
     */
    @Override
    public int compareTo(KeyMapping o) { return category.equals(o.category) ? name.compareTo(o.name) : category.compareTo(o.category); }
}

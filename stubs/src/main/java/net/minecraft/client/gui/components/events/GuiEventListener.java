// Stand-in for Minecraft's GuiEventListener (host not available here): only the members this mod calls.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseMoved */
    default void m_94757_(double x, double y) { }

    /** mouseClicked */
    default boolean m_6375_(double x, double y, int button) { return false; }

    /** mouseReleased */
    default boolean m_6348_(double x, double y, int button) { return false; }

    /** mouseScrolled */
    default boolean m_6050_(double x, double y, double delta) { return false; }

    /** keyPressed */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    /** keyReleased */
    default boolean m_7920_(int keyCode, int scanCode, int modifiers) { return false; }

    /** charTyped */
    default boolean m_5534_(char c, int modifiers) { return false; }

    /** isMouseOver */
    default boolean m_5953_(double x, double y) { return false; }

    /** setFocused */
    void m_93692_(boolean focused);

    /** isFocused */
    boolean m_93696_();
}

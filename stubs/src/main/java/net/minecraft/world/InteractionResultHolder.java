// Stand-in for Minecraft's InteractionResultHolder (host not available here): only the members this mod calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;
    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }
    /** getResult */ public InteractionResult m_19089_() { return result; }
    /** getObject */ public T m_19095_() { return object; }
    /** consume */ public static <T> InteractionResultHolder<T> m_19096_(T o) { return new InteractionResultHolder<>(InteractionResult.CONSUME, o); }
    /** pass */ public static <T> InteractionResultHolder<T> m_19098_(T o) { return new InteractionResultHolder<>(InteractionResult.PASS, o); }
    /** fail */ public static <T> InteractionResultHolder<T> m_19100_(T o) { return new InteractionResultHolder<>(InteractionResult.FAIL, o); }
}

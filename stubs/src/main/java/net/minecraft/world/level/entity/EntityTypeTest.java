// Stand-in for Minecraft's EntityTypeTest (host not available here): only the members this mod calls.
package net.minecraft.world.level.entity;

public interface EntityTypeTest<B, T extends B> {
    /** forClass */
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> type) {
        return new EntityTypeTest<>() {
            public T m_141992_(B base) { return type.isInstance(base) ? type.cast(base) : null; }
            public Class<? extends B> m_142225_() { return type; }
        };
    }

    /** tryCast: the entity as T, or null */ T m_141992_(B base);
    /** getBaseClass */ Class<? extends B> m_142225_();
}

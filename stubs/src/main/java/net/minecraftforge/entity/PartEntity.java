// Stand-in for Forge's PartEntity (host not available here): only the members this mod calls.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

/** A sub-part of a multipart entity (e.g. a dragon's body part); shares its parent's type and level. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.m_6095_(), parent.m_9236_());
        this.parent = parent;
    }

    public T getParent() { return parent; }
}

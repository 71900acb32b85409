// Stand-in for Minecraft's SavedData (host not available here): only the members this mod calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data kept by DimensionDataStorage; subclasses override save under either of its two names. */
public abstract class SavedData {
    private boolean dirty;

    /** save */ public CompoundTag m_7176_(CompoundTag tag) { return save(tag); }
    public CompoundTag save(CompoundTag tag) { return m_7176_(tag); }
    /** setDirty */ public void m_77762_() { dirty = true; }
    public void setDirty() { m_77762_(); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public boolean isDirty() { return dirty; }
}

// Stand-in for Minecraft's EntityDimensions (host not available here): only the members this mod calls.
package net.minecraft.world.entity;

public class EntityDimensions {
    /** width */ public final float f_20377_;
    /** height */ public final float f_20378_;
    public EntityDimensions(float width, float height) { f_20377_ = width; f_20378_ = height; }
}

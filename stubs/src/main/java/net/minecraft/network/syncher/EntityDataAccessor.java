// Stand-in for Minecraft's EntityDataAccessor (host not available here): only the members this mod calls.
package net.minecraft.network.syncher;

/** The id and serializer of one synched entity value. */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
    /** getId */
    public int getId() { return id; }
}

// Stand-in for Forge's NetworkHooks (host not available here): only the members this mod calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class NetworkHooks {
    /** The spawn packet for a modded entity type: which type, id and where (the clients here share the server's entities). */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity.m_19879_(), entity.m_6095_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    public record SpawnEntity(int entityId, EntityType<?> type, double x, double y, double z) implements Packet<ClientGamePacketListener> {}
}

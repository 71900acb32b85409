// Stand-in for Minecraft's DefaultAttributes (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/** The attribute supplier of each living entity type: vanilla ones here, mods' from EntityAttributeCreationEvent. */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    static {
        SUPPLIERS.put(EntityType.PLAYER, Player.m_36340_().m_22265_());
        SUPPLIERS.put(EntityType.ZOMBIE, Zombie.m_34328_().m_22265_());
        SUPPLIERS.put(EntityType.CREEPER, Creeper.m_32318_().m_22265_());
        SUPPLIERS.put(EntityType.PIG, Pig.m_29503_().m_22265_());
        // The game gives skeleton and enderman their own attributes; here both get plain monster
        // ones.
        SUPPLIERS.put(EntityType.SKELETON, Monster.m_33035_().m_22265_());
        SUPPLIERS.put(EntityType.ENDERMAN, Monster.m_33035_().m_22265_());
    }
    /** getSupplier: vanilla's, else the one a mod put in EntityAttributeCreationEvent; null when none */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        return s != null ? s : EntityAttributeCreationEvent.ATTRIBUTES.get(type);
    }
}

// Stand-in for Forge's EntityAttributeCreationEvent (host not available here): only the members this mod calls.
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus, posted once by the loader: mods give their living entity types default attributes. */
public class EntityAttributeCreationEvent extends Event {
    /** Every type's attributes put by mods; read when a living entity of that type is created. */
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        if (ATTRIBUTES.containsKey(type)) throw new IllegalStateException("Duplicate attributes for " + type);
        ATTRIBUTES.put(type, attributes);
    }
}

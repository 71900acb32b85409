// Stand-in for Minecraft's AttributeMap (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    public AttributeMap(AttributeSupplier supplier) {
        supplier.values().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }
    /** getInstance: null when the entity does not have the attribute */ public AttributeInstance m_22146_(Attribute a) { return instances.get(a); }
    /** getValue */ public double m_22181_(Attribute a) {
        AttributeInstance i = instances.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i.m_22135_();
    }
    public Collection<AttributeInstance> all() { return instances.values(); }
    /** writes base values keyed by registry name */ public void save(CompoundTag tag) {
        // The game saves a list of Name and Base entries; here it is one double per registry name.
        instances.forEach((a, i) -> { ResourceLocation k = ForgeRegistries.ATTRIBUTES.getKey(a); if (k != null) tag.m_128347_(k.toString(), i.m_22115_()); });
    }
    public void load(CompoundTag tag) {
        instances.forEach((a, i) -> { ResourceLocation k = ForgeRegistries.ATTRIBUTES.getKey(a); if (k != null && tag.m_128441_(k.toString())) i.m_22100_(tag.m_128459_(k.toString())); });
    }
}

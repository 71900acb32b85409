// Stand-in for Minecraft's AttributeInstance (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

/** One attribute of one entity: a base value (no modifiers in this stand-in), kept inside the attribute's range. */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    /** getBaseValue */ public double m_22115_() { return baseValue; }
    /** setBaseValue */ public void m_22100_(double v) { baseValue = v; }
    /** getValue: the base value clamped to the attribute's range */ public double m_22135_() { return attribute.m_6740_(baseValue); }
}

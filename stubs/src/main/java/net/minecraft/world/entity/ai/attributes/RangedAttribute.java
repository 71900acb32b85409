// Stand-in for Minecraft's RangedAttribute (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min, max;
    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        if (min > max || defaultValue < min || defaultValue > max) throw new IllegalArgumentException("bad range for " + descriptionId);
        this.min = min; this.max = max;
    }
    /** getMinValue */ public double m_147361_() { return min; }
    /** getMaxValue */ public double m_147362_() { return max; }
    @Override public double m_6740_(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }
}

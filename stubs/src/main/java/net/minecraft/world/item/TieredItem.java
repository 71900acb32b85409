// Stand-in for Minecraft's TieredItem (host not available here): only the members this mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties p) { super(withDurability(p, tier)); this.tier = tier; }
    private static Properties withDurability(Properties p, Tier tier) { p.maxDamage = tier.m_6609_(); return p; }
    public Tier getTier() { return tier; }
}

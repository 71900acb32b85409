// Stand-in for Minecraft's SwordItem (host not available here): only the members this mod calls.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties p) { super(tier, p); this.attackDamage = attackDamage + tier.m_6631_(); }
    /**
     * Mining speed stays 1 here; Minecraft's sword mines cobweb at 15 and sword-efficient blocks
     * at 1.5.
     */
    @Override public float attackDamage() { return attackDamage; }
}

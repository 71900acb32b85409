/*
 * Defines one shared tier whose fixed numbers the sword, pickaxe and axe constructors all take as
 * their base stats.
 */
package com.soldelia.victimpowers.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Indestructible, max-everything tier shared by the Hacker sword/pickaxe/axe.
 */
public enum HackerSwordTier implements Tier {
    /**
     * The single constant means every Hacker tool refers to the same tier object.
     */
    INSTANCE;

    @Override
    public int m_6609_() {
        return Integer.MAX_VALUE; // unbreakable
    }

    @Override
    public float m_6624_() {
        return 9.0F;
    }

    @Override
    public float m_6631_() {
        return 19.0F;
    }

    @Override
    public int m_6604_() {
        return 4;
    }

    @Override
    public int m_6601_() {
        return 22;
    }

    @Override
    public Ingredient m_6282_() {
        return Ingredient.f_43901_; // nothing repairs it
    }
}

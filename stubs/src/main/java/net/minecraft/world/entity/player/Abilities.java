// Stand-in for Minecraft's Abilities (host not available here): only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    /** invulnerable */ public boolean f_35934_;
    /** flying */ public boolean f_35935_;
    /** mayfly */ public boolean f_35936_;
    /** instabuild */ public boolean f_35937_;
    /** mayBuild */ public boolean f_35938_ = true;
    private float flyingSpeed = 0.05f, walkingSpeed = 0.1f;

    /** addSaveData */ public void m_35945_(CompoundTag tag) {
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", f_35934_); a.m_128379_("flying", f_35935_); a.m_128379_("mayfly", f_35936_);
        a.m_128379_("instabuild", f_35937_); a.m_128379_("mayBuild", f_35938_);
        a.m_128350_("flySpeed", flyingSpeed); a.m_128350_("walkSpeed", walkingSpeed);
        tag.m_128365_("abilities", a);
    }
    /** loadSaveData */ public void m_35950_(CompoundTag tag) {
        if (!tag.m_128441_("abilities")) return;
        CompoundTag a = tag.m_128469_("abilities");
        f_35934_ = a.m_128471_("invulnerable"); f_35935_ = a.m_128471_("flying"); f_35936_ = a.m_128471_("mayfly");
        // Missing keys read as false or 0 here; the game keeps mayBuild and both speeds unchanged
        // when their keys are absent.
        f_35937_ = a.m_128471_("instabuild"); f_35938_ = a.m_128471_("mayBuild");
        flyingSpeed = a.m_128457_("flySpeed"); walkingSpeed = a.m_128457_("walkSpeed");
    }
}

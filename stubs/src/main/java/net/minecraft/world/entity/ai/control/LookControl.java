// Stand-in for Minecraft's LookControl (host not available here): only the members this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob toward the point it was asked to look at (at once; the turn limits are kept but not needed). */
public class LookControl {
    protected final Mob mob;
    private boolean hasWanted;
    private double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }
    /** setLookAt(entity, yMaxRot, xMaxRot) */ public void m_24960_(Entity e, float yMax, float xMax) { m_24946_(e.m_20185_(), e.m_20188_(), e.m_20189_()); }
    /** setLookAt(x, y, z) */ public void m_24946_(double x, double y, double z) { wantedX = x; wantedY = y; wantedZ = z; hasWanted = true; }
    /** tick */
    public void m_8128_() {
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h > 1e-5) mob.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
        if (h > 1e-5 || Math.abs(dy) > 1e-5) mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, h)));
    }
}

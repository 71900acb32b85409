// Stand-in for Minecraft's Projectile (host not available here): only the members this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /** setOwner */ public void m_5602_(Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.m_20148_(); }
    /** getOwner: the thrower (players are found again by UUID after a reload) */
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        // Only players are found again here, while Minecraft's server-side lookup finds any entity
        // by this UUID.
        if (ownerUUID != null && m_9236_() != null) cachedOwner = m_9236_().m_46003_(ownerUUID);
        return cachedOwner;
    }
    public Entity getOwner() { return m_19749_(); }

    /** shoot: motion along the vector at the velocity, with a little random spread */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len < 1e-9) return;
        x = x / len + m_217043_().m_188583_() * 0.0075 * inaccuracy;
        y = y / len + m_217043_().m_188583_() * 0.0075 * inaccuracy;
        z = z / len + m_217043_().m_188583_() * 0.0075 * inaccuracy;
        Vec3 v = new Vec3(x * velocity, y * velocity, z * velocity);
        m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(v.f_82480_, h)));
        f_19859_ = m_146908_(); f_19860_ = m_146909_();
    }
    /** shootFromRotation: shoots along the shooter's pitch/yaw, adding the shooter's own motion */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(yRot);
        m_6686_(-Math.sin(yw) * Math.cos(p), -Math.sin(Math.toRadians(xRot + zRot)), Math.cos(yw) * Math.cos(p), velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(s.f_82479_, shooter.m_20096_() ? 0 : s.f_82480_, s.f_82481_));
    }
    /** canHitEntity */ protected boolean m_5603_(Entity e) { return !e.m_5833_() && e.m_6084_() && e.m_6087_(); }
    /** onHit */ protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }
    /** onHitEntity */ protected void m_5790_(EntityHitResult hit) { }
    /** onHitBlock */ protected void m_8060_(BlockHitResult hit) { }

    /**
     * Only the owner is saved here; Minecraft also saves whether the projectile has left its
     * owner.
     */
    @Override protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); cachedOwner = null; } }
}

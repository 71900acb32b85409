// Stand-in for Minecraft's Vec3 (host not available here): only the members this mod calls.
package net.minecraft.world.phys;

/** An immutable 3D vector of doubles. */
public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    /** x, y, z */
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    /** directionFromRotation(pitch, yaw) in degrees: yaw 0 looks to +z, yaw 90 to -x, pitch 90 straight down */
    public static Vec3 m_82498_(float pitch, float yaw) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /** add(x, y, z) */
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    /** add */
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** subtract */
    public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_); }
    /** scale */
    public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }
    /** dot */
    public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }
    /** cross */
    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(f_82480_ * v.f_82481_ - f_82481_ * v.f_82480_, f_82481_ * v.f_82479_ - f_82479_ * v.f_82481_,
                f_82479_ * v.f_82480_ - f_82480_ * v.f_82479_);
    }
    /** lengthSqr */
    public double m_82556_() { return m_82526_(this); }
    /** length */
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    /** normalize: ZERO for a (near) zero vector */
    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? f_82478_ : m_82490_(1 / len);
    }
    /** distanceToSqr */
    public double m_82557_(Vec3 v) { return m_82546_(v).m_82556_(); }
    /** distanceTo */
    public double m_82554_(Vec3 v) { return Math.sqrt(m_82557_(v)); }
    /** horizontalDistance */
    public double m_165924_() { return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_); }

    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0 && Double.compare(v.f_82480_, f_82480_) == 0
                && Double.compare(v.f_82481_, f_82481_) == 0;
    }
    public int hashCode() { return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
    public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}

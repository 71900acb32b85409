// Stand-in for Minecraft's AABB (host not available here): only the members this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

/** An axis-aligned box; corners are sorted on construction. */
public class AABB {
    /** minX, minY, minZ, maxX, maxY, maxZ */
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }

    /** inflate(x, y, z): grows each side by the amounts (negative shrinks) */
    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }
    /** inflate(d) */
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }

    /** expandTowards: stretches the side the vector points to */
    public AABB m_82369_(Vec3 v) {
        double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
        return new AABB(f_82288_ + Math.min(x, 0), f_82289_ + Math.min(y, 0), f_82290_ + Math.min(z, 0),
                f_82291_ + Math.max(x, 0), f_82292_ + Math.max(y, 0), f_82293_ + Math.max(z, 0));
    }

    /** intersects: the open boxes overlap */
    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    /** contains(Vec3): min inclusive, max exclusive */
    public boolean m_82390_(Vec3 p) {
        return p.f_82479_ >= f_82288_ && p.f_82479_ < f_82291_ && p.f_82480_ >= f_82289_ && p.f_82480_ < f_82292_
                && p.f_82481_ >= f_82290_ && p.f_82481_ < f_82293_;
    }

    /** clip: where the segment from-to first enters the box (from inside: from itself), empty if it misses */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        double[] a = {from.f_82479_, from.f_82480_, from.f_82481_}, d = {to.f_82479_ - a[0], to.f_82480_ - a[1], to.f_82481_ - a[2]};
        double tMin = 0, tMax = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (a[i] < lo[i] || a[i] > hi[i]) return Optional.empty();
                continue;
            }
            double t1 = (lo[i] - a[i]) / d[i], t2 = (hi[i] - a[i]) / d[i];
            tMin = Math.max(tMin, Math.min(t1, t2));
            tMax = Math.min(tMax, Math.max(t1, t2));
            if (tMin > tMax) return Optional.empty();
        }
        return Optional.of(new Vec3(a[0] + d[0] * tMin, a[1] + d[1] * tMin, a[2] + d[2] * tMin));
    }

    public boolean equals(Object o) {
        return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }
    public int hashCode() { return java.util.Arrays.hashCode(new double[]{f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_}); }
    public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}

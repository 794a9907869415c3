/*
 * Immutable value of three doubles, ra, dec and dist, as built by MoonMath.moonCoords, with value
 * equality over all three.
 */
package app.text;

import java.util.Objects;

public final class MoonCoords {
    private final double ra;
    private final double dec;
    private final double dist;

    public final double getDec() {
        return this.dec;
    }

    public final double getDist() {
        return this.dist;
    }

    public final double getRa() {
        return this.ra;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MoonCoords)) {
            return false;
        } else {
            MoonCoords other = (MoonCoords)o;
            // Objects.equals boxes the doubles and uses Double.equals, so NaN equals NaN while 0.0
            // and -0.0 differ.
            if (!Objects.equals(this.ra, other.ra)) {
                return false;
            } else {
                if (!Objects.equals(this.dec, other.dec)) {
                    return false;
                } else {
                    if (!Objects.equals(this.dist, other.dist)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Double.hashCode follows the same Double.equals rule, so equal instances always get equal
        // hashes.
        return (Double.hashCode(this.ra) * 31 + Double.hashCode(this.dec)) * 31 + Double.hashCode(this.dist);
    }

    @Override
    public String toString() {
        return "MoonCords(ra=" + this.ra + ", dec=" + this.dec + ", dist=" + this.dist + ")";
    }

    public MoonCoords(double ra, double dec, double dist) {
        super();
        this.ra = ra;
        this.dec = dec;
        this.dist = dist;
    }
}

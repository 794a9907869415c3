/*
 * Immutable result holding an altitude, an azimuth, a distance in kilometres and a parallactic
 * angle, with value equality over all four. parallacticAngle has no getter and is reached only
 * through equals, hashCode and toString.
 */
package app.text;

import java.util.Objects;

public final class MoonPosition {
    private final double altitude;
    private final double azimuth;
    private final double distanceKm;
    private final double parallacticAngle;

    public final double getAltitude() {
        return this.altitude;
    }

    public final double getAzimuth() {
        return this.azimuth;
    }

    public final double getDistanceKm() {
        return this.distanceKm;
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MoonPosition)) {
            return false;
        } else {
            MoonPosition other = (MoonPosition)o;
            // Each double is boxed and compared with Double.equals, so NaN fields still match each
            // other.
            if (!Objects.equals(this.altitude, other.altitude)) {
                return false;
            } else if (!Objects.equals(this.azimuth, other.azimuth)) {
                return false;
            } else if (!Objects.equals(this.distanceKm, other.distanceKm)) {
                return false;
            } else if (!Objects.equals(this.parallacticAngle, other.parallacticAngle)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the four Double.hashCode values with factor 31 in field order, consistent with
        // equals.
        return ((Double.hashCode(this.altitude) * 31 + Double.hashCode(this.azimuth)) * 31 + Double.hashCode(this.distanceKm)) * 31 + Double.hashCode(this.parallacticAngle);
    }

    @Override
    public String toString() {
        return "MoonPosition(altitude=" + this.altitude + ", azimuth=" + this.azimuth + ", distanceKm=" + this.distanceKm + ", parallacticAngle=" + this.parallacticAngle + ')';
    }

    public MoonPosition(double altitude, double azimuth, double distanceKm, double parallacticAngle) {
        super();

        this.altitude = altitude;
        this.azimuth = azimuth;
        this.distanceKm = distanceKm;
        this.parallacticAngle = parallacticAngle;
    }
}

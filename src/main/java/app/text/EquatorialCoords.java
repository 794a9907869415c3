package app.text;

/**
 * A body's place in equatorial coordinates, in radians: MoonMath.moonPosition gives the sun's
 * declination (as latitude) and right ascension (as longitude).
 */
public final class EquatorialCoords {
    private final double latitude;
    private final double longitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public EquatorialCoords(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

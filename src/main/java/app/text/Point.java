/*
 * Immutable latitude and longitude pair; the constructor takes latitude before longitude, the
 * reverse of the field order.
 */
package app.text;

public final class Point {
    private final double longitude;
    private final double latitude;

    public final double getLongitude() {
        return this.longitude;
    }

    public final double getLatitude() {
        return this.latitude;
    }
    public Point(double count, double latitude,double longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

}

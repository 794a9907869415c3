/*
 * Stateless helper, reached through the INSTANCE singleton, whose methods combine into moon and
 * sun coordinates. moonCoords turns a day count into ecliptic terms and feeds them through
 * rightAscension and altitude. moonPosition does the same with meanAnomaly and eclipticLongitude,
 * using a zero second argument. julianDay and daysSinceJ2000 supply the day count from a calendar
 * date.
 */
package app.text;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

// Astronomical formulas for sun and moon positions; angles are in radians.
public final class MoonMath {
    public static final MoonMath INSTANCE = new MoonMath();
    private MoonMath() {}

    public final double angularDistance(double ra2, double dec2, double dec1){
        return Math.asin(Math.sin(dec1) * Math.sin(dec2) + Math.cos(dec1) * Math.cos(dec2) * Math.cos(ra2));
    }

    public final double atmosphericRefraction(double altitude){
        double h, r;
        // Negative altitudes are clamped to 0, so the inner divisor h + 0.08901179 stays positive.
        h = altitude < 0 ? 0 : altitude;
        r = 2.967e-4/Math.tan(h+0.00312536/(h+0.08901179));
        return r;
    }

    public final double parallacticAngle(double h, double dec, double phi){
        double H = h;
        double PHI = phi;
        double DEC = dec;
        return Math.atan2(Math.sin(H), Math.cos(H) * Math.sin(DEC) - Math.tan(PHI) * Math.cos(DEC));
    }

    public final double altitude( double phi, double dec) {
        // Returns the asin of the combined sine term, so the result lies in [-pi/2, pi/2].
        return Math.asin(Math.sin(dec) * Math.cos(0.40909994067971484) + Math.cos(dec) * Math.sin(0.40909994067971484) * Math.sin(phi));
    }

    public final double eclipticLongitude( double M){
        double sTheta = (1.9148 * Math.sin(M) + 0.02 * Math.sin(2 * M) + 0.0003 * Math.sin(3 * M)) * 0.017453292519943295;
        double P = 1.796593062783907;
        return M + sTheta  + P + Math.PI;
    }

    public final MoonCoords moonCoords(double d){ // d = time in days
        double L = (218.316 + 13.176396 * d) * 0.017453292519943295, // ecl. longitude
                M = (134.963 + 13.064993 * d) * 0.017453292519943295, // moon mean anomaly
                F = (93.272 + 13.229350 * d) * 0.017453292519943295,
                l  = L + Math.sin(M) * 0.10976375665792339,
                b  = Math.sin(F) * 0.08950048404226922,
                dt = 385001 - 20905 * Math.cos(M);
        // The distance term varies with cos(M), from 364096 when cos M = 1 to 405906 when cos M =
        // -1.
        return  new MoonCoords(rightAscension(l, b), altitude(l, b), dt);
    }

    public final EquatorialCoords moonPosition(double D){
        double M = meanAnomaly(D),
                el = eclipticLongitude(M);
        // With a second argument of 0, rightAscension loses its tan term and altitude reduces to
        // the asin of a constant sine times sin(el).
        return new EquatorialCoords(altitude(el,0d)
                ,rightAscension(el,0d));

    }

    public final double rightAscension( double l,  double b){
        // atan2 keeps the quadrant, giving a value in (-pi, pi].
        return Math.atan2( (Math.sin(l) * Math.cos(0.40909994067971484) - Math.tan(b) * Math.sin(0.40909994067971484)), Math.cos(l));
    }

    public final double localSiderealTime( double d,  double lw){
        return (360.9856235 * d + 280.16) * 0.017453292519943295 - lw;
    }

    public final double meanAnomaly(double d){
        return (0.98560028 * d + 357.5291) * 0.017453292519943295;
    }

    public final double daysSinceJ2000(LocalDate d){
        // Because dates start at UTC midnight, results always end in .5; a Julian day of 2451544.5
        // gives -0.5.
        return julianDay(d) -2451545;

    }

    public final double julianDay(LocalDate d){
        // Days since the Unix epoch at UTC midnight, shifted by -0.5 and 2440588; an epoch second
        // of 0 gives 2440587.5.
        return  d.atStartOfDay(ZoneOffset.UTC).toEpochSecond()/(double) 86400 - 0.5 + 2440588;
    }
}

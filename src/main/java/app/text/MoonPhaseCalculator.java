/*
 * Computes the moon's phase and its place in the sky for an observer's latitude and longitude in
 * degrees and a default date, all held in final fields set by the constructor. getMoonPhase
 * classifies a day by comparing that day's phase fraction with the next day's through phaseIndex,
 * which selects both the MoonPhase value and its emoji. getMoonPosition converts the observer's
 * coordinates to radians and combines MoonMath results into a MoonPosition. findNextDateOfPhase
 * steps forward one day at a time using the same classification.
 */
package app.text;

import com.GarbeDor.sowingcalendar.utls.MoonPhase;

import org.threeten.bp.LocalDate;

public final class MoonPhaseCalculator {
    /**
     * Uses the stored date instead of the passed one when bit 0 of mask is set; marker is ignored.
     */
    public static MoonPhaseInfo getMoonPhase$default(MoonPhaseCalculator moonPhaseCalculator, LocalDate localDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            localDate = moonPhaseCalculator.date;
        }
        return moonPhaseCalculator.getMoonPhase(localDate);
    }

    public static MoonPosition getMoonPosition$default(MoonPhaseCalculator moonPhaseCalculator, LocalDate localDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            localDate = moonPhaseCalculator.date;
        }
        return moonPhaseCalculator.getMoonPosition(localDate);
    }

    /**
     * Combines two coordinate sets from MoonMath for the same day count into a Point; the first
     * value is their angular separation from the spherical law of cosines (0 to π), and the other
     * two are atan2 angles.
     */
    private final Point computeMoonPosition(LocalDate localDate) {
        MoonMath moonMath = MoonMath.INSTANCE;
        double julianDay = moonMath.daysSinceJ2000(localDate);
        EquatorialCoords moonPosition = moonMath.moonPosition(julianDay);
        MoonCoords moonCoords = moonMath.moonCoords(julianDay);
        double acos = Math.acos((Math.sin(moonPosition.getLatitude()) * Math.sin(moonCoords.getDec())) + (Math.cos(moonPosition.getLatitude()) * Math.cos(moonCoords.getDec()) * Math.cos(moonPosition.getLongitude() - moonCoords.getRa())));
        // Mean Earth-Sun distance in km
        double sunDistance = 149598000;
        return new Point(acos, Math.atan2(Math.sin(acos) * sunDistance, moonCoords.getDist() - (sunDistance * Math.cos(acos))), Math.atan2(Math.cos(moonPosition.getLatitude()) * Math.sin(moonPosition.getLongitude() - moonCoords.getRa()), (Math.sin(moonPosition.getLatitude()) * Math.cos(moonCoords.getDec())) - (Math.cos(moonPosition.getLatitude()) * Math.sin(moonCoords.getDec()) * Math.cos(moonPosition.getLongitude() - moonCoords.getRa()))));
    }

    // Maps the phase fractions of two consecutive days onto a position 0-7
    private final int phaseIndex(Point point, Point point2) {
        // Phase fraction is 0.5·angle·sign/π + 0.5, with the sign taken from the longitude, so an
        // angle of π/2 gives 0.75 for a non-negative longitude and 0.25 for a negative one.
        double latitude = (0.5d * point.getLatitude() * (point.getLongitude() < 0.0d ? -1 : 1) / 3.141592653589793d) + 0.5d;
        double latitude2 = (0.5d * point2.getLatitude() * (point2.getLongitude() >= 0.0d ? 1 : -1) / 3.141592653589793d) + 0.5d;
        int length = this.phaseFractions.length;
        int index = 0;
        int phase = 0;
        // When the fraction falls from one day to the next, the loop is skipped and the result is
        // 0, the new-moon position.
        if (latitude <= latitude2) {
            while (true) {
                if (index >= length) {
                    break;
                }
                int next = index + 1;
                float floatValue = this.phaseFractions[index].floatValue();
                // A quarter fraction crossed between the two days gives an even position 2·index;
                // e.g. 0.48 to 0.52 crosses 0.5 at index 2, giving 4.
                if (floatValue >= latitude && floatValue <= latitude2) {
                    phase = index * 2;
                    break;
                }
                // Otherwise the first fraction above today's gives the odd position in between;
                // 0.30 to 0.33 stops at 0.5, giving 2·2-1 = 3.
                if (floatValue > latitude) {
                    phase = (index * 2) - 1;
                    break;
                }
                index = next;
            }
        }
        // Crossing 1.0 at index 4 gives 8, which the modulo folds back to 0.
        return phase % 8;
    }

    private final String moonPhaseEmoji(int position) {
        switch (position) {
            case 0:
                return "🌑";
            case 1:
                return "🌒";
            case 2:
                return "🌓";
            case 3:
                return "🌔";
            case 4:
                return "🌕";
            case 5:
                return "🌖";
            case 6:
                return "🌗";
            case 7:
                return "🌘";
            default:
                throw new IllegalStateException("Moon phase position should be between 0-7");
        }
    }

    private final MoonPhase moonPhaseOf(int position) {
        switch (position) {
            case 0:
                return MoonPhase.NEW_MOON;
            case 1:
                return MoonPhase.WAXING_CRESCENT;
            case 2:
                return MoonPhase.FIRST_QUARTER;
            case 3:
                return MoonPhase.WAXING_GIBBOUS;
            case 4:
                return MoonPhase.FULL_MOON;
            case 5:
                return MoonPhase.WANING_GIBBOUS;
            case 6:
                return MoonPhase.LAST_QUARTER;
            case 7:
                return MoonPhase.WANING_CRESCENT;
            default:
                throw new IllegalStateException("Moon phase position should be between 0-7");
        }
    }

    public final MoonPhaseInfo getMoonPhase(LocalDate localDate) {
        Point computeMoonPosition = computeMoonPosition(localDate);
        LocalDate localDate2 = localDate.plusDays(1L);
        int phaseIndex = phaseIndex(computeMoonPosition, computeMoonPosition(localDate2));
        MoonPhase moonPhaseOf = moonPhaseOf(phaseIndex);
        String moonPhaseEmoji = moonPhaseEmoji(phaseIndex);
        // (1 + cos angle)/2 is 1 at an angle of 0 and 0 at π.
        double cos = (1 + Math.cos(computeMoonPosition.getLatitude())) / 2;
        return new MoonPhaseInfo(cos, (0.5d * computeMoonPosition.getLatitude() * (computeMoonPosition.getLongitude() < 0.0d ? -1 : 1) / 3.141592653589793d) + 0.5d, computeMoonPosition.getLongitude(), moonPhaseOf, moonPhaseEmoji);
    }

    public final MoonPosition getMoonPosition(LocalDate localDate) {
        // The observer longitude is negated before being converted from degrees to radians with
        // π/180.
        double negatedLongitude = -this.longitude;
        double longitudeRad = negatedLongitude * 0.017453292519943295d;
        double latitudeRad = this.latitude * 0.017453292519943295d;
        MoonMath moonMath = MoonMath.INSTANCE;
        double julianDay = moonMath.daysSinceJ2000(localDate);
        MoonCoords moonCoords = moonMath.moonCoords(julianDay);
        double localSiderealTime = moonMath.localSiderealTime(julianDay, longitudeRad) - moonCoords.getRa();
        double angularDistance = moonMath.angularDistance(localSiderealTime, latitudeRad, moonCoords.getDec());
        double atan2 = Math.atan2(Math.sin(localSiderealTime), (Math.tan(latitudeRad) * Math.cos(moonCoords.getDec())) - (Math.sin(moonCoords.getDec()) * Math.cos(localSiderealTime)));
        // The returned altitude adds MoonMath's refraction correction to the computed angle.
        double altitude = angularDistance + moonMath.atmosphericRefraction(angularDistance);
        return new MoonPosition(altitude, moonMath.parallacticAngle(localSiderealTime, latitudeRad, moonCoords.getDec()), moonCoords.getDist(), atan2);
    }

    /**
     * The start date itself is returned if it already matches; each later day is tested against
     * the day after it, as in getMoonPhase.
     */
    public final LocalDate findNextDateOfPhase(MoonPhase moonPhase) {
        LocalDate localDate = this.date;
        Point computeMoonPosition = computeMoonPosition(localDate);
        LocalDate localDate2 = localDate.plusDays(1L);
        while (true) {
            if (moonPhaseOf(phaseIndex(computeMoonPosition, computeMoonPosition(localDate2))) == moonPhase) {
                return localDate;
            }
            localDate = localDate.plusDays(1L);
            computeMoonPosition = computeMoonPosition(localDate);
            localDate2 = localDate.plusDays(1L);
        }
    }

    public MoonPhaseCalculator(double latitude, double longitude, LocalDate date) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        // Quarter steps of the phase fraction, in ascending order, which the scan in phaseIndex
        // relies on.
        this.phaseFractions = new Float[]{0.0F, 0.25F, 0.5F, 0.75F, 1.0F};
    }

    /**
     * Observer latitude and longitude in degrees, converted to radians in getMoonPosition.
     */
    private final double latitude;
    private final double longitude;
    /**
     * Default date used by findNextDateOfPhase and by the $default helpers.
     */
    private final LocalDate date;
    private final Float[] phaseFractions;
}

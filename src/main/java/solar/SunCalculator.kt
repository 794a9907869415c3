package solar

import java.util.Calendar
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin

/**
 * Sunrise, sunset, solar noon and civil twilight after the sunrise equation (mean anomaly,
 * equation of centre, ecliptic longitude, declination, hour angle), good to about a minute.
 */
object SunCalculator
{
    private const val J2000 = 2451545.0
    private const val JULIAN_UNIX_EPOCH = 2440587.5
    private const val MS_PER_DAY = 86400000.0
    private const val OBLIQUITY = 23.4397

    // Altitudes of the sun's centre: upper limb on the horizon with refraction, and civil twilight.
    private const val RISE_SET_ALTITUDE = -0.833
    private const val CIVIL_TWILIGHT_ALTITUDE = -6.0

    /**
     * Sun events of the calendar day that contains [date]; the results are given in the zone of
     * [date]. Longitude is east-positive, both in degrees.
     */
    fun calculate(latitude: Double, longitude: Double, date: Calendar): SunTimes
    {
        // Local midday of the given day, as a Julian date.
        val midday = date.clone() as Calendar
        midday.set(Calendar.HOUR_OF_DAY, 12)
        midday.set(Calendar.MINUTE, 0)
        midday.set(Calendar.SECOND, 0)
        midday.set(Calendar.MILLISECOND, 0)
        val julianMidday = midday.timeInMillis / MS_PER_DAY + JULIAN_UNIX_EPOCH

        // Day number since J2000 of the solar noon nearest that midday.
        val n = (julianMidday - J2000 + longitude / 360.0 - 0.0008).roundToLong()
        val meanSolarNoon = n + 0.0008 - longitude / 360.0

        val meanAnomaly = normalize(357.5291 + 0.98560028 * meanSolarNoon)
        val m = Math.toRadians(meanAnomaly)
        val centre = 1.9148 * sin(m) + 0.0200 * sin(2 * m) + 0.0003 * sin(3 * m)
        val eclipticLongitude = Math.toRadians(normalize(meanAnomaly + centre + 180.0 + 102.9372))
        val transit = J2000 + meanSolarNoon + 0.0053 * sin(m) - 0.0069 * sin(2 * eclipticLongitude)
        val declination = asin(sin(eclipticLongitude) * sin(Math.toRadians(OBLIQUITY)))

        val cosRiseSet = cosHourAngle(latitude, declination, RISE_SET_ALTITUDE)
        val riseSetAngle = hourAngle(cosRiseSet)
        val twilightAngle = hourAngle(cosHourAngle(latitude, declination, CIVIL_TWILIGHT_ALTITUDE))

        val lengthHours = when {
            riseSetAngle != null -> riseSetAngle / PI * 24.0
            // Below -1 the sun stays above the horizon all day, above 1 below it.
            cosRiseSet < -1.0 -> 24.0
            else -> 0.0
        }

        return SunTimes(
            rise = riseSetAngle?.let { toCalendar(transit - it / (2 * PI), date) },
            set = riseSetAngle?.let { toCalendar(transit + it / (2 * PI), date) },
            noon = toCalendar(transit, date),
            dawn = twilightAngle?.let { toCalendar(transit - it / (2 * PI), date) },
            dusk = twilightAngle?.let { toCalendar(transit + it / (2 * PI), date) },
            lengthHours = lengthHours
        )
    }

    // Cosine of the hour angle at which the sun's centre reaches the altitude (degrees).
    private fun cosHourAngle(latitude: Double, declination: Double, altitude: Double): Double
    {
        val phi = Math.toRadians(latitude)
        return (sin(Math.toRadians(altitude)) - sin(phi) * sin(declination)) /
                (cos(phi) * cos(declination))
    }

    // The hour angle in radians, or null when the sun never reaches that altitude this day.
    private fun hourAngle(cosOmega: Double): Double?
    {
        if (cosOmega < -1.0 || cosOmega > 1.0 || cosOmega.isNaN()) {
            return null
        }
        return acos(cosOmega)
    }

    private fun normalize(degrees: Double): Double
    {
        val d = degrees % 360.0
        return if (d < 0) d + 360.0 else d
    }

    private fun toCalendar(julian: Double, zoneOf: Calendar): Calendar
    {
        val calendar = Calendar.getInstance(zoneOf.timeZone)
        calendar.timeInMillis = ((julian - JULIAN_UNIX_EPOCH) * MS_PER_DAY).roundToLong()
        return calendar
    }
}

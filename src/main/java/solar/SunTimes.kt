package solar

import java.util.Calendar

/**
 * The sun's events of one day at one place. An event the sun does not reach that day (polar day
 * or night) is null; lengthHours is then 24 or 0.
 */
class SunTimes(
    val rise: Calendar?,
    val set: Calendar?,
    val noon: Calendar?,
    val dawn: Calendar?,
    val dusk: Calendar?,
    val lengthHours: Double
)

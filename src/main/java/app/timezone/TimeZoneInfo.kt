package app.timezone

/**
 * The time zone at a place, in the shape of the time-zone web API's answer: offsets in seconds,
 * status "OK" on success, the zone id (e.g. "Europe/Paris") and its display name.
 */
data class TimeZoneInfo(
    val dstOffset: Long,
    val rawOffset: Long,
    val status: String,
    val timeZoneId: String,
    val timeZoneName: String
)

package solar

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Writes the sun times of SunCalculator for the screen.
 */
object TimeFormatter
{
    /**
     * The time of [calendar] in its own zone: "HH:mm" (with ":ss" when [showSeconds]) when
     * [force24h] is set or the device uses the 24-hour clock, else "h:mm a".
     */
    @JvmStatic
    fun formatTime(context: Context, calendar: Calendar, showSeconds: Boolean, force24h: Boolean): FormattedTime
    {
        val use24h = force24h || DateFormat.is24HourFormat(context)
        val pattern = when {
            use24h && showSeconds -> "HH:mm:ss"
            use24h -> "HH:mm"
            showSeconds -> "h:mm:ss a"
            else -> "h:mm a"
        }
        val format = SimpleDateFormat(pattern, locale(context))
        format.timeZone = calendar.timeZone
        return FormattedTime(format.format(calendar.time))
    }

    /**
     * A length of [hours] as hours and minutes, e.g. 13.5 gives "13:30" ("13:30:00" with
     * [showSeconds]).
     */
    @JvmStatic
    fun formatDuration(context: Context, hours: Double, showSeconds: Boolean): String
    {
        val totalSeconds = (hours * 3600.0).roundToLong()
        return if (showSeconds) {
            String.format(locale(context), "%d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
        } else {
            val totalMinutes = (hours * 60.0).roundToLong()
            String.format(locale(context), "%d:%02d", totalMinutes / 60, totalMinutes % 60)
        }
    }

    private fun locale(context: Context): Locale
    {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }
}

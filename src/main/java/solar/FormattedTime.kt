package solar

/**
 * A clock time as TimeFormatter writes it, e.g. "06:42".
 */
class FormattedTime(val text: CharSequence)

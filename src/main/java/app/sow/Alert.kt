package app.sow

/**
 * One row of ALERTS, a reminder. Only ID_A is non-null.
 */
data class Alert(
    val ID_A: Int,
    val NAME_A: String?,
    val DESC_A: String?,
    val ID_V_A: Int?,
    val ID_P_A: Int?,
    val ACTION_A: String?,
    val YEAR_A: Int?,
    val MONTH_A: Int?,
    val DAY_A: Int?,
    val HOUR_A: Int?,
    val MIN_A: Int?,
    val IS_REP_A: Int?,
    val WEEK_A: String?,
    val MONTHS_A: String?,
    val ENABLED_A: Int?,
    val VIBRATION_A: Int?,
    val FUTURE1_A: String?,
    val FUTURE2_A: String?,
    val FUTURE3_A: String?,
    val FUTURE4_A: String?,
    val FUTURE5_A: String?
)

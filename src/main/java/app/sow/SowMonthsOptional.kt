/*
 * Holds one sowing-month record whose month, Notif and UpdDate values may be null, and turns it
 * into a SowMonths.
 */
package app.sow

data class SowMonthsOptional(
    val ID_V: Int,
    var Jan: Int?,
    var Feb: Int?,
    var Mar: Int?,
    var Apr: Int?,
    var May: Int?,
    var Jun: Int?,
    var Jul: Int?,
    var Aug: Int?,
    var Sep: Int?,
    var Oct: Int?,
    var Nov: Int?,
    var Dec: Int?,
    val Notif: Int?,
    val UpdDate: Int?
) {
    /**
     * Arguments go in by position, so this order must match the SowMonths constructor; null values
     * are passed as they are.
     */
    fun toSOWMONTHS() =
        SowMonths(ID_V, Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, Notif, UpdDate)

    override fun toString(): String =
        "SOWMONTHSS(ID_V=$ID_V, Jan=$Jan, Feb=$Feb, Mar=$Mar, Apr=$Apr, May=$May, " +
                "Jun=$Jun, Jul=$Jul, Aug=$Aug, Sep=$Sep, Oct=$Oct, Nov=$Nov, Dec=$Dec, " +
                "Notif=$Notif, UpdDate=$UpdDate)"
}

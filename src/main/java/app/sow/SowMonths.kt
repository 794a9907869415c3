package app.sow

/**
 * One row of SOWMONTHS: the user's month codes for plant ID_V. The months are var, so the
 * customize screen can write its choices back into the object it was given.
 */
data class SowMonths(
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
)

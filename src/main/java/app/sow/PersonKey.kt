package app.sow

/**
 * The primary key of a PEOPLE row: country, month, state and plant of a community record.
 */
data class PersonKey(
    var keyCountry: String? = "",
    var keyMonth: String? = "",
    var keyState: String? = "",
    var keyPlant: String? = ""
)

/*
 * Holds one record with ID_V defaulting to 0 and four nullable Int properties, printed by toString
 * under the prefix WHERETOSOW.
 */
package app.sow

data class WhereToSow(
		val ID_V: Int = 0,
		val Direct: Int?,
		val Under: Int?,
		val Window: Int?,
		val Transplant: Int?
        ) {
        override fun toString(): String {
                return "WHERETOSOW(ID_V=$ID_V, Direct=$Direct, Under=$Under, Window=$Window, Transplant=$Transplant)"
        }
}

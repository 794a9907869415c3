/*
 * Pairs an ID_V with a nullable note and prints both fields.
 */
package app.sow

data class UserNotes(
    val ID_V: Int,
    val Note: String?
) {
    override fun toString(): String =
        "USERNOTES(ID_V=$ID_V, Note=$Note)"
}

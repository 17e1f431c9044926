/*
 * Immutable value pairing a label with its click callback and an enabled flag that defaults to
 * true.
 */
package app.mellaren

data class HzMellaRenAction(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
)

/*
 * Event carrying an interaction id and a selector type, both empty by default.
 */
package ezpm.selector

data class RetrySubmit(
    val interactionId: String = "",
    val selectorType: String = "",
) : InteractionEvent()

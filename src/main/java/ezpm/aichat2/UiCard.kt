/*
 * Wraps one ChatPart so it can be used where a ChatMarker is expected.
 */
package ezpm.aichat2

data class UiCard(
    val card: ChatPart
) : ChatMarker

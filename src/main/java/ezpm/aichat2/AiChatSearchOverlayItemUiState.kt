/*
 * Immutable value pairing one search overlay item's identifier with its text.
 */
package ezpm.aichat2

data class AiChatSearchOverlayItemUiState(
    val id: String,
    val text: String,
)

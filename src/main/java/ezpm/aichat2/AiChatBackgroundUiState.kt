/*
 * Chat background as a packed ARGB color, opaque white by default, plus an image asset name.
 */
package ezpm.aichat2

data class AiChatBackgroundUiState(
    val colorArgb: Long = 0xFFFFFFFFL,
    val imageAssetName: String = "ai_bg"
)

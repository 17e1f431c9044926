package ezpm.aichat

import ezpm.aichat2.ChatMarker

/**
 * A <ui> card whose closing tag has not arrived yet; type is the card type read so far, or null.
 */
data class PendingUiBlock(
    val type: String?
) : ChatMarker

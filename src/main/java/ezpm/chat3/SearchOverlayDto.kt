/*
 * Wraps a search overlay state in a single-field data class.
 */
package ezpm.chat3

import hik.business.os.aichatviewmodel.entity.ChatPresentationSearchOverlayState

data class SearchOverlayDto(
    val overlay: ChatPresentationSearchOverlayState,
)

/*
 * Tracks whether earlier messages exist and are loading; both default to false.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatMessagePaginationState(
    val hasPrevious: Boolean = false,
    val isLoadingPrevious: Boolean = false
)

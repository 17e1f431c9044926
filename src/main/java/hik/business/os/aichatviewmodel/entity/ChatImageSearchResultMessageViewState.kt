/*
 * Holds the view state of an assistant image-search result message: its query, optional source
 * image name, result items, paging flag, target previews, selected target and expansion.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatImageSearchResultMessageViewState(
    val title: String,
    val query: String,
    val sourceImageName: String? = null,
    val items: List<ChatSearchResultItemViewState> = emptyList(),
    val hasMore: Boolean = false,
    val targetPreviews: List<ChatSearchTargetPreviewViewState> = emptyList(),
    val selectedTargetId: String? = null,
    val expanded: Boolean = false
) : ChatCustomMessageViewState {
    /**
     * The type string is fixed at this value and cannot be set through the constructor.
     */
    override val type: String = "assistant_image_search_result_message"
}

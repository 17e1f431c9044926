/*
 * Presents a text search's title, query and result rows as a custom chat message.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatTextSearchResultMessageViewState(
    val title: String,
    val query: String,
    val items: List<ChatSearchResultItemViewState> = emptyList(),
    val hasMore: Boolean = false,
    val expanded: Boolean = false,
) : ChatCustomMessageViewState {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override val type: String = "assistant_text_search_result_message"
}

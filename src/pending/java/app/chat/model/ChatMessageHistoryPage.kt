package app.chat.model

/**
 * The defaults give an empty page with hasPrevious false.
 */
data class ChatMessageHistoryPage(val messages: List<ChatMessage> = emptyList(), val hasPrevious: Boolean = false) {
}

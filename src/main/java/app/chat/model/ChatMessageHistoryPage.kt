/*
 * One page of chat messages, plus whether earlier messages exist; both default to empty.
 */
package app.chat.model

import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage

data class ChatMessageHistoryPage(val messages: List<ChatPresentationMessage> = emptyList(), val hasPrevious: Boolean = false) {
}

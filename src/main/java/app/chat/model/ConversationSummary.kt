/*
 * Summary of one chat: its ids, its title, and its creation and update times.
 */
package app.chat.model

data class ConversationSummary(val chatId: String, val title: String, val agentId: String, val createTime: Long, val updateTime: Long) {
}

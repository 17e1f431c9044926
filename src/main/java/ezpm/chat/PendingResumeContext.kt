/*
 * Holds the chat id, agent id and last user question to resume from.
 */
package ezpm.chat

data class PendingResumeContext(
    val chatId: String,
    val agentId: String,
    val lastUserQuestion: String,
)

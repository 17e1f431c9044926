/*
 * Groups chatId, messageId, an Int isLiked and a comment; all four are required, with no defaults.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class HppAiChatFeedbackDomainCommand(
    val chatId: String,
    val messageId: String,
    val isLiked: Int,
    val comment: String,
)

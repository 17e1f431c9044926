package hik.business.os.aichatComposeui.chat

/**
 * The actions that the feedback bar under an assistant message (AssistantFeedbackActions) hands
 * to its onAction: like, dislike, delete, and regenerating the latest assistant reply.
 */
enum class AiChatAction {
    AssistLike,
    AssistDislike,
    AssistDelete,
    RegenerateLatestAssistant,
}

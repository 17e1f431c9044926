package app.chat.model

/**
 * Sends the user's feedback (like, dislike, none) on an assistant message.
 */
interface ActionDefinition {
    suspend fun submitFeedback(request: AssistantFeedbackParams)
}

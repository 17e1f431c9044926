package ezpm.model

import app.chat.model.ActionDefinition
import app.chat.model.AssistantFeedbackParams

/**
 * The feedback sink of the AI chat demo module (ezpm.dispatch.ProviderB registers it, through
 * AIChatDefinitions kind 13, as app.chat.model.ActionDefinition). Written from that registration
 * and its sibling demo sources (AIChatNoop*): the demo has no server, so the feedback is not sent
 * anywhere.
 */
object ChatHistoryRepository : ActionDefinition {

    override suspend fun submitFeedback(request: AssistantFeedbackParams) {
    }
}

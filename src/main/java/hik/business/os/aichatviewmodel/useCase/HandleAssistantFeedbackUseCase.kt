/*
 * Submits assistant feedback through the action provider, then echoes the message id and feedback
 * value back as the result.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import app.chat.model.ActionDefinition
import app.chat.model.AssistantFeedbackParams
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat.AssistantFeedbackResult

class HandleAssistantFeedbackUseCase(
    private val provider: ActionDefinition,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<AssistantFeedbackParams, AssistantFeedbackResult>(dispatcher) {
    override suspend fun execute(params: AssistantFeedbackParams): AssistantFeedbackResult {
        provider.submitFeedback(params)
        // The result is built only after submitFeedback returns, and its values come from params
        // rather than from the provider; if submission throws, no result is produced.
        return AssistantFeedbackResult(
            messageId = params.messageId,
            feedbackValue = params.feedbackValue
        )
    }
}

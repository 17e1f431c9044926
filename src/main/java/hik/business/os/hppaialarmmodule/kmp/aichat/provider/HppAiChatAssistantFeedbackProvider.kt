/*
 * Sends a user's feedback on one assistant message to the chat service. The conversation is read
 * from the supplied callback on each call, and its chat id is paired with the message id from the
 * request. A missing conversation is reported to the caller, while anything thrown by the request
 * itself is dropped.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.provider

import ezpm.aichat3.ScopeCallback
import app.chat.model.ActionDefinition
import app.chat.model.AssistantFeedbackParams
import app.markers2.AiChatNetworkPort
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatConversationContext
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatFeedbackDomainCommand
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiChatSaasNetworkPort

/**
 * Submits assistant feedback for the current conversation through the network port.
 * Failures of the request are swallowed.
 */
class HppAiChatAssistantFeedbackProvider(
    private val networkPort: AiChatNetworkPort,
    private val conversationContextProvider: ScopeCallback
) : ActionDefinition {
    override suspend fun submitFeedback(
        request: AssistantFeedbackParams
    ) {
        // Runs before the request, so a null context throws to the caller and nothing is sent.
        val context = conversationContextProvider.invoke() as HppAiChatConversationContext?
            ?: throw IllegalArgumentException("Conversation context is missing.")
        // The result is discarded, so the caller cannot tell whether the feedback was stored.
        runCatching {
            (networkPort as HppAiChatSaasNetworkPort).submitMessageFeedback(
                command = HppAiChatFeedbackDomainCommand(
                    chatId = context.chatId,
                    messageId = request.messageId,
                    isLiked = when (request.feedbackValue) {
                        // For example, Liked becomes isLiked = 1 and Disliked becomes 0.
                        AssistantFeedbackValue.Liked -> 1
                        AssistantFeedbackValue.Disliked -> 0
                        // None is still sent, as 2, rather than skipped.
                        AssistantFeedbackValue.None -> 2
                    },
                    comment = ""
                )
            )
        }
    }
}

package app.chat.model

import ezpm.chat.PendingResumeContext
import ezpm.chat.params.HandleMessageActionParams
import ezpm.chat.params.SubmitComposerDraftParams
import ezpm.chat3.AssistantReplyDto

/**
 * Gets the assistant's replies: to a submitted draft, to an action on a message, and to a reply
 * that was still pending; cancel stops the reply in progress, stop ends the session's requests.
 */
interface ChatFormRepository {
    suspend fun replyForSubmit(params: SubmitComposerDraftParams): AssistantReplyDto?

    suspend fun replyForAction(params: HandleMessageActionParams): AssistantReplyDto?

    suspend fun replyForResume(pending: PendingResumeContext): AssistantReplyDto

    fun cancel()

    fun stop()
}

package ezpm.chat3

import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.hppaialarmmodule.kmp.entities.model.HppAiChatSendDomainResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * By default there are no upserts, and status, composer and placeholder updates are not deferred.
 */
data class AssistantReplyDto(
    val messages: List<ChatPresentationMessage>,
    val messageUpserts: Flow<ChatPresentationMessage> = emptyFlow(),
    val deferUserMessageStatus: Boolean = false,
    val deferComposerGeneratingState: Boolean = false,
    val deferThinkingPlaceholderCompletion: Boolean = false,
    // The server's event stream of a streaming reply (HppAiChatMessageProvider's replies); the
    // other builders send none.
    val kmpMessageStream: Flow<HppAiChatSendDomainResult> = emptyFlow(),
)

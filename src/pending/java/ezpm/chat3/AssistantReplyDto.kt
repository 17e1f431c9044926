package ezpm.chat3

import ezpm.upserts.EmptyMessageUpserts
import ezpm.upserts.MessageUpserts

/**
 * By default there are no upserts, and status, composer and placeholder updates are not deferred.
 */
data class AssistantReplyDto(
    val messages: List<*>,
    val messageUpserts: MessageUpserts = EmptyMessageUpserts.INSTANCE,
    val deferUserMessageStatus: Boolean = false,
    val deferComposerGeneratingState: Boolean = false,
    val deferThinkingPlaceholderCompletion: Boolean = false,
)

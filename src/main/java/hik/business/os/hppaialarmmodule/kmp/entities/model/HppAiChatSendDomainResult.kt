/*
 * Immutable value pairing user and AI message ids with an event type and timing.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

/**
 * Title and content default to null, while timestamp and costTime must be given.
 */
data class HppAiChatSendDomainResult(
    val userMessageId: String,
    val aiMessageId: String,
    val eventType: String,
    val title: String? = null,
    val content: String? = null,
    val timestamp: Long,
    val costTime: Long,
)

/*
 * Immutable value that bundles one outgoing chat send request.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

/**
 * Only the nullable fields and the two lists have defaults, so every other field must be passed.
 */
data class HppAiChatSendDomainCommand(
    val chatId: String,
    val agentId: String,
    val agentFunctionType: String? = null,
    val content: String,
    val currentTime: String,
    val userLanguage: String,
    val type: String? = null,
    val extra: String,
    val retry: Boolean? = null,
    val fileList: List<String> = emptyList(),
    val actions: List<String> = emptyList(),
)

/*
 * Describes a composer draft to submit. Text and thinkingMessageId have no defaults, so callers
 * must name thinkingMessageId or pass every argument before it.
 */
package ezpm.chat.params

public data class SubmitComposerDraftParams(
    val text: String?,
    val businessFunctionId: String? = null,
    val businessFunctionTitle: String? = null,
    val pictureUrls: List<String> = emptyList(),
    val isRetry: Boolean = false,
    val thinkingMessageId: String?,
    val actions: Any? = null,
    val businessExtras: Map<String, Any?> = emptyMap()
)

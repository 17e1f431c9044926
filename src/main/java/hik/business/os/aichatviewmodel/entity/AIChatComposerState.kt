/*
 * Holds the chat composer's state as one immutable value under a fixed default id, and derives
 * from it the trailing action to show and whether sending is allowed.
 */
package hik.business.os.aichatviewmodel.entity

import ezpm.identity.Identifiable

data class AIChatComposerState(
    override val id: String = "ai_chat_composer_state",
    val draftText: String = "",
    val isComposerEnabled: Boolean = true,
    val selectedBusinessFunctionId: String? = null,
    val isGenerating: Boolean = false,
    val trailingAction: ChatComposerTrailingAction = ChatComposerTrailingAction.Auto,
    val pictureUploadProgress: Map<String, Float> = emptyMap(),
    val stoppedThinkingMessageIds: Set<String> = emptySet(),
    val showAddAction: Boolean = true,
    val isQuickSearchActionVisible: Boolean = true,
    val isIconInLine: Boolean? = null,
    val composerTagText: String = "",
    val isComposerTagVisible: Boolean = false
) : Identifiable {
    /**
     * While generating, the stop-search action overrides the stored trailingAction, so Auto
     * applies only when idle.
     */
    val resolvedTrailingAction: ChatComposerTrailingAction
        get() = when {
            isGenerating -> ChatComposerTrailingAction.StopSearch
            else -> trailingAction
        }

    /**
     * A whitespace-only draft such as "  " keeps sending disabled even when the composer is
     * enabled.
     */
    val isSendEnabled: Boolean
        get() = isComposerEnabled && draftText.isNotBlank()
}

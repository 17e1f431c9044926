/*
 * Holds an immutable snapshot of the chat composer's display state: input text, business-function
 * selection, visibility flags for quick search, attachment and trailing actions, layout styles,
 * attachments and upload progress. Every field has a default, so a bare constructor gives an
 * enabled composer with empty text, sending disabled and the attachment panel collapsed. The
 * selected business function is kept only as an id and looked up in the item list when needed.
 */
package ezpm.aichat2

import hik.business.os.aichatviewmodel.entity.ChatComposerTrailingAction

/**
 * Modes and styles are plain strings: trailingAction defaults to the raw value of
 * ChatComposerTrailingAction.Auto, the normal and inputting layouts to "simple" and "stacked", and
 * inputMaxLength to 256.
 */
data class AiChatComposerUiState(
    val text: String = "",
    val placeholderText: String = "",
    val quickSearchActionTitle: String = "",
    val businessFunctionItems: List<AiChatBusinessFunctionUiState> = emptyList(),
    val selectedBusinessFunctionId: String? = null,
    val isComposerEnabled: Boolean = true,
    val isQuickSearchActionVisible: Boolean = true,
    val showsQuickSearchAction: Boolean = true,
    val isAttachmentActionVisible: Boolean = true,
    val showAddAction: Boolean = true,
    val showBuiltinPictureAction: Boolean = true,
    val isAttachmentPanelExpanded: Boolean = false,
    val isTrailingActionVisible: Boolean = true,
    val trailingAction: String = ChatComposerTrailingAction.Auto.rawValue,
    val isSendEnabled: Boolean = false,
    val isGenerating: Boolean = false,
    val isIconInLine: Boolean? = null,
    val normalLayoutStyle: String = "simple",
    val inputtingLayoutStyle: String = "stacked",
    val shouldRequestFocus: Boolean = false,
    val attachmentItems: List<AiChatAttachmentItemUiState> = emptyList(),
    val pictureUploadProgress: Map<String, Double> = emptyMap(),
    val voiceLanguage: String = "",
    val thinkingText: String = "",
    val composerTagText: String = "",
    val isComposerTagVisible: Boolean = false,
    val inputMaxLength: Int = 256,
    val normalActions: List<String> = emptyList(),
    val inputtingActions: List<String> = emptyList(),
    // Quick actions that AiChatPage hands to the composer when its caller passes some.
    val quickActions: List<ezpm.aichat.AiChatQuickAction> = emptyList(),
) {
    // Scans businessFunctionItems in order, so the first item with a duplicate id wins; returns
    // null on an empty list or when no id matches.
    fun findSelectedBusinessFunction(): AiChatBusinessFunctionUiState? {
        return businessFunctionItems.firstOrNull { it.id == selectedBusinessFunctionId }
    }
}

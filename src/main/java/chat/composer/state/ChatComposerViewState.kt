/*
 * Holds one immutable snapshot of a chat input composer's screen: text, placeholder, enablement,
 * visibility flags, layout styles, action lists and upload progress. Implementing ViewState lets
 * it serve as that interface's view state type.
 */
package chat.composer.state

import hik.business.os.aichatviewmodel.entity.ChatAttachmentActionItem
import hik.business.os.aichatviewmodel.entity.ChatBusinessFunctionItem
import hik.business.os.aichatviewmodel.entity.ChatComposerActionItem
import hik.business.os.aichatviewmodel.entity.ChatComposerLayoutStyle
import hik.business.os.aichatviewmodel.entity.ChatKeyboardPresentation
import ezpm.interaction.ViewState

/**
 * All properties are val, so a change means building a new instance, usually with the data-class
 * copy(), which keeps every field not named. Only showPageEmpty and showPageError have defaults
 * (false); every other field must be passed. Both selectedBusinessFunctionId and isIconInLine
 * accept null. Equality and hashCode cover every property, including the lists and the
 * pictureUploadProgress map.
 */
data class ChatComposerViewState(
    val isLoading: Boolean,
    val showPageEmpty: Boolean = false,
    val showPageError: Boolean = false,
    val composerText: String,
    val composerPlaceholderText: String,
    val isComposerEnabled: Boolean,
    val composerTrailingAction: String,
    val isGenerating: Boolean,
    val isSendEnabled: Boolean,
    val selectedBusinessFunctionId: String?,
    val pictureUploadProgress: Map<String, Double>,
    val showAddAction: Boolean,
    val isQuickSearchActionVisible: Boolean,
    val isIconInLine: Boolean?,
    val thinkingText: String,
    val composerTagText: String,
    val isComposerTagVisible: Boolean,
    val defaultPlaceholderText: String,
    val quickSearchActionTitle: String,
    val isAttachmentActionVisible: Boolean,
    val isTrailingActionVisible: Boolean,
    val attachmentActionItems: List<ChatAttachmentActionItem>,
    val businessFunctionItems: List<ChatBusinessFunctionItem>,
    val voiceLanguage: String,
    val showBuiltinPictureAction: Boolean,
    val showsQuickSearchAction: Boolean,
    val showsBusinessFunctionSelection: Boolean,
    val showsAttachmentAction: Boolean,
    val inputMaxLength: Int,
    val normalLayoutStyle: ChatComposerLayoutStyle,
    val inputtingLayoutStyle: ChatComposerLayoutStyle,
    val recognitionLanguage: String,
    val keyboardPresentation: ChatKeyboardPresentation,
    val normalActions: List<ChatComposerActionItem>,
    val inputtingActions: List<ChatComposerActionItem>
) : ViewState

package hik.business.os.aichatviewmodel.viewmodel.chatComposer

import chat.composer.state.ChatComposerViewState
import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.ChatBusinessFunctionItem

/**
 * The part of the composer's view state that follows the composer store. Written from
 * ChatComposerViewModel's two calls (InitView and every store emission): the store snapshot plus
 * the placeholder and business-function items that the view model picks are turned into this model
 * (toUiModel), and the view state takes it over (applyUiModel); fields the store does not hold keep
 * their values.
 */
internal data class ChatComposerUiModel(
    val composerText: String,
    val placeholderText: String,
    val isComposerEnabled: Boolean,
    val trailingAction: String,
    val isGenerating: Boolean,
    val isSendEnabled: Boolean,
    val selectedBusinessFunctionId: String?,
    val pictureUploadProgress: Map<String, Double>,
    val showAddAction: Boolean,
    val isQuickSearchActionVisible: Boolean,
    val isIconInLine: Boolean?,
    val composerTagText: String,
    val isComposerTagVisible: Boolean,
    val businessFunctionItems: List<ChatBusinessFunctionItem>,
)

internal fun AIChatComposerState.toUiModel(
    defaultPlaceholderText: String,
    businessFunctionItems: List<ChatBusinessFunctionItem>,
): ChatComposerUiModel = ChatComposerUiModel(
    composerText = draftText,
    placeholderText = defaultPlaceholderText,
    isComposerEnabled = isComposerEnabled,
    // The view state carries the trailing action as its raw value, as ChatStateMapper reads it.
    trailingAction = resolvedTrailingAction.rawValue,
    isGenerating = isGenerating,
    isSendEnabled = isSendEnabled,
    selectedBusinessFunctionId = selectedBusinessFunctionId,
    pictureUploadProgress = pictureUploadProgress.mapValues { (_, progress) -> progress.toDouble() },
    showAddAction = showAddAction,
    isQuickSearchActionVisible = isQuickSearchActionVisible,
    isIconInLine = isIconInLine,
    composerTagText = composerTagText,
    isComposerTagVisible = isComposerTagVisible,
    businessFunctionItems = businessFunctionItems,
)

internal fun ChatComposerViewState.applyUiModel(model: ChatComposerUiModel): ChatComposerViewState = copy(
    composerText = model.composerText,
    composerPlaceholderText = model.placeholderText,
    isComposerEnabled = model.isComposerEnabled,
    composerTrailingAction = model.trailingAction,
    isGenerating = model.isGenerating,
    isSendEnabled = model.isSendEnabled,
    selectedBusinessFunctionId = model.selectedBusinessFunctionId,
    pictureUploadProgress = model.pictureUploadProgress,
    showAddAction = model.showAddAction,
    isQuickSearchActionVisible = model.isQuickSearchActionVisible,
    isIconInLine = model.isIconInLine,
    composerTagText = model.composerTagText,
    isComposerTagVisible = model.isComposerTagVisible,
    businessFunctionItems = model.businessFunctionItems,
)

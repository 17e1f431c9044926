/*
 * Converts the chat main, composer, quick search panel and search overlay view states into one
 * AiChatFeatureUiState for the UI layer. toHeaderViewState builds each section on its own: top
 * bar, assistant header, filtered messages, composer, quick search panel and search overlay. It
 * then combines them with the pagination, loading, error, empty and feedback flags. Two extension
 * helpers handle the repeated conversions: text style configs become Compose TextStyles, and quick
 * search options become option UI states. The object keeps no state, and each call reads only its
 * arguments.
 */
package ezpm.aichat2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment

import app.chat.providers.ChatMainViewState
import chat.composer.state.ChatComposerViewState
import ezpm.quicksearch.QuickSearchOptionViewState
import ezpm.quicksearch.QuickSearchPanelViewState
import app.search.SearchOverlayViewState

import hik.business.os.aichatviewmodel.entity.AiTextStyleConfig
import hik.business.os.aichatviewmodel.entity.ChatMessageKind

/**
 * The two helpers are member extensions, so callers outside this object need ChatStateMapper in
 * scope, for example through with(ChatStateMapper).
 */
object ChatStateMapper {

    /**
     * Messages are filtered before they are mapped, so dropped placeholders never reach the UI.
     * For example, an assistant markdown message is removed when it has isThinking null, status
     * "streaming", all texts blank and all lists empty. The same message is kept if a single
     * suggestion is present, if isThinking is true, or if status is "stopped". Every history and
     * favorite item must be non-null, because the item!! calls throw NullPointerException on a
     * null element.
     */
    fun toHeaderViewState(
        chatMain: ChatMainViewState,
        chatComposer: ChatComposerViewState,
        quickSearchPanel: QuickSearchPanelViewState,
        searchOverlay: SearchOverlayViewState,
        inputText: String?,
    ): AiChatFeatureUiState {
        // The logo comes from the compact logo asset, and the auto-logo flag is read from the
        // assistant header config, not from the top bar. A null style config gives a null
        // TextStyle instead of a default one.
        val topBar = chatMain.topBarConfig
        val topBarState = AiChatTopBarUiState(
            titleText = topBar.titleText,
            subtitleText = topBar.subtitleText,
            isBackButtonVisible = topBar.isBackButtonVisible,
            isSettingsButtonVisible = topBar.isSettingsButtonVisible,
            logoAssetName = topBar.compactLogoAssetName,
            isAutoLogoFromHeaderEnabled = chatMain.assistantHeaderConfig.isTopBarAutoLogoEnabled,
            backIconAssetName = topBar.backIconAssetName,
            settingsIconAssetName = topBar.settingsIconAssetName,
            iconSizeDp = topBar.iconSizeDp,
            titleTextStyle = topBar.titleTextStyleConfig?.toTextStyle(),
            subtitleTextStyle = topBar.subtitleTextStyleConfig?.toTextStyle(),
            titleAlignment = if (topBar.isTitleCentered) {
                // This case is used only when isTitleCentered is true.
                HzTopNavigationSingleLineTitleAlignment.Center
            } else {
                // When the title is not centered, its alignment follows the theme's layout
                // direction instead of a fixed side.
                HzTopNavigationSingleLineTitleAlignment.FollowThemeDirection
            },
        )
        // The header fields are copied unchanged, so visibility is decided entirely upstream in
        // the assistant header config.
        val assistantHeader = AiChatAssistantHeaderUiState(
            isVisible = chatMain.assistantHeaderConfig.isViewVisible,
            iconAssetName = chatMain.assistantHeaderConfig.iconAssetName,
            text = chatMain.assistantHeaderConfig.text,
        )
        // Skips empty assistant markdown placeholders that are neither thinking nor stopped.
        val messages = chatMain.messages.filterNot { message ->
            message.messageKind == ChatMessageKind.AssistantMarkdownMessage.rawValue &&
                message.isThinking != true &&
                message.status != "stopped" &&
                message.markdownText.isNullOrBlank() &&
                message.plainText.isNullOrBlank() &&
                message.customMessageType.isNullOrBlank() &&
                message.customPayloadJson.isNullOrBlank() &&
                message.titleText.isNullOrBlank() &&
                message.descriptionText.isNullOrBlank() &&
                message.thoughtSteps.isEmpty() &&
                message.categories.isEmpty() &&
                message.suggestions.isEmpty() &&
                message.actions.isEmpty()
        }.map { message ->
            AiChatMessageUiState(
                id = message.id,
                messageKind = message.messageKind,
                isFromCurrentUser = message.isFromCurrentUser,
                status = message.status,
                timestampText = message.timestampText,
                showsTimestamp = message.showsTimestamp,
                customMessageType = message.customMessageType,
                customViewState = message.customViewState,
                customPayloadJson = message.customPayloadJson,
                plainText = message.plainText,
                markdownText = message.markdownText,
                localImageReference = message.localImageReference,
                localImageReferences = message.localImageReferences,
                titleText = message.titleText,
                descriptionText = message.descriptionText,
                promptHintText = message.promptHintText,
                logoAssetName = message.logoAssetName,
                actionTitle = message.actionTitle,
                searchSuggestionProductLine = message.searchSuggestionProductLine,
                tagTexts = message.tagTexts,
                categories = message.categories.map { category ->
                    AiChatMessageCategoryUiState(
                        id = category.id,
                        titleText = category.titleText,
                        iconAssetName = category.iconAssetName,
                    )
                },
                suggestions = message.suggestions.map { suggestion ->
                    AiChatMessageSuggestionUiState(
                        id = suggestion.id,
                        text = suggestion.text,
                        iconAssetName = suggestion.iconAssetName,
                    )
                },
                actions = message.actions.map { action ->
                    AiChatMessageActionUiState(
                        id = action.id,
                        label = action.label,
                    )
                },
                isThinking = message.isThinking,
                isResponseCompleted = message.isResponseCompleted,
                showsThoughtHeader = message.showsThoughtHeader,
                thoughtSteps = message.thoughtSteps.map { step ->
                    AiChatThoughtStepUiState(
                        title = step.title,
                        status = step.status?.rawValue,
                        detail = step.detail,
                    )
                },
                isFeedbackEnabled = message.isFeedbackEnabled,
                isRefreshEnabled = message.isRefreshEnabled,
                assistantFeedbackValue = message.assistantFeedbackValue,
                mergesIntoPreviousBubble = message.mergesIntoPreviousBubble,
                remoteMessageId = message.remoteMessageId,
                bubbleSegmentIndex = message.bubbleSegmentIndex,
            )
        }
        // Only a null inputText falls back to the stored composer text. With inputText null and
        // composerText "hi", the text is "hi". With inputText "", the text is "", because an empty
        // string still overrides. The enum-typed layout styles, attachment kinds and action lists
        // are passed as their rawValue.
        val composer = AiChatComposerUiState(
            text = inputText ?: chatComposer.composerText,
            placeholderText = chatComposer.composerPlaceholderText,
            quickSearchActionTitle = chatComposer.quickSearchActionTitle,
            businessFunctionItems = if (chatComposer.showsBusinessFunctionSelection) {
                // The business function items are exposed only while selection is shown.
                // selectedBusinessFunctionId is still passed through when they are hidden, so it
                // can name an item that is not in the list.
                chatComposer.businessFunctionItems.map { item ->
                    AiChatBusinessFunctionUiState(
                        id = item.id,
                        titleText = item.titleText,
                        iconAssetName = item.iconAssetName,
                        focusedPlaceholderText = item.focusedPlaceholderText,
                        isChangeVoiceInputAppearanceWhenClick = item.isChangeVoiceInputAppearanceWhenClick,
                    )
                }
            } else {
                // When selection is off, the list is empty even if chatComposer holds items.
                emptyList()
            },
            selectedBusinessFunctionId = chatComposer.selectedBusinessFunctionId,
            isComposerEnabled = chatComposer.isComposerEnabled,
            isQuickSearchActionVisible = chatComposer.isQuickSearchActionVisible,
            showsQuickSearchAction = chatComposer.showsQuickSearchAction,
            isAttachmentActionVisible = chatComposer.isAttachmentActionVisible,
            showAddAction = chatComposer.showAddAction,
            showBuiltinPictureAction = chatComposer.showBuiltinPictureAction,
            isTrailingActionVisible = chatComposer.isTrailingActionVisible,
            trailingAction = chatComposer.composerTrailingAction,
            isSendEnabled = chatComposer.isSendEnabled,
            isGenerating = chatComposer.isGenerating,
            isIconInLine = chatComposer.isIconInLine,
            normalLayoutStyle = chatComposer.normalLayoutStyle.rawValue,
            inputtingLayoutStyle = chatComposer.inputtingLayoutStyle.rawValue,
            attachmentItems = chatComposer.attachmentActionItems.map { item ->
                AiChatAttachmentItemUiState(
                    id = item.id,
                    titleText = item.titleText,
                    kind = item.kind.rawValue,
                    iconAssetName = item.iconAssetName,
                )
            },
            pictureUploadProgress = chatComposer.pictureUploadProgress,
            voiceLanguage = chatComposer.voiceLanguage,
            thinkingText = chatComposer.thinkingText,
            composerTagText = chatComposer.composerTagText,
            isComposerTagVisible = chatComposer.isComposerTagVisible,
            inputMaxLength = chatComposer.inputMaxLength,
            normalActions = chatComposer.normalActions.map { it.rawValue },
            inputtingActions = chatComposer.inputtingActions.map { it.rawValue },
        )
        // Each tab maps its detail, attribute, monitor point and date option lists through
        // toQuickSearchItemState, which keeps their order. The tab order also follows the source.
        val quickSearchPanelState = AiChatQuickSearchPanelUiState(
            defaultTabId = quickSearchPanel.defaultTabId,
            actionTitleText = quickSearchPanel.actionTitleText,
            summaryPlaceholderText = quickSearchPanel.summaryPlaceholderText,
            summaryText = quickSearchPanel.summaryText,
            isVisible = quickSearchPanel.isVisible,
            tabs = quickSearchPanel.tabs.map { tab ->
                AiChatQuickSearchTabUiState(
                    id = tab.id,
                    titleText = tab.titleText,
                    iconKey = tab.iconKey,
                    contentKind = tab.contentKind,
                    detailOptions = tab.detailOptions.map { it.toQuickSearchItemState() },
                    attributeOptions = tab.attributeOptions.map { it.toQuickSearchItemState() },
                    monitorPointSectionTitleText = tab.monitorPointSectionTitleText,
                    monitorPointOptions = tab.monitorPointOptions.map { it.toQuickSearchItemState() },
                    dateSectionTitleText = tab.dateSectionTitleText,
                    dateOptions = tab.dateOptions.map { it.toQuickSearchItemState() },
                    placeholderTitleText = tab.placeholderTitleText,
                    placeholderMessageText = tab.placeholderMessageText,
                    placeholderEmptyStateText = tab.placeholderEmptyStateText,
                )
            },
        )
        // History and favorites share one item type, with the same id and text.
        val searchOverlayState = AiChatSearchOverlayUiState(
            isAutoShowOnFocus = searchOverlay.isAutoShowOnFocus,
            historySectionTitleText = searchOverlay.historySectionTitleText,
            favoritesSectionTitleText = searchOverlay.favoritesSectionTitleText,
            clearActionTitleText = searchOverlay.clearActionTitleText,
            activeGroup = searchOverlay.activeGroup,
            isCollapsed = searchOverlay.isCollapsed,
            historyItems = searchOverlay.historyItems.map { item ->
                AiChatSearchOverlayItemUiState(
                    id = item!!.id,
                    text = item.text,
                )
            },
            favoriteItems = searchOverlay.favoriteItems.map { item ->
                AiChatSearchOverlayItemUiState(
                    id = item!!.id,
                    text = item.text,
                )
            },
        )
        // ChatPaginationState and AssistantFeedbackOptions are built with positional arguments.
        // The flags must therefore stay in the order of those constructors' parameters:
        // previous-page availability before loading, and then copy, refresh, delete and the user
        // copy popup.
        return AiChatFeatureUiState(
            topBar = topBarState,
            assistantHeader = assistantHeader,
            messages = messages,
            composer = composer,
            quickSearchPanel = quickSearchPanelState,
            searchOverlay = searchOverlayState,
            messagePagination = ChatPaginationState(
                chatMain.hasPreviousMessages,
                chatMain.isLoadingPreviousMessages,
            ),
            isLoading = chatMain.isLoading,
            showPageError = chatMain.showPageError,
            showPageEmpty = chatMain.showPageEmpty,
            welcomeMessageLogoAssetName = chatMain.welcomeMessageLogoAssetName,
            loadingPresentation = chatMain.loadingPresentation,
            assistantFeedbackActionOptions = AssistantFeedbackOptions(
                chatMain.showsFeedbackCopyAction,
                chatMain.showsFeedbackRefreshAction,
                chatMain.showsFeedbackDeleteAction,
                chatMain.showsUserMessageCopyPopup,
            ),
        )
    }

    /**
     * Missing sizes become TextUnit.Unspecified rather than zero, so a style merged with this one
     * keeps its own size and line height. For example, fontSizeSp 16 with a null lineHeightSp
     * gives 16.sp with an unspecified line height. A null fontWeight leaves the weight unset. A
     * non-null weight goes through the FontWeight constructor, which requires a value in 1..1000.
     */
    fun AiTextStyleConfig.toTextStyle(): TextStyle {
        return TextStyle(
            fontSize = fontSizeSp?.sp ?: TextUnit.Unspecified,
            fontWeight = fontWeight?.let(::FontWeight),
            lineHeight = lineHeightSp?.sp ?: TextUnit.Unspecified,
        )
    }

    /**
     * Copies each field one to one. The accessory colors stay as the given hex strings and are not
     * parsed here.
     */
    fun QuickSearchOptionViewState.toQuickSearchItemState(): AiChatQuickSearchOptionUiState {
        return AiChatQuickSearchOptionUiState(
            id = id,
            titleText = titleText,
            accessoryKind = accessoryKind,
            accessoryColorHexArgb = accessoryColorHexArgb,
            accessorySecondaryColorHexArgb = accessorySecondaryColorHexArgb,
            accessorySymbolName = accessorySymbolName,
        )
    }
}

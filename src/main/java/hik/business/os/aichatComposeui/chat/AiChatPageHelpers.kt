package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ezpm.aichat2.AiChatFeatureUiState
import ezpm.aichat2.AiChatMessageSuggestionUiState
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AiChatTopBarUiState
import hik.business.os.aichatComposeui.lib.R

// Helpers and small composables that AiChatPage calls and no file held; each is written from its
// call sites in AiChatPage.

/**
 * The messages the list shows, in the order given (AiChatPage passes them newest first for its
 * reversed list); the call site draws each one as one list item and shows no filter.
 */
fun buildDisplayMessages(messages: List<AiChatMessageUiState>): List<AiChatMessageUiState> = messages

/**
 * The key (buildMessageKey) of the assistant message still being produced: the last one that is
 * thinking or whose response is not completed; null when none is.
 */
fun streamingMessageKey(messages: List<AiChatMessageUiState>): String? {
    return messages.lastOrNull { !it.isFromCurrentUser && (it.isThinking == true || !it.isResponseCompleted) }
        ?.let { buildMessageKey(it.bubbleSegmentIndex, it.id) }
}

/**
 * The list index of the intro (welcome) message, whose visibility decides whether the top bar
 * shows the logo; null when the list holds none.
 */
fun introItemIndex(displayMessages: List<AiChatMessageUiState>): Int? {
    return displayMessages.indexOfFirst { it.messageKind == "assistant_welcome_message" }.takeUnless { it == -1 }
}

/** The top bar's full height in pixels: the status bar inset plus the bar itself. */
fun topBarHeightPx(statusBarTopPx: Int, barHeightPx: Int): Int = statusBarTopPx + barHeightPx

/**
 * The suggestion panel shows while the input has focus and the keyboard or a panel is up
 * (contentBottom > 0), and not while the overlay is open.
 */
fun shouldShowSuggestions(contentBottom: Int, isInputFocused: Boolean, isOverlayVisible: Boolean): Boolean {
    return isInputFocused && contentBottom > 0 && !isOverlayVisible
}

/**
 * The top bar follows its own visibility flag: the overlay is laid out below it (top padding of
 * the bar's height) and the suggestion panel takes the list's place with no top spacing, so
 * neither hides it.
 */
fun shouldShowTopBar(isTopBarVisible: Boolean, isOverlayVisible: Boolean, isShowingSuggestions: Boolean): Boolean {
    return isTopBarVisible
}

/** The logo text shows when the bar has one and no title of its own. */
fun shouldShowLogoText(logoText: String, titleText: String?, hasLogoIcon: Boolean): Boolean {
    return logoText.isNotBlank() && titleText.isNullOrBlank()
}

/**
 * The logo icon shows when there is one, beside the logo text, or alone while the intro item is
 * off screen (so the logo never shows twice).
 */
fun shouldShowTopBarLogo(hasLogoIcon: Boolean, isIntroVisible: Boolean, showsLogoText: Boolean): Boolean {
    return hasLogoIcon && (showsLogoText || !isIntroVisible)
}

/** An assistant reply (a markdown answer), not a user message. */
fun isAnswerMessage(message: AiChatMessageUiState): Boolean {
    return !message.isFromCurrentUser && message.messageKind == "assistant_markdown_message"
}

/**
 * The input bar counts the assistant as still answering while a reply is generated or a reply's
 * typing animation is running (animatingMessageKey set).
 */
fun isAwaitingReply(
    lastSettledMessage: AiChatMessageUiState?,
    animatingMessageKey: String?,
    isGenerating: Boolean,
): Boolean {
    return isGenerating || animatingMessageKey != null
}

/** The top bar's action: the settings button, which raises onSettingClick. */
@Composable
fun TopBarActions(topBar: AiChatTopBarUiState, callbacks: AiChatPageCallbacks) {
    Box(modifier = Modifier.padding(horizontal = 8.dp).clickable { callbacks.onSettingClick() }) {
        DefaultSettingIcon(topBar)
    }
}

/**
 * The page's overlay panel (state.quickSearchPanel, shown while its isVisible is set): the quick
 * search panel, whose query changes apply the selection and whose dismiss closes the overlay.
 */
@Composable
fun AiChatOverlayPanel(state: AiChatFeatureUiState, callbacks: AiChatPageCallbacks) {
    QuickSearchPanelOverlay(
        state.quickSearchPanel,
        state.quickSearchPanel.summaryText,
        callbacks.onApplyQuickSearchSelection,
        callbacks.onOverlayDismiss,
    )
}

/**
 * The suggestion panel that takes the list's place while the input has focus: a row with the
 * "more" and "close" icons, then one row per suggestion (its icon, when its asset name maps to one,
 * and its text). A tap outside the rows raises onOutsideClick.
 */
@Composable
fun SuggestionPanel(
    suggestions: List<AiChatMessageSuggestionUiState>,
    topSpacing: Dp,
    onSuggestionClick: (AiChatMessageSuggestionUiState) -> Unit,
    onMoreClick: () -> Unit,
    onCloseClick: () -> Unit,
    onOutsideClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onOutsideClick() },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = topSpacing).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_history_expand),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp).clickable { onMoreClick() },
                )
                Image(
                    painter = painterResource(R.drawable.icon_close),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp).clickable { onCloseClick() },
                )
            }
            suggestions.forEach { suggestion ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onSuggestionClick(suggestion) }.padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    getShortcutIconRes(suggestion.iconAssetName)?.let { icon ->
                        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
                    }
                    Text(text = suggestion.text)
                }
            }
        }
    }
}

package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.voiceinput.PictureItem
import app.voiceinput.VoiceInputHolder
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.AiChatBusinessFunctionUiState
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AiChatQuickSearchLabelUiState
import ezpm.aichat2.AiChatQuickSearchOptionUiState
import ezpm.aichat2.AssistantFeedbackOptions
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.ChatPartRenderer
import ezpm.input.FeaturePickerItem
import hik.business.os.aichatComposeui.lib.R
import kotlinx.coroutines.CoroutineScope

// The pieces of AiChatPage that no file holds, written from the page's call sites in their plainest
// working form (Compose building blocks, the tokens that stand, only the parameters the calls
// pass). Where a current composable of the page does the same job, they hand on to it.

/** The design spec that the input bar scales against. */
object HzComposeDesignSpec {
    // The design width is in no file: a placeholder (375, the page's scale is 1 at and above it).
    const val designWidth: Int = 375
}

/** The display font of the row's timestamp: no font file of it stands, so the default family. */
val ASDisplayFontFamily: FontFamily = FontFamily.Default

/** The secondary text colour of the row's timestamp: the core second-text token. */
val ASColorTextSecond: Color
    @Composable
    @ReadOnlyComposable
    get() = Color(AppTheme.colors.core.text.txt2th.toULong())

/** A plain text with the size in sp, as ChatMessageRow's timestamp passes it. */
@Composable
fun ASText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    fontSize: Int = 14,
    fontFamily: FontFamily = ASDisplayFontFamily,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        fontSize = fontSize.sp,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        color = color,
        textAlign = textAlign,
    )
}

/**
 * A message bubble: the optional leading content (the failed icon) beside the bubble's content.
 * The current user's bubble is filled with the brand colour at a low alpha; a bubble with a retry
 * action retries on click; a disabled one is drawn faded.
 */
@Composable
fun messageBubble(
    isFromCurrentUser: Boolean,
    messageKind: String,
    isEnabled: Boolean,
    leadingContent: (@Composable () -> Unit)? = null,
    onRetryClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Row(verticalAlignment = Alignment.Top) {
        leadingContent?.invoke()
        val fill = if (isFromCurrentUser) Color(AppTheme.colors.core.brand.brand.toULong()).copy(alpha = 0.1f) else Color.Transparent
        Box(
            modifier = Modifier
                .alpha(if (isEnabled) 1f else 0.5f)
                .background(fill, RoundedCornerShape(12.dp))
                .then(if (onRetryClick != null) Modifier.clickable(onClick = onRetryClick) else Modifier)
                .padding(if (isFromCurrentUser) 12.dp else 0.dp),
        ) {
            content()
        }
    }
}

// Called after the row of image thumbnails; nothing at its one call site shows an effect, so it
// draws nothing.
@Composable
fun finishImageRow() {
}

/** The divider of the quick search panel. */
@Composable
fun PrimaryDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier)
}

/**
 * One label line of the quick search panel: its items in a row; a click hands the item on; the
 * selected item is drawn in the brand colour when the line shows the selection.
 */
@Composable
fun LabelLineContent(
    label: AiChatQuickSearchLabelUiState,
    selectedItem: String?,
    showSelectedTag: Boolean,
    onItemClick: (AiChatQuickSearchOptionUiState) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        label.items.forEach { item ->
            val selected = showSelectedTag && item.id == selectedItem
            Text(
                text = item.titleText,
                color = if (selected) Color(AppTheme.colors.core.brand.brand.toULong()) else Color(AppTheme.colors.core.text.txt.toULong()),
                fontSize = 14.sp,
                modifier = Modifier.clickable { onItemClick(item) }.padding(vertical = 6.dp),
            )
        }
    }
}

/** A hint line of the input bar. */
@Composable
fun MessageHintRow(hint: String, scope: CoroutineScope) {
    Text(
        text = hint,
        color = ASColorTextSecond,
        fontSize = 12.sp,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    )
}

/** The input bar's feature picker: the composer's business functions; a click selects one. */
@Composable
fun SquareFeaturePickerContent(uiState: AiChatComposerUiState, actions: AiChatPageCallbacks) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        uiState.businessFunctionItems.forEach { function ->
            Text(
                text = function.titleText,
                fontSize = 14.sp,
                color = if (function.id == uiState.selectedBusinessFunctionId) Color(AppTheme.colors.core.brand.brand.toULong()) else Color(AppTheme.colors.core.text.txt.toULong()),
                modifier = Modifier.clickable { actions.onBusinessFunctionClick(function.id) }.padding(12.dp),
            )
        }
    }
}

/**
 * The bar that replaces the input while an answer is in progress: the selected function's title
 * and the composer's thinking text, within the given height (px).
 */
@Composable
fun BusinessCardFromFormInputBar(
    uiState: AiChatComposerUiState,
    selectedFunction: AiChatBusinessFunctionUiState?,
    actions: AiChatPageCallbacks,
    maxHeight: Int,
) {
    val density = androidx.compose.ui.platform.LocalDensity.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = with(density) { maxHeight.toDp() })
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        selectedFunction?.let { Text(text = it.titleText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold) }
        if (uiState.thinkingText.isNotEmpty()) {
            Text(text = uiState.thinkingText, fontSize = 14.sp, color = ASColorTextSecond)
        }
    }
}

// The voice input's text change: the call site hands the text, the composer state, the voice
// holder and the hold flag. The hold is released so the composer's text shows again, and the text
// goes to the holder's recognizer when one is set.
fun CoroutineScope.chatInputBarSpeech6(
    text: String,
    uiState: AiChatComposerUiState,
    holder: VoiceInputHolder,
    holdClearedComposerDuringResponse: MutableState<Boolean>,
) {
    holdClearedComposerDuringResponse.value = false
    holder.recognizer?.invoke(text)
}

/**
 * The chat input: the hint, the references (each dismissable), the AI selection, the feature
 * picker and a row of the upload control, the text field, the voice control and send.
 */
@Composable
fun HzChatInput(
    initialState: String,
    uploadEnabled: Boolean,
    onUploadRequest: () -> Unit,
    placeholder: String,
    onFeatureChange: (String, Boolean) -> Unit,
    onMouserIconClick: (String, Int) -> Unit,
    voiceInputEnabled: Boolean,
    voiceCancelEnabled: Boolean,
    voiceInputState: HzVoiceInputState,
    onVoiceInputButtonClick: () -> Unit,
    onVoiceCancelButtonClick: () -> Unit,
    onVoiceRetryClick: () -> Unit,
    onVoiceTextChange: (String) -> Unit,
    onVoiceSend: () -> Unit,
    onVoiceVolumeLevelSentEnd: () -> Unit,
    onVoiceAnimationRequest: (() -> Unit)?,
    speechErrorText: String?,
    showAiSelection: Boolean,
    selectedAiText: String,
    onAiSelectionClick: (() -> Unit)?,
    showKnowledgeAction: Boolean,
    showCreateConversationAction: Boolean,
    onCreateConversationClick: () -> Unit,
    references: List<PictureItem>,
    onMarkdownUrlClick: (String) -> Unit,
    showReferences: Boolean,
    modifier: Modifier = Modifier,
    maxHeight: Dp,
    messageHint: @Composable (String) -> Unit,
    featureEnabled: Boolean,
    featureItems: List<FeaturePickerItem>,
    featureContent: @Composable () -> Unit,
    onDismissClick: (String) -> Unit,
) {
    var text by remember(initialState) { mutableStateOf(initialState) }
    Column(
        modifier = modifier.heightIn(max = maxHeight),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A speech error shows as the hint; tapping it retries.
        speechErrorText?.let { Box(modifier = Modifier.clickable(onClick = onVoiceRetryClick)) { messageHint(it) } }
        if (showReferences && references.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                references.forEach { reference ->
                    Text(
                        text = reference.key,
                        fontSize = 12.sp,
                        maxLines = 1,
                        modifier = Modifier.clickable { onDismissClick(reference.key) }.padding(6.dp),
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showAiSelection) {
                Text(
                    text = selectedAiText,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .then(if (onAiSelectionClick != null) Modifier.clickable(onClick = onAiSelectionClick) else Modifier)
                        .padding(6.dp),
                )
            }
            if (showCreateConversationAction) {
                Text(
                    text = "+",
                    fontSize = 16.sp,
                    modifier = Modifier.clickable(onClick = onCreateConversationClick).padding(6.dp),
                )
            }
        }
        if (featureEnabled && featureItems.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                featureItems.forEach { item ->
                    Column(
                        modifier = Modifier.clickable(onClick = item.onClick),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(painter = painterResource(item.icon.resId), contentDescription = item.title, modifier = Modifier.size(24.dp))
                        Text(text = item.title, fontSize = 12.sp)
                    }
                }
            }
        }
        if (featureEnabled) featureContent()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (uploadEnabled) {
                InputIcon(R.drawable.chat_attachment_picture_icon, onUploadRequest)
            }
            BasicTextField(
                value = text,
                onValueChange = {
                    text = it
                    onVoiceTextChange(it)
                },
                modifier = Modifier.weight(1f).padding(vertical = 8.dp),
                textStyle = TextStyle(fontSize = 16.sp, color = Color(AppTheme.colors.core.text.txt.toULong())),
                decorationBox = { inner ->
                    Box {
                        if (text.isEmpty()) Text(text = placeholder, fontSize = 16.sp, color = ASColorTextSecond, maxLines = 1)
                        inner()
                    }
                },
            )
            if (voiceInputEnabled) {
                // While listening, the voice control cancels (when cancel is allowed); otherwise it
                // starts voice input.
                if (voiceInputState == HzVoiceInputState.Listening && voiceCancelEnabled) {
                    InputIcon(R.drawable.icon_close_small, onVoiceCancelButtonClick)
                } else {
                    InputIcon(R.drawable.img_microphone_recording_0, onVoiceInputButtonClick)
                }
            }
            InputIcon(R.drawable.icon_send, onVoiceSend)
        }
    }
}

@Composable
private fun InputIcon(resId: Int, onClick: () -> Unit) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(24.dp).clickable(onClick = onClick),
    )
}

/** A message of the current user: hands on to RenderSingleMessage; its actions go to onAction. */
@Composable
fun UserMessageItem(
    message: AiChatMessageUiState,
    streamingKey: String?,
    options: AssistantFeedbackOptions,
    onAction: (AiChatItemActionIntent) -> Unit,
) {
    RenderSingleMessage(
        message,
        // The item is handed no list state of the page's list.
        rememberLazyListState(),
        streamingKey,
        streamingKey,
        emptySet(),
        emptySet(),
        emptyMap(),
        emptySet(),
        emptyMap(),
        emptyMap(),
        null,
        options,
        { _, _, _ -> },
        {},
        { action -> if (action is AiChatItemActionIntent) onAction(action) },
    )
}

/**
 * An assistant message: hands on to RenderSingleMessage, streaming while it is the animating one
 * and not yet settled; renderer events go to onRendererAction, custom card events to onCardAction.
 */
@Composable
fun ChatMessageItem(
    message: AiChatMessageUiState,
    isAnimating: Boolean,
    isLastSettled: Boolean,
    completedTypingKeys: Set<String>,
    onTypingFinished: (String) -> Unit,
    messageRenderers: Map<String, ChatBlockRenderer>,
    onRendererAction: (String, Any?) -> Unit,
    cardRenderers: Map<String, ChatPartRenderer>,
    onCardAction: (String, Any?) -> Unit,
    isSettled: Boolean,
) {
    val key = buildMessageKey(message.bubbleSegmentIndex, message.id)
    val streamingKey = if (isAnimating && !isSettled) key else null
    RenderSingleMessage(
        message,
        // The item is handed no list state of the page's list.
        rememberLazyListState(),
        streamingKey,
        streamingKey,
        emptySet(),
        emptySet(),
        emptyMap(),
        completedTypingKeys,
        messageRenderers,
        cardRenderers,
        // The latest settled reply is the one that may offer refresh.
        if (isLastSettled) message.id else null,
        AssistantFeedbackOptions(),
        { type, _, payload -> onRendererAction(type, payload) },
        { payload -> onCardAction(message.customMessageType ?: message.messageKind, payload) },
        { payload -> onRendererAction(message.messageKind, payload) },
        onTypingFinished,
    )
}

/** An assistant markdown message: hands on to AssistantMarkdownMessageContent. */
@Composable
fun AssistantMarkdownMessage(
    message: AiChatMessageUiState,
    listState: LazyListState,
    isStreaming: Boolean,
    stoppedMarkdown: String?,
    onBlockEvent: (String, String, Any?) -> Unit,
    markdownExtras: Map<String, Any>,
    onAction: (Any?) -> Unit,
    onStreamingFinished: ((String) -> Unit)?,
) {
    AssistantMarkdownMessageContent(
        message,
        listState,
        isStreaming,
        stoppedMarkdown,
        { shown, displayText, isTyping -> onBlockEvent(shown.id, displayText, isTyping) },
        // The card renderers among the extras.
        markdownExtras.entries.mapNotNull { (type, value) -> (value as? ChatPartRenderer)?.let { type to it } }.toMap(),
        onAction,
        { key -> onStreamingFinished?.invoke(key) },
    )
}

/** An assistant custom message: hands on to AssistantCustomMessageContent. */
@Composable
fun AssistantCustomMessage(
    message: AiChatMessageUiState,
    listState: LazyListState,
    renderer: ChatBlockRenderer?,
    onAction: (Any?) -> Unit,
    isStreaming: Boolean,
    onBlockEvent: (String, String, Any?) -> Unit,
    onCustomMessageEvent: (Any?) -> Unit,
    isStopped: Boolean,
    onStreamingFinished: ((String) -> Unit)?,
) {
    AssistantCustomMessageContent(
        message,
        listState,
        renderer,
        onAction,
        !isStreaming,
        { shown, showingCursor -> onBlockEvent(shown.id, shown.messageKind, showingCursor) },
        { shown -> onCustomMessageEvent(shown) },
        isStopped,
        { key -> onStreamingFinished?.invoke(key) },
    )
}

// Which message getLastMatchingMessageText looks for shows in no file: none matches (its caller's
// null).
fun isMatchingMessage(message: AiChatMessageUiState): Boolean = false

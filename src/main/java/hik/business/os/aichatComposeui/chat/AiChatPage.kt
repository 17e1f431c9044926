/*
 * Builds an AI chat screen in Jetpack Compose and the pieces it is made of: a page scaffold, an
 * input bar, message bodies, thinking-step views and quick search panels. AiChatPage reads one
 * AiChatPageState and reverses its messages for a bottom-anchored LazyColumn. It tracks keyboard
 * height from both IME insets and the visible window frame, and hands composer state to
 * ChatInputBar and each message to its item composable. Assistant bodies go through
 * RenderSingleMessage, which picks a markdown, custom, card or user view by messageKind; the
 * markdown view types text out about one character per frame and splits <ui> JSON cards from plain
 * markdown. Every per-message set or map (settled, stopped, completed, expanded steps) is keyed by
 * the string from buildMessageKey, and step keys append "_step_" and the step index to it. Several
 * callers pass arguments by position into parameters whose names differ from the caller's, so the
 * notes below spell out those bindings.
 */
package hik.business.os.aichatComposeui.chat

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import ezpm.aichat2.AiChatPageCallbacks as ChatInputBarActions
import ezpm.aichat2.AiChatComposerUiState as ChatInputBarState
import ezpm.collections.toReadOnlyCollection
import ezpm.icon.ResourceIcon
import app.voiceinput.ChatAttachment as AttachmentConfig
import ezpm.input.FeaturePickerItem
import app.voiceinput.VoiceInputHolder
import app.voiceinput.PictureItem as ReferenceItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatBusinessFunctionUiState as BusinessFunctionUiState
import app.ui.clipRounded as composedShape
import hik.business.os.aichatComposeui.lib.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import ezpm.aichat.StringRes2
import ezpm.tokens.LocalColors
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.core.content.res.ResourcesCompat
import ezpm.aichat2.AiChatBackgroundUiState
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatTopBarUiState
import app.ui.clipRounded
import androidx.compose.foundation.layout.width
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import ezpm.aichat2.AiChatQuickSearchOptionUiState as QuickSearchOptionUiState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigation
import com.hikvision.commonwidget.compose.components.topnavigation.BackIcon
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationIconHeightMode
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment
import com.hikvision.commonwidget.compose.components.topnavigation.backgroundColor
import ezpm.aichat2.ChatPartRenderer as AiChatCardRenderer
import ezpm.aichat2.ChatBlockRenderer as AiChatMessageRenderer
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AiChatFeatureUiState as AiChatPageState
import ezpm.aichat.AiChatQuickAction
import ezpm.topnavigation.HzTopNavigationDecoration
import ezpm.topnavigation.HzTopNavigationTitleConfig
import ezpm.topnavigation.HzTopNavigationTitleDecoration
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation
import kotlin.math.max
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.lazy.LazyListState
import ezpm.aichat2.ChatBlockRenderer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.key
import ezpm.aichat2.AiChatSearchOverlayItemUiState as AiChatHistoryItemUiState
import ezpm.aichat2.AiChatMessageActionUiState
import ezpm.aichat2.AiChatSearchOverlayUiState
import androidx.compose.foundation.combinedClickable
import com.hikvision.commonwidget.compose.controls.toast.LocalHzToastCenter
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.BasicRichText
import com.halilibo.richtext.ui.CodeBlockStyle
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.string.RichTextStringStyle
import androidx.compose.ui.text.TextLinkStyles
import ezpm.aichat2.AlarmDeviceAddDevice
import ezpm.aichat2.AlarmDevicePreview
import ezpm.aichat2.Markdown as MarkdownBlock
import ezpm.aichat2.AutoFitMarkdownTable
import ezpm.aichat2.ChatMarker as MessageBlock
import ezpm.aichat.PendingUiBlock
import ezpm.aichat2.Table as TableBlock
import ezpm.aichat2.UiCard
import ezpm.aichat2.UiCard as UiCardBlock
import ezpm.aichat2.findUiTagStart
import ezpm.aichat.parseMarkdownSegments
import kotlinx.coroutines.delay
import org.json.JSONObject
import android.view.View
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode
import ezpm.tokens.AppColors
import ezpm.tokens2.TokenResolvers
import ezpm.util.AppContext
import ezpm.popover.Popover
import app.skeleton.ui.SkeletonDecoration
import app.skeleton.ui.SkeletonDefaults
import app.skeleton.ui.hzSkeleton
import kotlin.Lazy
import hik.common.os.localizablemanagement.kmp.localizedString
import ezpm.aichat2.AiChatQuickSearchTabUiState
import androidx.compose.runtime.State
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.text.style.TextAlign
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import ezpm.aichat2.AiChatMessageGroup
import androidx.compose.foundation.lazy.LazyListItemInfo
import ezpm.aichat2.AiChatAttachmentItemUiState
import com.hikvision.commonwidget.compose.controls.loading.HzLoading
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import ezpm.aichat2.AssistantFeedbackOptions
import ezpm.aichat2.ChatMessageRowContent
import ezpm.image.ASImageLocalBitmap
import app.ui.clipRounded as roundedCorners
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import ezpm.aichat2.AiChatAssistantHeaderUiState
import ezpm.aichat2.AiChatQuickSearchPanelUiState
import app.ui.clipRounded as roundCorner
import hik.business.os.aichatComposeui.lib.R.drawable
import kotlin.text.take
import ezpm.aichat2.AiChatThoughtStepUiState
import ezpm.aichat2.ChatPart
import ezpm.aichat2.ChatPartRenderer
import app.compose.decoration.HzLoadingDecoration
import ezpm.chatui.RemoteImage
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import android.content.ClipData
import android.content.ClipboardManager

/**
 * Shared 56 dp row height. AiChatPage converts it to pixels for topBarHeightPx when it sizes the
 * overlay's top inset. QuickSearchPanelOverlay uses it as the query row's minimum height in its
 * compact state, and 78 dp otherwise.
 */
val CompactHeight = 56.dp

/**
 * Wraps HzChatInput with the state the composer needs across recompositions: voice flags, measured
 * heights, reference toggles and displayed text. Most remembered states are handed to helper
 * effects that read or change them, so those effects, not the UI callbacks, keep the states in
 * step with IME and speech events. The bar reports heights through onHeightChanged; AiChatPage
 * stores that value as panelHeight and passes max(keyboard, panel) back as minHeightPx. While
 * uiState.isGenerating is set, BusinessCardFromFormInputBar replaces the whole input.
 */
@Composable
fun ChatInputBar(
    modifier: Modifier,
    uiState: ChatInputBarState,
    actions: ChatInputBarActions,
    isSpeechBusy: Boolean,
    onInputChange: (Boolean) -> Unit,
    extraItems: List<ReferenceItem>,
    placeholder: String?,
    dialog: VoiceInputHolder?,
    attachment: AttachmentConfig?,
    minHeightPx: Int,
    onHeightChanged: (Int) -> Unit
) {
    val isComposerTagVisible = uiState.isComposerTagVisible
    val selectedFunction = uiState.findSelectedBusinessFunction()
    val shortcutItems = uiState.attachmentItems
    val density = LocalDensity.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // With no holder from the caller, one VoiceInputHolder is created and remembered here, so
    // every effect and callback below works on the same holder instead of a fresh one on each
    // recomposition.
    val fallbackDialog = dialog ?: remember { VoiceInputHolder() }

    // The constant key makes this run once, when the bar enters composition; later uiState changes
    // do not run checkChatInputState again.
    LaunchedEffect(false) { checkChatInputState(uiState, fallbackDialog) }

    // An explicit voice state set through the effects. Null means no override, and voiceState
    // below then shows Idle unless generation or speech is busy.
    val voiceInputState = remember { mutableStateOf<HzVoiceInputState?>(null) }
    val faultCheckEnabled = remember { mutableStateOf(false) }
    val showReferences = remember { mutableStateOf(false) }
    // A three-way value: null until an effect sets it, then true or false.
    // ComposerFocusNotifyEffect restarts on each change, and onCreateConversationClick does
    // nothing while the value is still null.
    val probeId = remember { mutableStateOf<Boolean?>(null) }
    val showVoiceProbe = remember { mutableStateOf(false) }
    // Last bar height in pixels, handed to the IME effects below; effectiveHeight takes the larger
    // of this and minHeightPx.
    val lastMeasuredHeight = remember { mutableStateOf(0) }
    val view = LocalView.current
    // trackImeHeight runs in an effect keyed only on showFaultToggle. Reading minHeightPx through
    // this updated state lets that effect see the newest minimum without being restarted.
    val minHeightState = rememberUpdatedState(minHeightPx)
    val keyboardHeight = remember { mutableStateOf(0) }
    val keyboardOpen = remember { mutableStateOf(0) }
    // Read through getIntState during composition, so a write to lastMeasuredHeight recomposes the
    // bar. Example: minHeightPx 300 and a measured 180 give 300; a measured 420 gives 420.
    val effectiveHeight = maxOf(minHeightPx, getIntState(lastMeasuredHeight))
    val showFaultToggle = getEnabledState(faultCheckEnabled)

    // showFaultToggle is faultCheckEnabled's value, which onAiSelectionClick flips. Each flip
    // cancels trackImeHeight and restarts it with all the states it may update.
    LaunchedEffect(showFaultToggle) {
        trackImeHeight(
            view,
            onHeightChanged,
            focusManager,
            faultCheckEnabled,
            minHeightState,
            keyboardOpen,
            keyboardHeight,
            lastMeasuredHeight,
            showReferences,
            probeId
        )
    }
    // ImeHeightDetectedEffect returns a function that is invoked at once. Keying on
    // effectiveHeight runs it again, with the callback, each time the height changes.
    LaunchedEffect(effectiveHeight) { ImeHeightDetectedEffect(effectiveHeight, onHeightChanged)() }
    // Runs again whenever the caller's minimum height changes, with the keyboard counters and the
    // same states that trackImeHeight receives.
    LaunchedEffect(minHeightPx) {
        ImeHeightResetEffect(
            minHeightPx,
            onHeightChanged,
            focusManager,
            keyboardOpen,
            keyboardHeight,
            faultCheckEnabled,
            lastMeasuredHeight,
            showReferences,
            probeId
        )()
    }

    // Read here so the bar recomposes when these states change
    lastMeasuredHeight.value
    faultCheckEnabled.value
    showReferences.value
    getBooleanState(showVoiceProbe)

    // Restarts on every change of probeId, including its first move away from null, and hands the
    // state, onInputChange and actions to ComposerFocusNotifyEffect. AiChatPage's onInputChange
    // sets its isInputFocused flag, which is one of the inputs to showSuggestions.
    LaunchedEffect(probeId.value) { ComposerFocusNotifyEffect(probeId, onInputChange, actions)() }
    // Reruns when the AI selection toggle, the reference toggle or the effective height changes.
    // The holder and showVoiceProbe are passed so the effect can act on focus.
    LaunchedEffect(faultCheckEnabled.value, showReferences.value, effectiveHeight) {
        VoiceAutoFocusEffect(effectiveHeight, fallbackDialog, faultCheckEnabled, showReferences, showVoiceProbe)()
    }

    val lineCount = remember { mutableIntStateOf(1) }
    // Generation or busy speech always wins: either one forces Thinking, whatever voiceInputState
    // holds. Otherwise the explicit override is shown, or Idle when there is none. Example:
    // isGenerating false, isSpeechBusy true and an override of Idle give Thinking.
    val voiceState = if (uiState.isGenerating || isSpeechBusy) HzVoiceInputState.Thinking else voiceInputState.value ?: HzVoiceInputState.Idle

    // Remembered list of picture items, handed to PictureUploadProgressEffect, which reruns each
    // time uiState.pictureUploadProgress changes.
    val showVoiceNotice = remember { mutableStateListOf<ReferenceItem>() }
    LaunchedEffect(uiState.pictureUploadProgress) { PictureUploadProgressEffect(uiState, showVoiceNotice, fallbackDialog)() }

    // Attachments keyed by string. onDismissClick removes an entry by its key, and
    // attachmentsForInput lists these values before the caller's extraItems.
    val extraAttachments = remember { mutableStateOf<Map<String, ReferenceItem>>(emptyMap()) }
    // The text shown in the field. It starts from the
    // first uiState's text and survives recreation; later text reaches it only through
    // ChatInputBarTextSync and ChatInputBarResponseReset.
    val displayedText = rememberSaveable { mutableStateOf(uiState.text) }
    // The initial values come from the first composition only. Later changes to isGenerating or
    // isSpeechBusy do not reset these flags.
    val isVoiceListening = rememberSaveable { mutableStateOf(uiState.isGenerating) }
    // The states that ChatInputBarResponseReset / ChatInputBarTextSync keep (were
    // isVoiceInitializing, isVoiceProcessing and isVoicePaused).
    val pendingSubmittedText = rememberSaveable { mutableStateOf<String?>(null) }
    // Set by the voice button click and cleared by voice cancel. ChatInputBarTextSync reruns on
    // each change, and this flag is one of the three that enable voice cancel.
    val holdClearedComposerDuringResponse = rememberSaveable { mutableStateOf(false) }
    // Starts from isSpeechBusy at first composition and is then handed to
    // ChatInputBarResponseReset, which can compare it with later busy values.
    val wasAssistantResponding = rememberSaveable { mutableStateOf(isSpeechBusy) }
    // Keyed on isSpeechBusy, so every start or end of a response lets VoiceOverrideResetEffect act
    // on the explicit voice override.
    LaunchedEffect(isSpeechBusy) { VoiceOverrideResetEffect(isSpeechBusy, voiceInputState)() }

    // Rebuilt only when the map or extraItems change. Order: the map's values in map order, then
    // extraItems. Example: map {k1: a} and extraItems [b, c] give [a, b, c].
    val attachmentsForInput = remember(extraAttachments.value, extraItems) {
        toReadOnlyCollection(extraAttachments.value.values.toList() + extraItems)
    }
    // Only items whose iconAssetName maps to a drawable become picker items, but each keeps its
    // index in shortcutItems for onAttachmentItemClick. Example: [x with no icon, y with
    // "icon_search_car"] yields one item, y, which reports index 1. Recomputed when the items or
    // the actions object change.
    val featurePickerItems = remember(shortcutItems, actions) {
        val onItemClick = actions.onAttachmentItemClick
        buildList {
            shortcutItems.forEachIndexed { index, item ->
                val icon = getShortcutIconRes(item.iconAssetName)
                if (icon != null) add(FeaturePickerItem(item.id, ResourceIcon(icon), item.titleText) { onItemClick(item, index) })
            }
        }
    }

    // Keyed on isSpeechBusy: each change of the busy flag restarts the reset with the text,
    // pending-text, hold and responding states, so text held during a response can be dealt with
    // when the response ends.
    LaunchedEffect(isSpeechBusy) {
        ChatInputBarResponseReset(
            isSpeechBusy,
            actions,
            fallbackDialog,
            focusManager,
            displayedText,
            pendingSubmittedText,
            holdClearedComposerDuringResponse,
            wasAssistantResponding,
            showReferences,
            probeId
        )
    }
    // Keyed on the incoming text and the hold flag, so new text from uiState reaches displayedText
    // only through this effect.
    LaunchedEffect(uiState.text, holdClearedComposerDuringResponse.value) {
        ChatInputBarTextSync(uiState, displayedText, holdClearedComposerDuringResponse)
    }
    // Runs when the selected function's id changes, including a change to null when nothing is
    // selected.
    LaunchedEffect(selectedFunction?.id) { ChatInputBarFocusReset(selectedFunction, showVoiceProbe) }
    val showDeletedBf = remember { mutableStateOf(false) }
    // Auto-select and auto-focus share the same three keys. Both rerun when tag visibility, the
    // selected id or showDeletedBf changes, and both receive showDeletedBf, so either can change
    // it.
    LaunchedEffect(isComposerTagVisible, uiState.selectedBusinessFunctionId, showDeletedBf.value) {
        ChatInputBarAutoSelect(uiState, actions, showDeletedBf, showVoiceProbe, showReferences)
    }
    LaunchedEffect(showDeletedBf.value, uiState.selectedBusinessFunctionId, isComposerTagVisible) {
        ChatInputBarAutoFocus(uiState, fallbackDialog, showDeletedBf, showVoiceProbe, showReferences)
    }

    // imeBottom and navBottom are pixel insets read during composition, so the bar recomposes as
    // the keyboard animates.
    val imeBottom = WindowInsets.ime.getBottom(density)
    val navBottom = WindowInsets.navigationBars.getBottom(density)
    val prevImeBottom = remember { mutableStateOf(0) }
    // Compared with the value from the previous composition before that value is overwritten, so
    // this is true only in the composition where the IME inset shrank. Example: a previous 800 and
    // a current 600 give true, which suppresses the spacer for that frame.
    val justClosedIme = prevImeBottom.value > imeBottom
    prevImeBottom.value = imeBottom
    // Extra bottom padding while the bar is taller than the visible IME inset
    val imeSpacerDp = if (effectiveHeight > imeBottom && !justClosedIme) {
        with(density) {
            // Example: effectiveHeight 900, imeBottom 0 and navBottom 48 give 948 px; with
            // imeBottom 600 the nav inset is not added and the result is 300 px. The value is then
            // converted to dp with the current density.
            val rawPx = effectiveHeight - imeBottom + if (imeBottom <= 0) navBottom else 0
            rawPx.toDp().value
        }
    } else {
        0f
    }

    // Padding is added only when the spacer is positive; otherwise the caller's modifier is passed
    // through unchanged.
    Surface(
        modifier = if (imeSpacerDp > 0f) modifier.padding(bottom = imeSpacerDp.dp) else modifier,
        color = Color.Transparent,
        shadowElevation = 0.dp
    ) {
        // While generating, the input is replaced, and effectiveHeight is passed as its maxHeight
        // in pixels.
        if (uiState.isGenerating) BusinessCardFromFormInputBar(uiState, selectedFunction, actions, maxHeight = effectiveHeight)
        else BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 10.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Scales against the design width, clamped between 0.8 and 1.0: a container at or
            // above the design width gives 1.0, and one at half of it gives 0.8. maxHeight below
            // is 240 dp times this factor, so it ranges from 192 dp to 240 dp.
            val scale = (maxWidth / HzComposeDesignSpec.designWidth.dp).coerceIn(0.8f, 1.0f)

            // displayedText is the starting text. selectedAiText takes the selected function's
            // option whose id equals defaultOptionId, and falls back to one of two fixed texts
            // depending on isComposerTagVisible. The AI selection chip shows only while the tag is
            // visible and showVoiceProbe is false; clicking it flips faultCheckEnabled, which
            // restarts the IME tracking effect. Voice text goes, with the current uiState and
            // holder, to chatInputBarSpeech6 in the bar's scope. Dismissing a reference removes
            // its key from extraAttachments only.
            HzChatInput(
                initialState = displayedText.value,
                uploadEnabled = true,
                // The composer's attachment request.
                onUploadRequest = { actions.onAttachmentClick() },
                placeholder = placeholder ?: "您可以说“智能问答”或\"平台运维\"",
                onFeatureChange = { _, _ -> },
                onMouserIconClick = { question, _ ->
                    // Read from the current uiState (the held state no longer carries it).
                    val bfId = uiState.selectedBusinessFunctionId
                    if (bfId != null) actions.onFormInputBarRecommendQuestionClick?.invoke(question, bfId)
                },
                voiceInputEnabled = true,
                // The pending text's slot was a Boolean flag here: set means a text is pending.
                voiceCancelEnabled = pendingSubmittedText.value != null || isVoiceListening.value || holdClearedComposerDuringResponse.value,
                voiceInputState = voiceState,
                onVoiceInputButtonClick = {
                    isVoiceListening.value = true
                    holdClearedComposerDuringResponse.value = true
                },
                onVoiceCancelButtonClick = {
                    pendingSubmittedText.value = null
                    isVoiceListening.value = false
                    holdClearedComposerDuringResponse.value = false
                },
                onVoiceRetryClick = { actions.onCheckSpeech?.invoke() },
                onVoiceTextChange = { text -> scope.chatInputBarSpeech6(text, uiState, fallbackDialog, holdClearedComposerDuringResponse) },
                onVoiceSend = { actions.onCheckSpeech?.invoke() },
                onVoiceVolumeLevelSentEnd = { actions.onCheckSpeech?.invoke() },
                onVoiceAnimationRequest = if (isVoiceListening.value) {
                    {
                        // This callback exists only while isVoiceListening is set; otherwise null
                        // is passed. Like the retry, send and volume-end callbacks, it only calls
                        // the optional onCheckSpeech.
                        actions.onCheckSpeech?.invoke()
                    }
                } else null,
                speechErrorText = null,
                showAiSelection = isComposerTagVisible && !showVoiceProbe.value,
                selectedAiText = selectedFunction?.let { function -> function.selectOptions.firstOrNull { option -> option.id == function.defaultOptionId }?.value } ?: if (isComposerTagVisible) "请选择AI助手" else "智能问答",
                onAiSelectionClick = if (isComposerTagVisible) ({ faultCheckEnabled.value = !faultCheckEnabled.value }) else null,
                showKnowledgeAction = true,
                showCreateConversationAction = true,
                onCreateConversationClick = { if (probeId.value != null) actions.onCreateNewConversation() },
                references = attachmentsForInput,
                onMarkdownUrlClick = { url -> actions.onMarkdownUrlClick?.invoke(url) },
                showReferences = showReferences.value,
                modifier = Modifier.fillMaxWidth(),
                maxHeight = 240.dp * scale,
                messageHint = { hint -> MessageHintRow(hint, scope) },
                featureEnabled = true,
                featureItems = featurePickerItems,
                featureContent = {
                    SquareFeaturePickerContent(uiState, actions)
                },
                onDismissClick = { key -> extraAttachments.value = extraAttachments.value - key }
            )
        }
    }
}


/**
 * Maps an asset name to a drawable id. Several names share one drawable, for example
 * "chat_small_logo" and "logo_2x". Null and unknown names give null, so callers either skip the
 * image or fall back to another name or drawable.
 */
fun getShortcutIconRes(iconName: String?): Int? {
    return when (iconName) {
        "guide_person", "person", "person_category_icon" -> R.drawable.icon_guide1
        "guide_vehicle", "vehicle", "car_category_icon" -> R.drawable.icon_guide2
        "guide_bicycle", "bicycle", "bicycle_category_icon" -> R.drawable.icon_guide3
        "guide_animal", "animal", "animal_category_icon" -> R.drawable.icon_guide4
        "chat_small_logo" -> R.drawable.logo_2x
        "chat_large_logo" -> R.drawable.logo_3x
        "logo_2x" -> R.drawable.logo_2x
        "logo_3x" -> R.drawable.logo_3x
        "chat_small_logo_hpp" -> R.drawable.icon_hpp_logo
        "chat_top_bar_setting_icon", "icon_set" -> R.drawable.icon_set
        "icon_history_expand" -> R.drawable.icon_history_expand
        "icon_hpp_large_logo" -> R.drawable.icon_hpp_large_logo
        "chat_attachment_picture_icon" -> R.drawable.chat_attachment_picture_icon
        "chat_attachment_capture_icon" -> R.drawable.chat_attachment_capture_icon
        "chat_input_shortcut_quick_search" -> R.drawable.chat_input_shortcut_quick_search
        "chat_input_shortcut_bi_report" -> R.drawable.chat_input_shortcut_bi_report
        "chat_input_shortcut_ai_search" -> R.drawable.chat_input_shortcut_ai_search
        "icon_file_package" -> R.drawable.icon_file_package
        "icon_search_car" -> R.drawable.icon_search_car
        "icon_search_person" -> R.drawable.icon_search_person
        "icon_search_bike" -> R.drawable.icon_search_bike
        "hc_ai_assistant_view" -> R.drawable.hc_ai_assistant_view
        "hc_vqa_assistant_view" -> R.drawable.hc_vqa_assistant_view
        "ai_bg" -> R.drawable.ai_bg
        else -> null
    }
}

private val compactHeight = 56.dp

/**
 * True only for messages not from the current user whose kind is one of the four listed.
 * AssistantFeedbackActions uses it to decide whether the regenerate button can appear.
 */
private fun isSpecialAssistantMessage(message: AiChatMessageUiState): Boolean {
    return !message.isFromCurrentUser && message.messageKind in setOf(
        "assistant_markdown_message",
        "assistant_custom_message",
        "assistant_recommendation_card",
        "assistant_search_suggestion_message"
    )
}

/**
 * Returns true, by kind, for a message that is past its thinking phase. Markdown needs both
 * isThinking not true and a completed response. The three other listed assistant kinds need only
 * isThinking not true, so null counts. Any other kind needs isThinking exactly false, so null
 * gives false. Messages from the current user always give false, and shouldDisplayMessage returns
 * false for any message this accepts.
 */
fun isStreamingMessageActive(message: AiChatMessageUiState): Boolean {
    if (message.isFromCurrentUser) return false
    return when (message.messageKind) {
        "assistant_markdown_message" -> message.isThinking != true && message.isResponseCompleted
        "assistant_custom_message", "assistant_recommendation_card", "assistant_search_suggestion_message" -> {
            message.isThinking != true
        }
        else -> message.isThinking == false
    }
}

/**
 * True when any markdown or custom message still counts as newly streaming by isNewMarkdownMessage
 * or isNewCustomMessage; other kinds never count. Both checks share stoppedStreamingMarkdowns and
 * completedStreamingMessageIds, and an empty list gives false.
 */
fun hasUnstoppedStreamingMessage(
    messages: List<AiChatMessageUiState>,
    currentMarkdownMessageKey: String?,
    currentCustomMessageKey: String?,
    initialAssistantMarkdownMessageIds: Set<String>,
    initialAssistantCustomMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>
): Boolean {
    return messages.any { message ->
        val messageKey = buildMessageKey(
            message.bubbleSegmentIndex,
            message.id
        )
        when (message.messageKind) {
            "assistant_markdown_message" -> {
                isNewMarkdownMessage(
                    messageKey,
                    currentMarkdownMessageKey,
                    initialAssistantMarkdownMessageIds,
                    stoppedStreamingMarkdowns,
                    completedStreamingMessageIds,
                    message
                )
            }
            "assistant_custom_message" -> {
                isNewCustomMessage(
                    messageKey,
                    currentCustomMessageKey,
                    initialAssistantCustomMessageIds,
                    stoppedStreamingMarkdowns,
                    completedStreamingMessageIds,
                    message
                )
            }
            else -> false
        }
    }
}

/**
 * Builds the per-bubble key used by every settled, stopped, completed and expanded set. A null
 * index is written as 0, so (null, "m1") and (0, "m1") both give "0_m1", while (2, "m1") gives
 * "2_m1".
 */
fun buildMessageKey(bubbleSegmentIndex: Int?, id: String): String {
    return "${bubbleSegmentIndex ?: 0}_$id"
}

// Keeps the previous ids that are not among the group's options, then appends the new id.
fun mergeMessageIds(
    previous: Set<String>,
    latestMessages: List<QuickSearchOptionUiState>,
    additionalId: String
): LinkedHashSet<String> {
    // Example: previous {a, b, c}, option ids {b} and additionalId d give {a, c, d}. Insertion
    // order is kept; if additionalId is already among the retained ids, add does nothing and it
    // stays where it was.
    val currentIds = latestMessages.mapTo(linkedSetOf()) { it.id }
    val retainedPrevious = previous.filterTo(linkedSetOf()) { it !in currentIds }
    retainedPrevious.add(additionalId)
    return retainedPrevious
}

/**
 * A 36 dp pill with a translucent fill and a one-line title. Only items whose titleText equals one
 * of three fixed strings report their coordinates, on every global position change. Clicks are
 * ignored while enabled is false.
 */
@Composable
fun ChatInputShortcutItem(
    item: BusinessFunctionUiState,
    index: Int,
    enabled: Boolean,
    onPositioned: (androidx.compose.ui.layout.LayoutCoordinates) -> Unit,
    onClick: () -> Unit
) {
    val iconRes = getShortcutIconRes(item.iconAssetName)
    // Exact string match against the item title, so a title that differs by spacing or language
    // does not report its position.
    val isBottomAlignedTitle = item.titleText in setOf("视频问答", "通行管控", "考勤助手")
    Row(
        modifier = Modifier
            .height(36.dp)
            .onGloballyPositioned { coordinates ->
                if (isBottomAlignedTitle) onPositioned(coordinates)
            }
            .composedShape(20)
            .background(Color(0xB3FFFFFF))
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.titleText,
            color = Color(0xB3000000),
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * Shortcut chips in one horizontally scrolling row with 8 dp gaps; the scroll position is
 * remembered with the row. Each chip's click and position callbacks are bound to its own item.
 */
@Composable
fun ChatInputShortcutRow(
    items: List<BusinessFunctionUiState>,
    enabled: Boolean,
    onItemPositioned: (BusinessFunctionUiState, androidx.compose.ui.layout.LayoutCoordinates) -> Unit,
    onItemClick: (BusinessFunctionUiState) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { index, item ->
            ChatInputShortcutItem(
                item = item,
                index = index,
                enabled = enabled,
                onPositioned = { coords ->
                    onItemPositioned(item, coords)
                },
                onClick = { onItemClick(item) }
            )
        }
    }
}

/**
 * Scans from the end, and only markdown and custom messages not from the current user qualify.
 * Returns null when there is none, including for an empty list.
 */
fun findLastAssistantMessage(messages: List<AiChatMessageUiState>): AiChatMessageUiState? {
    return messages.lastOrNull {
        !it.isFromCurrentUser && it.messageKind in setOf("assistant_markdown_message", "assistant_custom_message")
    }
}

private fun setBooleanState(target: MutableState<Boolean>, value: Boolean) {
    target.value = value
}

private fun updateBooleanState(target: MutableState<Boolean>, value: Boolean) {
    target.value = value
}

/**
 * These wrappers only read or write .value. Read during composition, they subscribe the caller to
 * the state just as a direct read would.
 */
private fun getBooleanState(target: MutableState<Boolean>): Boolean = target.value

private fun getEnabledState(target: MutableState<Boolean>): Boolean = target.value

private fun getFlagState(target: MutableState<Boolean>): Boolean = target.value

private fun getIntState(target: MutableState<Int>): Int = target.value


fun sumCounts(first: Int, second: Int): Int = first + second

/**
 * A full-size centred column: a 64 dp looping Lottie logo above a localized loading text.
 * ChatInitialLoadingPlaceholder calls it for the Shimmer presentation.
 */
@Composable
fun ChatShimmerLayout(
    label: String,
    width: Float,
    height: Float,
) {
    // The composition loads asynchronously from the raw resource. Until it is ready, the delegate
    // gives null and LottieAnimation draws nothing in its 64 dp box.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.kuno_logo))
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Int.MAX_VALUE iterations keeps the logo looping for as long as the layout is shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(64.dp),
            iterations = Int.MAX_VALUE,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = StringRes2.localize("osai_loading_name"),
            // Old token base.text.primary: the primary text token core.text.txt.
            color = Color(LocalColors.current.core.text.txt.toULong()),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
            ),
        )
    }
}

// Only evaluated while no placeholder is forced and no session state is given; otherwise always true.
fun shouldDisplayMessage(
    message: AiChatMessageUiState?,
    chatSessionState: String?,
    showPlaceholder: Boolean,
): Boolean {
    // Worked cases when the check runs. A completed markdown reply with isThinking false is
    // accepted by isStreamingMessageActive and hidden. Any message with isThinking true passes
    // every test and is shown. A markdown reply with isThinking null, not completed and with no
    // content field at all is hidden. An unknown kind with isThinking null that is not completed
    // reaches the end and is shown.
    if (!showPlaceholder && chatSessionState == null) {
        if (message == null) return false
        val isThinking = message.isThinking
        if (isStreamingMessageActive(message)) return false
        if (!message.isFromCurrentUser &&
            message.messageKind == "assistant_markdown_message" &&
            isThinking != true
        ) {
            // Any one non-blank text field or non-empty list counts as content, so a reply with
            // only suggestions still counts.
            val hasDirectContent = !message.markdownText.isNullOrBlank() ||
                !message.plainText.isNullOrBlank() ||
                !message.customMessageType.isNullOrBlank() ||
                !message.customPayloadJson.isNullOrBlank() ||
                !message.titleText.isNullOrBlank() ||
                !message.descriptionText.isNullOrBlank() ||
                message.thoughtSteps.isNotEmpty() ||
                message.categories.isNotEmpty() ||
                message.suggestions.isNotEmpty() ||
                message.actions.isNotEmpty()
            if (!hasDirectContent) return false
        }
        // Reached by kinds that isStreamingMessageActive did not accept, such as unknown kinds
        // with isThinking null; a completed one is hidden here.
        if (isThinking != true && message.isResponseCompleted) return false
    }
    return true
}

/**
 * Logo, optional gradient title, a localized welcome line and skeleton bars.
 * ChatInitialLoadingPlaceholder passes its title as shortcutLogoUrl, so that string is looked up
 * as an icon asset name.
 */
@Composable
fun ChatSkeletonLayout(
    shortcutLogoUrl: String,
    chatPageTitle: String?,
) {
    // Falls back to the large chat logo when the shortcut has no icon of its own.
    val logoRes = getShortcutIconRes(shortcutLogoUrl) ?: getShortcutIconRes("chat_large_logo")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // "chat_large_logo" is in getShortcutIconRes's table, so the fallback always resolves and
        // the logo is drawn even for an unknown name.
        if (logoRes != null) {
            Image(
                painter = painterResource(logoRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(logoSize),
            )
        }
        if (!chatPageTitle.isNullOrBlank()) {
            // Old tokens base.text.primary and brand.gradients.text.title: the primary text token
            // and the AI brand triple (the title gradient's three stops).
            val titleColor = Color(LocalColors.current.core.text.txt.toULong())
            // The three brand stops are packed colour values converted with toULong; they form the
            // title's linear gradient brush.
            val titleGradient = LocalColors.current.ai.core.brand.cAiBrand
            Text(
                text = chatPageTitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = titleColor,
                style = TextStyle(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(titleGradient.brandColor01.toULong()),
                            Color(titleGradient.brandColor02.toULong()),
                            Color(titleGradient.brandColor03.toULong()),
                        ),
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 22.sp,
                ),
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = StringRes2.localize("hc_vqa_welcome_title"),
            // Old token base.text.primary: the primary text token core.text.txt.
            color = Color(LocalColors.current.core.text.txt.toULong()),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
            ),
        )
        ChatLoadingSkeletonBlocks()
    }
}

/**
 * True only when the shortcut placement is shown and neither the page title nor any session
 * history is. Example: (true, false, false) gives true; any title or history gives false.
 */
fun isOnlyShortcutPlacementVisible(
    shouldShowShortcutPlacement: Boolean,
    shouldShowChatPageTitle: Boolean,
    hasVisibleSessionHistory: Boolean,
): Boolean =
    shouldShowShortcutPlacement &&
        !shouldShowChatPageTitle &&
        !hasVisibleSessionHistory


/**
 * A 32 dp chip capped at 100 dp wide, with no ripple. The text has weight with fill false, so it
 * takes only the width it needs and ellipsizes before it can push the 16 dp close icon out.
 */
@Composable
fun ComposerTagChip(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current.core
    Row(
        modifier = modifier
            .height(32.dp)
            .widthIn(max = 100.dp)
            .clipRounded(14)
            // Old token surface.bg: the control background core.ctrl.bg.
            .background(Color(colors.ctrl.bg.toULong()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            // Old token comp.textColor: the text token core.text.txt.
            color = Color(colors.text.txt.toULong()),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400)),
        )
        Image(
            painter = painterResource(R.drawable.icon_close_small),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }
}

/**
 * False when there are no business functions, or when the selected function has
 * isChangeVoiceInputAppearanceWhenClick; otherwise true, including when nothing is selected.
 * Example: two functions and none selected give true.
 */
fun canSubmit(state: AiChatComposerUiState): Boolean {
    val hasBusinessFunction = state.businessFunctionItems.isNotEmpty()
    if (!hasBusinessFunction) {
        return false
    }
    val selected = state.findSelectedBusinessFunction()
    if (selected != null && selected.isChangeVoiceInputAppearanceWhenClick) {
        return false
    }
    return true
}

/**
 * Draws the "ai_bg" drawable cropped to fill the page. That name is in getShortcutIconRes's table,
 * so the image is always present. AiChatPage draws it first, under the content column.
 */
@Composable
fun DefaultChatBackground(state: AiChatBackgroundUiState) {
    getShortcutIconRes("ai_bg")?.let { Image(painter = painterResource(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
}

/**
 * True only when collapsed, with a positive count, and not on the first page. Example: (3, true,
 * false) gives true; a count of 0 gives false.
 */
fun isCountVisible(count: Int, collapsed: Boolean, showFirstPage: Boolean): Boolean {
    return collapsed && count > 0 && !showFirstPage
}

/**
 * Uses the state's settings icon name when it maps to a drawable and icon_set otherwise, so an
 * icon is always drawn at 24 dp.
 */
@Composable
fun DefaultSettingIcon(state: AiChatTopBarUiState) {
    val iconRes = getShortcutIconRes(state.settingsIconAssetName)
    Image(
        painter = painterResource(iconRes ?: R.drawable.icon_set),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
}

/**
 * True only when visible, not enabled and not on the first page; note that the enabled flag is
 * negated. Example: (true, false, false) gives true, and (true, true, false) gives false.
 */
fun isActionable(
    visible: Boolean,
    enabled: Boolean,
    showFirstPage: Boolean,
): Boolean {
    return visible && !enabled && !showFirstPage
}

/**
 * A 24 dp error icon whose tap, with no ripple, calls onRetry with text. ChatMessageRow passes the
 * message id as that text.
 */
@Composable
fun FailedMessageIcon(
    modifier: Modifier,
    text: String,
    onRetry: (String) -> Unit,
) {
    Image(
        painter = painterResource(R.drawable.icon_error_message),
        contentDescription = null,
        modifier = modifier.size(24.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onRetry(text) },
        ),
    )
}

/**
 * False only when the title is blank, the thinking text is null or blank, and thinking detail
 * exists. An item with no thinking detail always counts as displayable.
 */
fun hasDisplayableText(
    titleText: String,
    thinkingText: String?,
    hasThinkingDetail: Boolean,
): Boolean {
    return titleText.isNotBlank() ||
        !thinkingText.isNullOrBlank() ||
        !hasThinkingDetail
}

/**
 * Like and dislike switch to their vector variants when selected and are painted with the brand
 * gradient. Every other icon, and any unselected one, is drawn as a plain 24 dp image. All of them
 * sit in a 28 dp circular click target with no ripple.
 */
@Composable
fun FeedbackIconButton(
    iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val singleIconRes = when {
        iconRes == R.drawable.icon_like && selected -> R.drawable.icon_like_vector
        iconRes == R.drawable.icon_dislike && selected -> R.drawable.icon_dislike_vector
        else -> iconRes
    }
    // Only the like and dislike icons get the gradient, so passing selected as true for copy or
    // delete changes nothing.
    val isRadioIcon = iconRes == R.drawable.icon_like || iconRes == R.drawable.icon_dislike
    val backgroundBrush = if (selected && isRadioIcon) {
        // Old token ai.brand.gradient.triple: the AI brand triple.
        val gradient = LocalColors.current.ai.core.brand.cAiBrand
        Brush.linearGradient(
            colors = listOf(
                Color(gradient.brandColor01.toULong()),
                Color(gradient.brandColor02.toULong()),
                Color(gradient.brandColor03.toULong()),
            ),
        )
    } else {
        null
    }
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (backgroundBrush != null) {
            rememberVectorPainter(ImageVector.vectorResource(id = singleIconRes))
            val context = LocalContext.current
            // Loaded through ResourcesCompat once per icon id; a null drawable leaves the canvas
            // empty.
            val vector = remember(singleIconRes) {
                ResourcesCompat.getDrawable(context.resources, singleIconRes, null)
            }
            // Paints the gradient through the icon's shape.
            Canvas(modifier = Modifier.size(24.dp)) {
                vector?.let { drawable ->
                    drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    drawIntoCanvas { canvas ->
                        canvas.saveLayer(size.toRect(), Paint())
                        drawable.draw(canvas.nativeCanvas)
                        drawRect(brush = backgroundBrush, blendMode = BlendMode.SrcIn)
                        canvas.restore()
                    }
                }
            }
        } else {
            Image(
                painter = painterResource(singleIconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

// This file holds a part of the chat page's helpers. It covers the checks that decide
// whether an assistant message is new, the icon button, the status text, the quick search
// accessory and the detail tab row.

internal fun isNewCustomMessage(
    messageKey: String,
    streamingKey: String?,
    initialAssistantCustomMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>,
    message: AiChatMessageUiState?,
): Boolean {
    // Only a message that is still thinking can count as a new custom stream; a null message, or
    // isThinking false or null, gives false.
    if (message?.isThinking != true) {
        return false
    }
    if (message?.status == "stopped") {
        return false
    }
    // All four conditions must hold. Example: key "0_m1", streamingKey "0_m1", absent from the
    // initial ids, with no stopped entry and not completed, gives true. The same key gives false
    // once it is added to completedStreamingMessageIds.
    return messageKey == streamingKey &&
        messageKey !in initialAssistantCustomMessageIds &&
        !stoppedStreamingMarkdowns.containsKey(messageKey) &&
        messageKey !in completedStreamingMessageIds
}

/**
 * A 40 dp circular click target that clips its ripple to the circle and centres the given content.
 */
@Composable
internal fun InputIconButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(enabled = true, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Unlike isNewCustomMessage, a markdown message does not need isThinking to be true: it is ruled
 * out only once it is completed and not thinking, or once it is stopped. Example: isThinking null,
 * not completed, with matching keys and absent from every set, gives true here, while the custom
 * check would give false.
 */
internal fun isNewMarkdownMessage(
    messageKey: String,
    streamingKey: String?,
    initialAssistantMarkdownMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>,
    message: AiChatMessageUiState?,
): Boolean {
    // A completed response only counts as finished while it is not thinking.
    if (message?.isThinking != true && message?.isResponseCompleted == true) {
        return false
    }
    if (message?.status == "stopped") {
        return false
    }
    return messageKey == streamingKey &&
        messageKey !in initialAssistantMarkdownMessageIds &&
        !stoppedStreamingMarkdowns.containsKey(messageKey) &&
        messageKey !in completedStreamingMessageIds
}

/**
 * Shown in place of content when no renderer is registered for a type; the type is printed
 * verbatim after a fixed prefix.
 */
@Composable
internal fun MissingCustomRendererContent(
    rendererType: String,
) {
    Text(
        text = "Missing custom renderer: $rendererType",
        color = Color(0xFF6B7280),
        style = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
        )
    )
}

internal fun statusText() = Unit

/**
 * Draws one of four line icons in a 14 dp square, placing every point as a fraction of the width
 * and height so the shape scales with the canvas. The colour is the option's
 * accessoryColorHexArgb, or a fixed fallback when that is null.
 */
@Composable
fun QuickSearchAccessory(option: QuickSearchOptionUiState) {
    Canvas(modifier = Modifier.size(14.dp)) {
        val w = size.width
        val h = size.height
        // Stroke width is 11% of the width, with round caps and joins; at 42 px wide that is about
        // 4.6 px.
        val stroke = Stroke(width = w * 0.11f, cap = StrokeCap.Round, join = StrokeJoin.Round)
        // An accessoryKind outside these four strings draws nothing but still takes up the 14 dp slot.
        when (option.accessoryKind) {
            "trend" -> {
                // An open zigzag of three segments, forming a trend line.
                val path = Path().apply {
                    moveTo(w * 0.20f, h * 0.44f)
                    lineTo(w * 0.60f, h * 0.30f)
                    lineTo(w * 0.38f, h * 0.63f)
                    lineTo(w * 0.82f, h * 0.55f)
                }
                drawPath(path, color = Color(option.accessoryColorHexArgb ?: 4280229663), style = stroke)
            }
            "shield" -> {
                // A closed shield outline with straight upper sides and two quadratic curves
                // meeting at the bottom point; the two lines that follow draw a check mark inside
                // it.
                val path = Path().apply {
                    moveTo(w * 0.50f, h * 0.15f)
                    lineTo(w * 0.78f, h * 0.26f)
                    lineTo(w * 0.73f, h * 0.58f)
                    quadraticBezierTo(w * 0.65f, h * 0.82f, w * 0.50f, h * 0.91f)
                    quadraticBezierTo(w * 0.35f, h * 0.82f, w * 0.27f, h * 0.58f)
                    lineTo(w * 0.22f, h * 0.26f)
                    close()
                }
                drawPath(path, color = Color(option.accessoryColorHexArgb ?: 4280229663), style = stroke)
                drawLine(Color(option.accessoryColorHexArgb ?: 4280229663), Offset(w * 0.37f, h * 0.53f), Offset(w * 0.45f, h * 0.62f), strokeWidth = w * 0.11f, cap = StrokeCap.Round)
                drawLine(Color(option.accessoryColorHexArgb ?: 4280229663), Offset(w * 0.45f, h * 0.62f), Offset(w * 0.64f, h * 0.42f), strokeWidth = w * 0.11f, cap = StrokeCap.Round)
            }
            "heat" -> {
                // Three overlapping stroked circles, with a vertical line and a short horizontal
                // bar drawn over them.
                drawCircle(Color(option.accessoryColorHexArgb ?: 4280229663), radius = w * 0.34f, center = Offset(w * 0.40f, h * 0.40f), style = stroke)
                drawCircle(Color(option.accessoryColorHexArgb ?: 4280229663), radius = w * 0.34f, center = Offset(w * 0.60f, h * 0.40f), style = stroke)
                drawCircle(Color(option.accessoryColorHexArgb ?: 4280229663), radius = w * 0.34f, center = Offset(w * 0.50f, h * 0.58f), style = stroke)
                drawLine(Color(option.accessoryColorHexArgb ?: 4280229663), Offset(w * 0.50f, h * 0.18f), Offset(w * 0.50f, h * 0.52f), strokeWidth = w * 0.10f, cap = StrokeCap.Round)
                drawLine(Color(option.accessoryColorHexArgb ?: 4280229663), Offset(w * 0.36f, h * 0.68f), Offset(w * 0.64f, h * 0.68f), strokeWidth = w * 0.10f, cap = StrokeCap.Round)
            }
            "energy" -> {
                // A stroked rounded rectangle, a short terminal line on its right edge, and a
                // filled bolt path inside.
                drawRoundRect(
                    color = Color(option.accessoryColorHexArgb ?: 4280229663),
                    topLeft = Offset(w * 0.08f, h * 0.28f),
                    size = Size(w * 0.74f, h * 0.44f),
                    cornerRadius = CornerRadius(w * 0.09f, w * 0.09f),
                    style = stroke,
                )
                drawLine(Color(option.accessoryColorHexArgb ?: 4280229663), Offset(w * 0.82f, h * 0.43f), Offset(w * 0.92f, h * 0.43f), strokeWidth = w * 0.10f, cap = StrokeCap.Round)
                val bolt = Path().apply {
                    moveTo(w * 0.54f, h * 0.31f)
                    lineTo(w * 0.31f, h * 0.57f)
                    lineTo(w * 0.47f, h * 0.57f)
                    lineTo(w * 0.43f, h * 0.72f)
                    lineTo(w * 0.70f, h * 0.44f)
                    lineTo(w * 0.54f, h * 0.44f)
                    close()
                }
                drawPath(bolt, color = Color(option.accessoryColorHexArgb ?: 4280229663), style = Fill)
            }
        }
    }
}

/**
 * Scrollable tabs with 16 dp gaps. The selected index gets the accent colour, semibold text and a
 * visible 3 dp underline sized to the label. Other tabs keep a transparent underline of the same
 * size, so the row height does not change. Taps call onTabSelected with the tab's position.
 */
@Composable
fun QuickSearchDetailTabRow(
    options: ArrayList<QuickSearchOptionUiState>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val density = LocalDensity.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The label width is keyed by id, so it restarts at 0 when a different option lands
        // at this index. Until the first measurement the underline is only 1 px wide.
        options.forEachIndexed { index, option ->
            val labelWidthPx = remember(option.id) { mutableIntStateOf(0) }
            // Remembered by position only, unlike labelWidthPx, which is keyed on the option id.
            val interactionSource = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) { onTabSelected(index) },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = option.titleText,
                    modifier = Modifier.onSizeChanged { labelWidthPx.intValue = it.width },
                    color = if (index == selectedIndex) Color(0xFFFF5353) else Color(0x8A000000),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = if (index == selectedIndex) FontWeight.SemiBold else FontWeight.Normal,
                        lineHeight = 22.sp,
                    ),
                )
                // Underline as wide as the measured label, at least one pixel.
                Box(
                    modifier = Modifier
                        .width(with(density) { labelWidthPx.intValue.coerceAtLeast(1).toDp() })
                        .height(3.dp)
                        .clipRounded(999)
                        .background(
                            if (index == selectedIndex) Color(0xFFFF5353) else Color.Transparent,
                        ),
                )
            }
        }
    }
}

/**
 * A secondary title above QuickSearchOptionSection, with 12 dp between them; selection and clicks
 * pass straight through.
 */
@Composable
fun QuickSearchNamedSection(
    title: String,
    options: ArrayList<QuickSearchOptionUiState>,
    selected: Set<String>,
    onSelect: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = title,
            color = Color(0x8A000000),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
        )
        QuickSearchOptionSection(options, selected, onSelect)
    }
}

/**
 * A 32 dp pill clipped to a full round shape. The border colour and text colour switch to the
 * accent when selected, and long titles ellipsize on one line.
 */
@Composable
fun QuickSearchOptionChip(
    modifier: Modifier,
    option: QuickSearchOptionUiState,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(999.dp)
    Row(
        modifier = modifier
            .height(32.dp)
            .clip(shape)
            .clickable(onClick = onClick)
            .background(Color.White)
            .border(1.dp, if (selected) Color(0xFFFF5353) else Color(0x1F000000), shape)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Options whose accessory kind is "none" show only their title
        if (option.accessoryKind != "none") {
            QuickSearchAccessory(
                option = option,
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        Text(
            text = option.titleText,
            color = if (selected) Color(0xFFFF5353) else Color(0xB3000000),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),
        )
    }
}

/**
 * Lays the options out as a four-column grid: each chip is sized so that four chips and three gaps
 * fill the width, and FlowRow wraps the fifth chip onto a new row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickSearchOptionSection(
    options: ArrayList<QuickSearchOptionUiState>,
    selected: Set<String>,
    onSelect: (String) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val horizontalGap = 8.dp
        val columns = 4
        // Example: a maxWidth of 328 dp gives (328 - 3 * 8) / 4 = 76 dp per chip.
        val itemWidth = (maxWidth - horizontalGap * (columns - 1)) / columns
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(horizontalGap),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Selection is matched by id, so options sharing an id are highlighted and
            // toggled together.
            options.forEach { option ->
                QuickSearchOptionChip(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(32.dp),
                    option = option,
                    selected = option.id in selected,
                    onClick = { onSelect(option.id) },
                )
            }
        }
    }
}

/**
 * The column is 76 dp plus bottomInset tall, and the same inset is taken back as bottom padding,
 * so the content always gets 76 dp. That space holds a 1 dp divider, then a box with the text, the
 * selected chip at bottom start and the send button at bottom end.
 */
@Composable
fun QuickSearchPanelInputBar(
    text: String,
    selectedLabel: String,
    bottomInset: Dp,
    onSend: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp + bottomInset)
            .padding(bottom = bottomInset),
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(1.dp)
                .background(Color(0x1F000000)),
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
            // The 44 dp end padding keeps the one-line text clear of the 40 dp send button at the
            // bottom end.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 44.dp),
                color = Color(0xE6000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            QuickSearchPanelSelectedChip(
                label = selectedLabel,
                modifier = Modifier.align(Alignment.BottomStart),
            )
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.BottomEnd)
                    .clip(CircleShape)
                    .clickable(onClick = onSend),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_send),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                )
            }
        }
    }
}


/**
 * Used as the welcome logo size and, converted to pixels in AiChatPage, for the intro and welcome
 * visibility tests and the avatar collapse progress.
 */
val logoSize: Dp = 64.dp

/**
 * Builds the chat screen from one state object. The message list is a reverse-laid LazyColumn with
 * the newest message at index 0 and the welcome header as the last item, so the header sits at the
 * top of the content. The header's scroll offset drives collapseProgress, which moves the header
 * avatar into the top bar by drawing a copy between the two measured bounds. Keyboard height comes
 * from IME insets or, failing that, from the visible window frame. Together with the input bar's
 * reported height, it sets how far content is lifted.
 */
@Composable
fun AiChatPage(
    state: AiChatPageState,
    callbacks: AiChatPageCallbacks,
    messageRenderers: List<AiChatMessageRenderer> = emptyList(),
    cardRenderers: List<AiChatCardRenderer> = emptyList(),
    quickActions: List<AiChatQuickAction> = emptyList(),
    modifier: Modifier = Modifier,
) {
    val loadingPresentation = state.loadingPresentation
    val background = state.background
    val scrollRequest = state.scrollRequest
    val composerState = state.composer
    // The page's overlay panel: the quick search panel, with its isVisible flag.
    val overlay = state.quickSearchPanel
    // The assistant header: visibility, logo asset and text.
    val welcome = state.assistantHeader

    // The message display options, as RenderSingleMessage takes them.
    val messageConfig = state.assistantFeedbackActionOptions
    // associateBy keeps the last renderer for a repeated type; the map is rebuilt only when the
    // renderer list changes.
    val messageRendererMap = remember(messageRenderers) { messageRenderers.associateBy { it.type } }
    val cardRendererMap = remember(cardRenderers) { cardRenderers.associateBy { it.type } }
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    val view = LocalView.current
    // Keyboard height measured from the visible window frame, used when IME insets report nothing.
    val measuredKeyboardHeight = remember { mutableStateOf(0) }
    val lastHiddenHeight = remember { mutableStateOf(0) }
    // Keyed on the view, so the listener is added once and removed on dispose. The imeBottom read
    // inside the listener is the value captured when the effect started.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = android.graphics.Rect()
            view.getWindowVisibleDisplayFrame(frame)
            // Height of the root view hidden below the visible frame. Example: root height 2400
            // and frame bottom 1500 give 900; a frame reaching 2400 gives 0, and negative results
            // are clamped to 0.
            val hiddenHeight = (view.rootView.height - frame.bottom).coerceAtLeast(0)
            // Writes only when the hidden height changes, so repeated layout passes with the same
            // value do not write state. When the captured IME inset is positive, the measured
            // height is stored as 0 and the inset wins in keyboardHeight.
            if (hiddenHeight != lastHiddenHeight.value) {
                lastHiddenHeight.value = hiddenHeight
                measuredKeyboardHeight.value = if (imeBottom > 0) 0 else hiddenHeight
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    // Takes whichever source reports more: the IME inset or the window-frame measurement.
    val keyboardHeight = max(imeBottom, measuredKeyboardHeight.value)
    val navigationBarBottom = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    val navigationBarBottomValue = navigationBarBottom.value.toInt()
    // No navigation-bar padding while a keyboard is open. The inset is truncated to whole dp, so
    // 24.7 dp becomes 24 dp.
    val bottomPadding = (if (keyboardHeight > 0) 0 else navigationBarBottomValue).dp
    measuredKeyboardHeight.value
    navigationBarBottom.toString()
    bottomPadding.toString()
    // Example: 64 dp at density 3 gives 192 px.
    val logoSizePx = with(density) { logoSize.roundToPx() }

    // The list is laid out in reverse, so the newest message comes first.
    val displayMessages = remember(state.messages) { buildDisplayMessages(state.messages.reversed()) }
    // Computed from the unreversed messages and handed to UserMessageItem.
    val streamingKey = remember(state.messages) { streamingMessageKey(state.messages) }
    val introIndex = remember(displayMessages) { introItemIndex(displayMessages) }
    // Keyed on visibleItemsInfo, which is read during composition, so it is recomputed as the list
    // scrolls. It is null when the index is null or the item is not laid out.
    val introItem = remember(introIndex, listState.layoutInfo.visibleItemsInfo) {
        findVisibleItemByIndex(listState.layoutInfo.visibleItemsInfo, introIndex)
    }
    val introOffset = introItem?.offset
    val introViewportStart = listState.layoutInfo.viewportStartOffset
    val introViewportEnd = listState.layoutInfo.viewportEndOffset
    // An overlap test between the item's first logoSizePx pixels and the viewport. Example:
    // viewport 0 to 1600, logo 192 px and offset -100 give -100 + 192 = 92 > 0, so it is visible;
    // offset -200 gives -8, so it is not.
    val isIntroVisible = introOffset != null &&
        (introOffset + logoSizePx > introViewportStart && introOffset < introViewportEnd)

    // The welcome header sits after the last message item when it is shown.
    val welcomeIndex = remember(displayMessages, welcome.isVisible) {
        if (welcome.isVisible) displayMessages.size else null
    }
    val welcomeItem = remember(welcomeIndex, listState.layoutInfo.visibleItemsInfo) {
        findVisibleItemByIndex(listState.layoutInfo.visibleItemsInfo, welcomeIndex)
    }
    val welcomeOffset = welcomeItem?.offset
    val welcomeViewportStart = listState.layoutInfo.viewportStartOffset
    val welcomeViewportEnd = listState.layoutInfo.viewportEndOffset
    val isWelcomeItemVisible = welcomeOffset != null &&
        (welcomeOffset + logoSizePx > welcomeViewportStart && welcomeOffset < welcomeViewportEnd)

    // The welcome avatar moves into the top bar when the bar shows no text of its own.
    // hasLogo: the bar's take-the-logo-from-the-header flag.
    val collapsesAvatar = state.topBar.isAutoLogoFromHeaderEnabled && welcome.isVisible && state.topBar.logoText.isBlank() &&
        state.topBar.titleText.isNullOrBlank()
    // When the avatar can collapse, the top bar shows an icon only once the welcome item has
    // scrolled out, picking the bar's own logo, then the header icon, then
    // "hc_vqa_assistant_view". Otherwise the bar's logo name is used as it is, possibly null.
    val topBarIconName = if (collapsesAvatar) {
        if (!isWelcomeItemVisible) {
            state.topBar.logoAssetName ?: welcome.iconAssetName ?: "hc_vqa_assistant_view"
        } else {
            null
        }
    } else {
        state.topBar.logoAssetName
    }
    // 1 minus the welcome item's offset divided by the logo height, clamped to 0..1. Example with
    // 192 px: offset 96 gives 0.5, offset 192 or more gives 0, and offset 0 gives 1. A welcome
    // item that is not laid out also reads as offset 0 and gives 1.
    val collapseProgress = if (collapsesAvatar) {
        (1f - (welcomeItem?.offset ?: 0).toFloat() / logoSizePx).coerceIn(0f, 1f)
    } else {
        0f
    }
    val welcomeIconRes = welcome.iconAssetName?.let { getShortcutIconRes(it) }
    // painterResource is called only when the name resolves; with no painter, the flying avatar
    // below is not drawn.
    val avatarPainter = if (welcomeIconRes == null) null else painterResource(welcomeIconRes)
    val topBarIconSize = (state.topBar.iconSizeDp?.toFloat() ?: 20f).dp
    // Top inset for the overlay panel, from the status bar top and CompactHeight, both in pixels,
    // converted back to dp.
    val topInset = with(density) {
        topBarHeightPx(WindowInsets.statusBars.getTop(density), CompactHeight.roundToPx()).toDp()
    }

    var isInputFocused by remember { mutableStateOf(false) }
    // Input bar height reported through onHeightChanged, in pixels; it is cleared whenever a
    // keyboard height appears.
    val panelHeight = remember { mutableStateOf(0) }
    // Root bounds captured on layout: listBounds for the list area, avatarBounds for the header
    // logo and topBarBounds for the bar. The last two are the start and end points of the flying
    // avatar.
    var listBounds by remember { mutableStateOf<Rect?>(null) }
    var avatarBounds by remember { mutableStateOf<Rect?>(null) }
    var topBarBounds by remember { mutableStateOf<Rect?>(null) }
    val focusManager = LocalFocusManager.current
    // The larger of the keyboard height and the input panel height, in pixels. It is passed to
    // ChatInputBar as its minimum height, and while it is positive the navigation-bar padding is
    // removed.
    val contentBottom = max(keyboardHeight, panelHeight.value)
    panelHeight.value
    val lastKeyboardHeight = remember { mutableStateOf(0) }
    // A positive keyboard height is recorded and clears the panel height, so the keyboard takes
    // over as the content bottom.
    LaunchedEffect(keyboardHeight) {
        if (keyboardHeight > 0) {
            lastKeyboardHeight.value = keyboardHeight
            panelHeight.value = 0
        }
    }
    // Depends on the content bottom, input focus and overlay visibility. The result feeds
    // shouldShowTopBar and switches the list to transparent, with the suggestion panel drawn over
    // it.
    val showSuggestions = shouldShowSuggestions(contentBottom, isInputFocused, overlay.isVisible)

    // Messages present on first composition are shown without the typing animation: the
    // assistant messages of the two kinds already complete then start as settled
    // (seedInitialAssistantMessageIds; the history flag was read here). Live messages can still
    // animate.
    val initialMarkdownKeys = remember { mutableStateOf(emptySet<String>()) }
    val initialCustomKeys = remember { mutableStateOf(emptySet<String>()) }
    // These delegate to the same states as the initial key sets, so pruning and seeding write the
    // same values.
    var settledMarkdownKeys by initialMarkdownKeys
    var settledCustomKeys by initialCustomKeys
    LaunchedEffect(Unit) { seedInitialAssistantMessageIds(state, initialMarkdownKeys, initialCustomKeys) }
    // Drops settled keys whose messages are gone. Example: settled {0_a, 0_b} and current keys
    // {0_b, 0_c} leave {0_b}.
    LaunchedEffect(state.messages) {
        val keys = state.messages.map { buildMessageKey(it.bubbleSegmentIndex, it.id) }.toSet()
        settledMarkdownKeys = settledMarkdownKeys intersect keys
        settledCustomKeys = settledCustomKeys intersect keys
    }
    // Key of the last markdown message, whoever sent it; used to choose which message animates.
    val latestMarkdownKey = remember(state.messages) {
        state.messages.lastOrNull { it.messageKind == "assistant_markdown_message" }
            ?.let { buildMessageKey(it.bubbleSegmentIndex, it.id) }
    }
    val latestCustomKey = remember(state.messages) {
        state.messages.lastOrNull { it.messageKind == "assistant_custom_message" }
            ?.let { buildMessageKey(it.bubbleSegmentIndex, it.id) }
    }
    // Settled (was !isLoading): neither thinking nor awaiting the rest of its response, the test
    // that ChatMainFlowUseCase applies to a finished reply.
    val lastSettledMessage = remember(state.messages) { state.messages.lastOrNull { it.isThinking != true && it.isResponseCompleted } }
    val lastAnswerMessage = remember(state.messages) { state.messages.lastOrNull { isAnswerMessage(it) } }

    // Saved across recreation. Holds the one message key whose text may still type out, or null.
    val animatingMessageKey = rememberSaveable { mutableStateOf<String?>(null) }
    val typedLengths = rememberSaveable { mutableStateOf(emptyMap<String, Int>()) }
    // A plain map inside remember, not state, so writing to it does not recompose. A key in this
    // map stops its row animating even while the key still equals animatingMessageKey.
    val frozenLengths = remember { LinkedHashMap<String, Int>() }
    // Grows by one key each time ChatMessageItem reports that typing finished; it never shrinks in
    // this composable.
    var completedTypingKeys by rememberSaveable { mutableStateOf(emptySet<String>()) }
    // Prefers the markdown key, then the custom key, skipping any that are settled or finished.
    // Example: markdown key 0_a already in completedTypingKeys and a fresh custom key 0_b give
    // 0_b; when both are done, the result is null.
    LaunchedEffect(latestMarkdownKey, latestCustomKey, state.messages, typedLengths.value, completedTypingKeys) {
        animatingMessageKey.value = listOfNotNull(latestMarkdownKey, latestCustomKey).firstOrNull { key ->
            key !in settledMarkdownKeys && key !in settledCustomKeys && key !in completedTypingKeys
        }
    }
    // Runs whenever the id of the last message changes, including when a new message arrives.
    LaunchedEffect(state.messages.lastOrNull()?.id) { scrollToLatestMessage(state, listState) }
    // Does nothing without a target id. When the id is not in displayMessages, the request stays
    // unhandled and the effect tries again when the list size or the request changes; only a
    // successful scroll calls onScrollRequestHandled.
    LaunchedEffect(listState, displayMessages.size, scrollRequest.id, scrollRequest.messageId) {
        val targetId = state.scrollRequest.messageId ?: return@LaunchedEffect
        val index = displayMessages.indexOfFirst { it.id == targetId }
        if (index >= 0) {
            listState.scrollToItem(index)
            callbacks.onScrollRequestHandled()
        }
    }

    // The keys include the animating key, typed lengths and lastSettledMessage, so the stop
    // closure always sees current values. The handlers go under the callbacks' current names
    // (were onSend, onInputChange, onVoiceInput and onStop).
    val pageCallbacks = remember(
        animatingMessageKey.value,
        callbacks,
        state.messages,
        typedLengths.value,
        lastSettledMessage
    ) {
        // Only the four listed handlers are replaced; every other field of callbacks is copied as
        // it is.
        callbacks.copy(
            onSendClick = { text, pictureKeys -> callbacks.onSendClick(text, pictureKeys) },
            onTextChange = { text -> callbacks.onTextChange(text) },
            onVoiceClick = { callbacks.onVoiceClick() },
            onStopSearchClick = {
                // Keep the length typed so far for the message whose animation is stopped.
                val key = animatingMessageKey.value
                if (lastSettledMessage != null && key != null) {
                    // Freezes the typed length only while a settled message exists and a key is
                    // animating; the frozen entry then turns off that row's animate flag below.
                    typedLengths.value[key]?.let { frozenLengths[key] = it }
                }
                animatingMessageKey.value = null
                callbacks.onStopSearchClick()
            },
        )
    }

    // The page background colour comes from backgroundColor; DefaultChatBackground's image is
    // drawn over it and under the content column.
    Box(modifier = modifier.fillMaxSize().background(backgroundColor(background))) {
        DefaultChatBackground(background)
        Column(modifier = Modifier.fillMaxSize()) {
            if (shouldShowTopBar(state.topBar.isVisible, overlay.isVisible, showSuggestions)) {
                val showsLogoText = shouldShowLogoText(
                    state.topBar.logoText,
                    state.topBar.titleText,
                    !topBarIconName.isNullOrBlank()
                )
                // When the avatar collapses, this value is replaced by fadesInLogo, so the bar
                // logo appears only after the welcome item has left and no logo text is shown.
                var showsLogo = shouldShowTopBarLogo(!topBarIconName.isNullOrBlank(), isIntroVisible, showsLogoText)
                val fadesInLogo = collapsesAvatar && !isWelcomeItemVisible && !showsLogoText
                if (collapsesAvatar) {
                    showsLogo = fadesInLogo
                }
                val topBarIconRes = topBarIconName?.let { getShortcutIconRes(it) }
                val topBarIconPainter = if (topBarIconRes == null) null else painterResource(topBarIconRes)
                val iconHeightMode = HzTopNavigationIconHeightMode.Title
                val logoIconSize = state.topBar.iconSizeDp?.dp ?: 20.dp
                val logoStyle = HzTopNavigationTitleDecoration(
                    iconSize = logoIconSize,
                    textStyle = state.topBar.titleTextStyle,
                    leftIconHeightMode = iconHeightMode,
                )
                val animatedLogoStyle = if (fadesInLogo) {
                    // Uses Color.Transparent's zero colour channels with alpha set to
                    // collapseProgress, so the container goes from clear at progress 0 to opaque
                    // at 1.
                    logoStyle.copy(containerColor = Color.Transparent.copy(alpha = collapseProgress))
                } else {
                    logoStyle
                }
                // No title config at all when there is neither logo text nor a logo; otherwise the
                // text is blank unless logo text is shown.
                val logoAction = if (!showsLogoText && !showsLogo) {
                    null
                } else {
                    HzTopNavigationTitleConfig(
                        text = if (showsLogoText) state.topBar.logoText else "",
                        onClick = {},
                        leftIcon = topBarIconPainter,
                        decoration = animatedLogoStyle,
                    )
                }
                // Captures the bar's root bounds on every layout; the avatar animation uses the
                // bar's centre or left edge as its end point.
                Box(modifier = Modifier.onGloballyPositioned { topBarBounds = it.boundsInRoot() }) {
                    val showBackButton = state.topBar.isBackButtonVisible
                    val onBack = callbacks.onBackClick
                    val title = state.topBar.titleText
                    val visibleTitle = if (title != null && title.isNotBlank()) title else null
                    val titleAlignment = state.topBar.titleAlignment
                    // hasActions: the bar's one action, the settings button.
                    val actions: (@Composable () -> Unit)? = if (state.topBar.isSettingsButtonVisible) {
                        { TopBarActions(state.topBar, callbacks) }
                    } else {
                        null
                    }
                    HzTopNavigation(
                        Modifier,
                        true,
                        visibleTitle,
                        titleAlignment,
                        showBackButton,
                        onBack,
                        BackIcon,
                        logoAction,
                        actions,
                        HzTopNavigationDecoration(10.dp, 4.dp, 20.dp, 12.dp, 8.dp, true, null, null, null)
                            .backgroundColor(topBarColor(state.topBar)),
                        false,
                    )
                }
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Tap-to-clear-focus sits on this outer box only while suggestions are hidden;
                    // while they show, the inner box below takes the tap handler instead.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .onGloballyPositioned { listBounds = it.boundsInRoot() }
                            .then(
                                if (showSuggestions) {
                                    Modifier
                                } else {
                                    Modifier.pointerInput(Unit) {
                                        detectTapGestures { focusManager.clearFocus() }
                                    }
                                }
                            )
                    ) {
                        // Alpha 0 hides the list while suggestions show but keeps it composed and
                        // laid out, so its scroll position and item state survive.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer { alpha = if (showSuggestions) 0f else 1f }
                                .then(
                                    if (showSuggestions) {
                                        Modifier.pointerInput(Unit) {
                                            detectTapGestures { focusManager.clearFocus() }
                                        }
                                    } else {
                                        Modifier
                                    }
                                )
                        ) {
                            // reverseLayout puts index 0, the newest message, at the bottom. While
                            // the overlay is visible, a tap anywhere on the list calls
                            // onOverlayDismiss.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize().then(
                                    if (overlay.isVisible) {
                                        Modifier.clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                        ) { callbacks.onOverlayDismiss() }
                                    } else {
                                        Modifier
                                    }
                                ),
                                state = listState,
                                reverseLayout = true,
                                verticalArrangement = Arrangement.spacedBy(12.dp),
                            ) {
                                items(displayMessages.size) { index ->
                                    val message = displayMessages[index]
                                    // Uses the same key format as the settled and typing sets, so
                                    // the membership tests below line up with them.
                                    val key = buildMessageKey(message.bubbleSegmentIndex, message.id)
                                    if (message.isFromCurrentUser) {
                                        UserMessageItem(message, streamingKey, messageConfig) { action ->
                                            callbacks.onMessageAction(message.id, action)
                                        }
                                    } else {
                                        // Arguments by position: the animate flag is true only for
                                        // the animating key when it has not been frozen. The next
                                        // flag says whether this is the last settled message. Then
                                        // come the finished-typing set and its updater, the
                                        // renderer maps with their action forwarders, and finally
                                        // whether the message was settled at first composition.
                                        ChatMessageItem(
                                            message,
                                            key == animatingMessageKey.value && key !in frozenLengths,
                                            message == lastSettledMessage,
                                            completedTypingKeys,
                                            { finishedKey -> completedTypingKeys = completedTypingKeys + finishedKey },
                                            messageRendererMap,
                                            { type, payload -> callbacks.onRendererAction(type, payload) },
                                            cardRendererMap,
                                            { type, payload -> callbacks.onCardAction(type, payload) },
                                            key in settledMarkdownKeys || key in settledCustomKeys,
                                        )
                                    }
                                }
                                // Added after all message items, which places it at the top with
                                // reverseLayout. Its logo reports its root bounds for the flying
                                // avatar.
                                if (welcome.isVisible) {
                                    item {
                                        AiChatAssistantHeaderView(welcome, Modifier) { logo -> avatarBounds = logo.boundsInRoot() }
                                    }
                                }
                            }
                        }
                        // Drawn over the transparent list inside the same box. Its last callback
                        // clears focus.
                        if (showSuggestions) {
                            SuggestionPanel(
                                state.suggestions,
                                0.dp,
                                { suggestion -> callbacks.onSuggestionClick(suggestion) },
                                callbacks.onSuggestionsMore,
                                callbacks.onSuggestionsClose,
                                { focusManager.clearFocus() },
                            )
                        }
                    }
                    // Non-empty page quick actions replace the composer's own; an empty list
                    // leaves the composer state untouched.
                    val inputState = if (quickActions.isNotEmpty()) {
                        composerState.copy(quickActions = quickActions)
                    } else {
                        composerState
                    }
                    // Passed to ChatInputBar as isSpeechBusy, so an awaited reply forces the
                    // Thinking voice state there.
                    val isAwaiting = isAwaitingReply(
                        lastSettledMessage,
                        animatingMessageKey.value,
                        composerState.isGenerating
                    )
                    // The input bar is left out while a full-screen loading presentation is shown;
                    // the placeholder is drawn in its place below.
                    if (loadingPresentation != ChatLoadingPresentation.Shimmer &&
                        loadingPresentation != ChatLoadingPresentation.CenterNormal
                    ) {
                        // Navigation-bar padding is applied only while contentBottom is 0.
                        // Arguments by position: modifier, state, callbacks, busy flag, focus
                        // callback, extra items, placeholder, holder, attachment, minimum height
                        // and height callback.
                        ChatInputBar(
                            Modifier
                                .imePadding()
                                .padding(bottom = (if (contentBottom > 0) 0 else navigationBarBottomValue).dp),
                            inputState,
                            pageCallbacks,
                            isAwaiting,
                            { focused -> isInputFocused = focused },
                            // No picture item is at hand here (the list's bounds were passed).
                            emptyList(),
                            // The composer's placeholder (ChatInputBar takes a placeholder here).
                            inputState.placeholderText,
                            null,
                            null,
                            contentBottom,
                            { height -> panelHeight.value = height },
                        )
                    }
                }
                // Drawn over the content box, which then holds only the list, because the input
                // bar is skipped in the same two cases.
                if (loadingPresentation == ChatLoadingPresentation.Shimmer ||
                    loadingPresentation == ChatLoadingPresentation.CenterNormal
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        ChatInitialLoadingPlaceholder(
                            state.loadingPresentation,
                            state.loadingTitle,
                            state.loadingDescription,
                            topInset.value,
                            navigationBarBottom.value
                        )
                    }
                }
            }
        }
        // The overlay slides down 24 dp from above while expanding from the top and fading in. The
        // exit uses much stiffer springs, so the panel collapses faster. A damping ratio of 1 in
        // every spring means no bounce.
        AnimatedVisibility(
            visible = overlay.isVisible,
            modifier = Modifier.fillMaxSize().padding(top = topInset),
            enter = slideInVertically(spring(1f, 200f)) { with(density) { -24.dp.roundToPx() } } +
                expandVertically(spring(1f, 400f), expandFrom = Alignment.Top) +
                fadeIn(),
            exit = slideOutVertically(spring(1f, 1500f)) { with(density) { -24.dp.roundToPx() } } +
                shrinkVertically(spring(1f, 1500f), shrinkTowards = Alignment.Top) +
                fadeOut(),
        ) {
            AiChatOverlayPanel(state, callbacks)
        }
    }

    // Moves the welcome avatar from its list position into the top bar while the list scrolls.
    if (collapseProgress > 0.01f && avatarPainter != null) {
        val startBounds = avatarBounds
        val endBounds = topBarBounds
        if (startBounds != null && endBounds != null) {
            val startX = startBounds.center.x
            val startY = startBounds.center.y
            // Centred titles aim at the bar centre; otherwise the end point is the bar's left edge
            // plus half the icon size plus 16 dp.
            val endX = if (state.topBar.titleAlignment == HzTopNavigationSingleLineTitleAlignment.Center) {
                endBounds.center.x
            } else {
                endBounds.left + with(density) { topBarIconSize.toPx() } / 2f + with(density) { 16.dp.toPx() }
            }
            val endY = endBounds.center.y
            // Linear interpolation by collapseProgress. Example: startX 540, endX 100 and progress
            // 0.25 give 540 + (100 - 540) * 0.25 = 430.
            val x = (endX - startX) * collapseProgress + startX
            val y = (endY - startY) * collapseProgress + startY
            val startSize = with(density) { 64.dp.toPx() }
            // The size shrinks linearly from 64 dp to the bar icon size while alpha falls from 1
            // to 0, so the copy fades out as it arrives. The offset subtracts half the size to
            // centre the image on the point.
            val avatarSize = (with(density) { topBarIconSize.toPx() } - startSize) * collapseProgress + startSize
            val avatarAlpha = 1f - collapseProgress
            val halfSize = avatarSize / 2f
            Image(
                painter = avatarPainter,
                contentDescription = null,
                modifier = Modifier
                    .offset(with(density) { (x - halfSize).toDp() }, with(density) { (y - halfSize).toDp() })
                    .size(with(density) { avatarSize.toDp() })
                    .graphicsLayer { alpha = avatarAlpha },
            )
        }
    }
}

val AiChatTopBarHeight = 56.dp

val AiChatInputBarHeight = 64.dp

/**
 * Picks a content composable by messageKind. Both streaming flags are computed for every message,
 * but each is used only by its own kind. Keys for the stopped map and the streaming checks come
 * from buildMessageKey, so the caller's sets must use the same format.
 */
@Composable
fun RenderSingleMessage(
    message: AiChatMessageUiState,
    listState: LazyListState,
    streamingMarkdownMessageId: String?,
    streamingCustomMessageId: String?,
    initialAssistantMarkdownMessageIds: Set<String>,
    initialAssistantCustomMessageIds: Set<String>,
    stoppedStreamingMarkdowns: Map<String, String>,
    completedStreamingMessageIds: Set<String>,
    customRenderers: Map<String, ChatBlockRenderer>,
    markdownExtras: Map<String, Any>,
    anchorMessageId: String?,
    options: AssistantFeedbackOptions,
    onBlockEvent: (String, String, Any?) -> Unit,
    onCustomMessageEvent: (Any?) -> Unit,
    onAction: (Any?) -> Unit,
    onStreamingFinished: ((String) -> Unit)? = null
) {
    // A non-blank custom type picks its own renderer; otherwise the message kind is used.
    val renderer = message.customMessageType
        ?.takeIf { it.isNotBlank() }
        ?.let { customRenderers[it] ?: customRenderers[message.messageKind] }
        ?: customRenderers[message.messageKind]
    val isMarkdownStreaming = isNewMarkdownMessage(
        buildMessageKey(message.bubbleSegmentIndex, message.id),
        streamingMarkdownMessageId,
        initialAssistantMarkdownMessageIds,
        stoppedStreamingMarkdowns,
        completedStreamingMessageIds,
        message
    )
    val isCustomStreaming = isNewCustomMessage(
        buildMessageKey(message.bubbleSegmentIndex, message.id),
        streamingCustomMessageId,
        initialAssistantCustomMessageIds,
        stoppedStreamingMarkdowns,
        completedStreamingMessageIds,
        message
    )
    // user_text passes options.showUserMessageCopyPopup as UserTextContent's isFromCurrentUser
    // argument, which decides whether copying also calls onAction with the text. Kinds not listed,
    // including assistant_welcome_message, fall through to UnsupportedMessageContent.
    when (message.messageKind) {
        "assistant_recommendation_card" -> AssistantRecommendationCardContent(message, onAction)

        "assistant_search_suggestion_message" -> {
            // Search suggestions need a registered renderer; without one, the fallback text view
            // is shown.
            if (renderer != null) {
                renderer.renderContent(message, onAction)
            } else {
                UnsupportedMessageContent(message)
            }
        }

        "assistant_markdown_message" -> {
            // A stopped entry holds the text to show instead of the live markdown. When it is
            // absent, the content view animates or shows the message's own text.
            val stoppedMarkdown = stoppedStreamingMarkdowns[buildMessageKey(message.bubbleSegmentIndex, message.id)]
            AssistantMarkdownMessage(
                message,
                listState,
                isMarkdownStreaming,
                stoppedMarkdown,
                onBlockEvent,
                markdownExtras,
                onAction,
                onStreamingFinished
            )
        }

        "user_text" -> UserTextContent(message, options.showUserMessageCopyPopup, onAction)

        "user_image" -> UserImageContent(message)

        "assistant_custom_message" -> {
            // Counts as stopped when the stopped map has this key or the message status says so.
            val isStopped = stoppedStreamingMarkdowns.containsKey(buildMessageKey(message.bubbleSegmentIndex, message.id)) ||
                message.status == "stopped"
            AssistantCustomMessage(
                message,
                listState,
                renderer,
                onAction,
                isCustomStreaming,
                onBlockEvent,
                onCustomMessageEvent,
                isStopped,
                onStreamingFinished
            )
        }

        else -> UnsupportedMessageContent(message)
    }
}

/**
 * Rotates the expand icon to 180 degrees when expanded and back to 0 otherwise, animating between
 * them on each change.
 */
@Composable
fun SearchOverlayExpandChip(expanded: Boolean, onClick: () -> Unit) {
    val rotation = animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "search_overlay_expand_rotation"
    )
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(0x80FFFFFF))
            .border(1.dp, Color(0x0D000000), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.icon_history_expand),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .graphicsLayer { rotationZ = rotation.value }
        )
    }
}

/**
 * A 32 dp tall chip with 6 dp corners; the text stays on one line and ellipsizes.
 */
@Composable
fun SearchOverlayHistoryChip(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(32.dp)
            .clipRounded(6f)
            .background(Color(0x80FFFFFF))
            .border(1.dp, Color(0x0D000000), RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xB3000000),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            )
        )
    }
}


@Composable
fun AssistantActionRow(
    message: AiChatMessageUiState,
    onActionClick: (AiChatMessageActionUiState) -> Unit,
) {
    // The primary action is shown elsewhere, so it is left out of this row: the one action that
    // a renderer shows by itself is the search suggestion's refresh action
    // (SearchSuggestionMessageRenderer), found by the same lookup.
    val primaryAction = findSearchSuggestionRefreshAction(message)
    // With no refresh action, every action is listed. Otherwise the action with its id is dropped,
    // along with any other action that shares that id.
    val actions = message.actions.filter { primaryAction == null || it.id != primaryAction.id }
    // An empty remainder emits nothing, not even an empty row.
    if (actions.isEmpty()) return
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        actions.forEach { action ->
            TextButton(onClick = { onActionClick(action) }) {
                Text(text = action.label)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchOverlaySheet(
    state: AiChatSearchOverlayUiState,
    topSpacing: Dp,
    onItemClick: (AiChatHistoryItemUiState) -> Unit,
    onClearClick: () -> Unit,
    onExpandClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // With no history, the sheet is only a near-transparent full-screen layer whose tap, with no
    // ripple, calls onDismiss.
    if (state.historyItems.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.01f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
        )
        return
    }

    // Collapsed shows at most the first six items; expanded shows all of them. Example: ten items,
    // collapsed, give six items plus the expand action below.
    val visibleItems = remember(state.historyItems, state.isCollapsed) {
        if (state.isCollapsed) {
            state.historyItems.take(6)
        } else {
            state.historyItems
        }
    }
    val titleColor = Color(0xE6000000)
    val titleStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
    val actionColor = Color(0xFF0F62FE)
    val actionStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)
    // The whole sheet is clickable with no ripple, so a tap outside the chips and the clear text
    // dismisses it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.01f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            )
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(topSpacing))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = state.historySectionTitleText,
                color = titleColor,
                style = titleStyle,
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = state.clearActionTitleText,
                color = actionColor,
                style = actionStyle,
                modifier = Modifier.clickable(onClick = onClearClick),
            )
        }

        Spacer(modifier = Modifier.height(12.dp))
        // FlowRow also caps the row count: three rows when collapsed and six when expanded, so
        // items beyond those rows are not shown even if they are listed.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxLines = if (state.isCollapsed) 3 else 6,
        ) {
            visibleItems.forEach { item ->
                // historyItems is typed List<Any>; ChatStateMapper fills it with overlay items.
                item as AiChatHistoryItemUiState
                // Items are keyed by id, or by their text when the id is empty, so chip state
                // follows the item when the list reorders.
                key(item.id.ifEmpty { item.text }) {
                    SearchOverlayHistoryItem(
                        uiState = state,
                        item = item,
                        onClick = { onItemClick(item) },
                    )
                }
            }
            // Shown only when collapsed and some items were left out; with six or fewer items
            // there is no expand action.
            if (state.isCollapsed && state.historyItems.size > visibleItems.size) {
                key("ai-chat-expand-action") {
                    SearchOverlayExpandAction(
                        uiState = state,
                        onClick = onExpandClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchOverlayHistoryItem(
    uiState: AiChatSearchOverlayUiState,
    item: AiChatHistoryItemUiState,
    onClick: () -> Unit,
) {
    // Capped at 240 dp. The text has weight with fill false, so it ellipsizes inside the cap. The
    // 8 dp spacer is added even when there is no history icon.
    Row(
        modifier = Modifier
            .widthIn(max = 240.dp)
            .defaultMinSize(minHeight = 32.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .background(
                color = SearchOverlayChipBackground,
                shape = RoundedCornerShape(99.dp),
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        uiState.historyIcon?.let { icon ->
        Icon(
            painter = icon,
            contentDescription = uiState.title,
            modifier = Modifier.size(vectorSize),
            tint = SearchOverlaySubText,
        )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = item.text,
            color = SearchOverlayText,
            style = TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.Normal,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f, fill = false),
        )
    }
}

@Composable
private fun SearchOverlayExpandAction(
    uiState: AiChatSearchOverlayUiState,
    onClick: () -> Unit,
) {
    // At least 32 dp square. The icon is optional, so the chip can be empty and still clickable.
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 32.dp, minHeight = 32.dp)
            .background(
                color = SearchOverlayChipBackground,
                shape = RoundedCornerShape(99.dp),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 12.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        uiState.expandIcon?.let { icon ->
        Icon(
            painter = icon,
            contentDescription = uiState.title,
            modifier = Modifier.size(vectorSize),
            tint = SearchOverlaySubText,
        )
        }
    }
}

private val vectorSize = 16.dp
private val SearchOverlayChipBackground = Color(0x142F66FF)
private val SearchOverlayText = Color(0xFFFFFFFF)
private val SearchOverlaySubText = Color(0x99FFFFFF)

/**
 * Fallback body for kinds with no dedicated view. It shows the first non-null of plain text,
 * markdown and title, or else the kind string itself. A long press opens the copy popup, which is
 * placed from the measured width and left edge.
 */
@Composable
fun UnsupportedMessageContent(message: AiChatMessageUiState) {
    val context = LocalContext.current
    val toastManager = LocalHzToastCenter.current
    val copySuccessText = StringRes2.localize("osai_copied")
    var showCopyMenu by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val messageText = message.plainText ?: message.markdownText ?: message.titleText ?: message.messageKind
    // Measured size and position of the message, used to place the copy popup
    var messageWidthPx by remember { mutableIntStateOf(0) }
    var messageHeightPx by remember { mutableIntStateOf(0) }
    var messageLeftPx by remember { mutableIntStateOf(0) }
    // Measures on every global position change; until the first one, the values are 0 and the
    // popup is positioned from 0.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
                messageWidthPx = coordinates.size.width
                messageHeightPx = coordinates.size.height
                messageLeftPx = coordinates.boundsInRoot().left.toInt()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {},
                onLongClick = {
                    showCopyMenu = true
                }
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = messageText,
                color = Color(0xB2000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp
                )
            )
        }

        if (showCopyMenu) {
            // Remembered against everything it reads, so a new text or toast host gives a new
            // lambda. It copies and shows a toast through copyTextToClipboard, then closes the
            // popup.
            val onCopy = remember(context, messageText, toastManager, copySuccessText) {
                {
                    copyTextToClipboard(
                        context = context,
                        text = messageText,
                        toastManager = toastManager,
                        successToastMessage = copySuccessText
                    )
                    showCopyMenu = false
                }
            }
            val onDismiss = remember { { showCopyMenu = false } }
            userMessageCopyPopup(
                anchorX = messageWidthPx,
                offsetX = messageLeftPx,
                onCopy = onCopy,
                onDismiss = onDismiss
            )
        }
    }
}

val DefaultRowHeight = 56.dp

/**
 * Renders one assistant markdown reply. A non-null text argument wins outright and shows the
 * stopped hint. A stopped status shows empty text with the hint. Otherwise the text types out
 * about one character per frame while streaming. Thinking steps render above the body through
 * AssistantThinkingSection. The final text is normalized, cut into markdown segments, tables, <ui>
 * cards and at most one trailing pending card, and then drawn. Every saved state is keyed by the
 * message key, so a different message in the same slot starts fresh.
 */
@Composable
fun AssistantMarkdownMessageContent(
    message: AiChatMessageUiState,
    listState: LazyListState,
    isStreaming: Boolean,
    text: String?,
    onDisplayTextChange: (AiChatMessageUiState, String, Boolean) -> Unit,
    uiRenderers: Map<String, ChatPartRenderer>,
    onUiCardAction: (Any?) -> Unit,
    onThinkingAction: (String) -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    val messageId = message.id
    val content = message.markdownText
    val thoughtSteps = message.thoughtSteps
    val status = message.status
    val segmentIndex = message.bubbleSegmentIndex
    // Becomes true the first time a character is revealed; before that, a streaming message can
    // show its first character directly.
    val streamStarted = rememberSaveable(buildMessageKey(segmentIndex, messageId)) { mutableStateOf(false) }
    val expandedSteps = rememberSaveable(buildMessageKey(segmentIndex, messageId)) {
        mutableStateOf(emptySet<String>())
    }
    // True when isThinking is true or false; only null means there is no thinking section to wait
    // for.
    val hasThinking = message.isThinking != null
    // True when every step index has its step key in expandedSteps, and true with no steps, since
    // all over an empty range gives true. Keys arrive through the section's onStepSelect, which
    // ThinkingStepDetailText calls when its typewriter finishes, so the reply text waits until
    // every step has finished.
    val allStepsExpanded = remember(expandedSteps.value, thoughtSteps) {
        thoughtSteps.indices.all { index ->
            expandedSteps.value.contains(buildMessageKey(segmentIndex, messageId) + "_step_" + index)
        }
    }
    // While the thinking steps are still collapsed, a streaming reply keeps its text hidden
    val showContent = !hasThinking || allStepsExpanded

    val displayText: String = when {
        text != null -> text
        status == "stopped" -> ""
        else -> {
            val streamKey = buildMessageKey(segmentIndex, messageId)
            // Parsed as (isStreaming && !showContent) || content == null. Example: streaming with
            // one step still unfinished gives "", even though content exists.
            val targetText = if (isStreaming && !showContent || content == null) "" else content
            val isComplete = message.isResponseCompleted
            val started = streamStarted.value
            val markStarted = remember(streamStarted) { { streamStarted.value = true } }
            val shownText = rememberSaveable(streamKey) { mutableStateOf("") }
            val revealedLength = rememberSaveable(streamKey) { mutableStateOf(0) }
            val animating = rememberSaveable(streamKey) { mutableStateOf(false) }
            // The typing loop below outlives recompositions; these wrappers let it read the newest
            // target, completion flag and started flag without being restarted.
            val latestTarget = rememberUpdatedState(targetText)
            val latestComplete = rememberUpdatedState(isComplete)
            val latestStarted = rememberUpdatedState(started)
            val latestMarkStarted = rememberUpdatedState(markStarted)

            // Reveals the target text character by character while the reply is streaming
            LaunchedEffect(streamKey, isStreaming) {
                if (!isStreaming) return@LaunchedEffect
                animating.value = true
                // Reveals one character roughly every 16 ms, so a 120-character target takes about
                // two seconds. Once it has caught up, it keeps polling until the response is
                // complete, so text that grows mid-stream keeps typing.
                while (true) {
                    val target = latestTarget.value
                    val count = revealedLength.value
                    if (count < target.length) {
                        if (!latestStarted.value) latestMarkStarted.value()
                        revealedLength.value = count + 1
                        shownText.value = target.take(count + 1)
                        delay(16L)
                    } else if (latestComplete.value) {
                        break
                    } else {
                        delay(16L)
                    }
                }
                animating.value = false
            }

            // Shows the whole text at once when nothing is left to animate
            LaunchedEffect(streamKey, targetText, isComplete) {
                // Jumps to the full target in three cases: not streaming; complete and no longer
                // animating; or the reveal has run past a target that became shorter, such as text
                // hidden again. Example: revealed 50 and a target of "" set both to empty.
                if (!isStreaming || (isComplete && !animating.value) || revealedLength.value > targetText.length) {
                    revealedLength.value = targetText.length
                    shownText.value = targetText
                }
            }

            // Shows the revealed text once any exists. Before that, it shows the first character
            // while streaming has not started, and otherwise the whole target.
            var streamedText = when {
                shownText.value.isNotEmpty() -> shownText.value
                isStreaming && !started -> targetText.take(1)
                else -> targetText
            }
            if (isStreaming && !showContent) {
                streamedText = ""
            }
            streamedText
        }
    }

    // Typing is reported while streaming with no override text and any of these holds: some step
    // is unfinished, the text is not yet the full content, or the response is not complete.
    val isTyping = isStreaming && text == null &&
        (!allStepsExpanded || displayText != (content ?: "") || !message.isResponseCompleted)
    val showStoppedHint = text != null || status == "stopped"

    // Each change of the displayed text or the typing flag is reported to the caller with the
    // message.
    LaunchedEffect(buildMessageKey(segmentIndex, messageId), displayText, isStreaming, text, isTyping) {
        onDisplayTextChange(message, displayText, isTyping)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Starts expanded while the response is still arriving, and collapsed for a reply that is
        // already complete at first composition.
        val thoughtExpanded = rememberSaveable(buildMessageKey(segmentIndex, messageId)) {
            mutableStateOf(!message.isResponseCompleted)
        }
        // The map is saved as a HashMap so it can go into the saved instance state and be restored
        // as a read-only map. Both maps are keyed by step key, as AssistantThinkingDetailsContent
        // reads them: each step's shown text, then each step's expanded flag (were Int-keyed
        // Boolean and Int maps).
        val stepDetailsExpanded = rememberSaveable(
            buildMessageKey(segmentIndex, messageId),
            stateSaver = Saver(
                save = { value: Map<String, String> -> HashMap(value) },
                restore = { saved: HashMap<String, String> -> saved.toMap() }
            )
        ) { mutableStateOf(emptyMap()) }
        // A Boolean per step key, saved the same way as the map above.
        val stepScrollOffsets = rememberSaveable(
            buildMessageKey(segmentIndex, messageId),
            stateSaver = Saver(
                save = { value: Map<String, Boolean> -> HashMap(value) },
                restore = { saved: HashMap<String, Boolean> -> saved.toMap() }
            )
        ) { mutableStateOf(emptyMap()) }

        // Positional binding into AssistantThinkingSection: isThinking gets thoughtExpanded,
        // onSelect its setter, isResponseCompleted isStreaming, selection expandedSteps, and
        // onDismiss the toggle. renderFooter and onRetry get the text map and its setter, changed1
        // and changed2 the Boolean map and its setter, and onExpand the list scroll.
        // showsThoughtHeader is true when the reply is stopped or overridden, and onToggle gets
        // onThinkingAction.
        AssistantThinkingSection(
            message,
            thoughtExpanded.value,
            { expanded: Boolean -> thoughtExpanded.value = expanded },
            isStreaming,
            expandedSteps.value,
            { stepKey: String ->
                expandedSteps.value = if (stepKey in expandedSteps.value) {
                    expandedSteps.value - stepKey
                } else {
                    expandedSteps.value + stepKey
                }
            },
            stepDetailsExpanded.value,
            { index: String, expanded: String ->
                stepDetailsExpanded.value = stepDetailsExpanded.value + (index to expanded)
            },
            stepScrollOffsets.value,
            { index: String, offset: Boolean ->
                stepScrollOffsets.value = stepScrollOffsets.value + (index to offset)
            },
            { delta: Float -> listState.dispatchRawDelta(delta) },
            text != null || status == "stopped",
            onThinkingAction
        )

        // Literal "\n" sequences become line breaks and escaped list markers are unescaped
        val normalizedMarkdown = Regex("(?m)^(\\s*)\\\\\\*(\\s+)")
            .replace(displayText.replace("\\n", "\n"), "$1*$2")

        // Splits the markdown into plain segments and the <ui>...</ui> cards between them
        val parsedBlocks: List<MessageBlock> = remember(normalizedMarkdown) {
            // normalizedMarkdown has turned each literal backslash-n into a line break, and an
            // escaped list marker at the start of a line, such as "\* item", into "* item". Blank
            // text, including text hidden while streaming, gives no blocks and falls through to
            // the single-body branch below.
            if (normalizedMarkdown.isBlank()) {
                emptyList()
            } else {
                val result = ArrayList<MessageBlock>()
                // The first <ui> tag with no "</ui>" after it decides whether output is pending.
                // Any "</ui>" after a tag counts as its closing tag.
                var firstTagStart: Int? = null
                // Walks closed tags until it finds one with no "</ui>" after it. Example: in
                // "a<ui>{…}</ui>b<ui>{"type":…" the first card is skipped and the scan stops at
                // the second tag, which becomes firstTagStart.
                var scanStart = findUiTagStart(normalizedMarkdown, 0)
                while (scanStart >= 0) {
                    val scanEnd = normalizedMarkdown.indexOf("</ui>", scanStart)
                    if (scanEnd < 0) {
                        firstTagStart = scanStart
                        break
                    }
                    // Resumes after the five characters of "</ui>".
                    scanStart = findUiTagStart(normalizedMarkdown, scanEnd + 5)
                }
                val hasUnclosedTag = firstTagStart != null
                // Everything from the unclosed tag onward is cut off here, so only complete cards
                // are parsed as cards.
                val completeText = if (hasUnclosedTag) {
                    normalizedMarkdown.substring(0, firstTagStart!!)
                } else {
                    normalizedMarkdown
                }
                var cursor = 0
                while (true) {
                    val tagStart = findUiTagStart(completeText, cursor)
                    if (tagStart < 0) break
                    val tagEnd = completeText.indexOf("</ui>", tagStart)
                    if (tagEnd < 0) break
                    val before = completeText.substring(cursor, tagStart)
                    if (!before.isBlank()) {
                        result.addAll(parseMarkdownSegments(before))
                    }
                    // The JSON starts four characters after the position findUiTagStart returned
                    // and ends before the closing tag; it is trimmed before parsing.
                    val uiJson = completeText.substring(tagStart + 4, tagEnd)
                    // Malformed JSON gives null and the card is dropped; parsing continues after
                    // its closing tag.
                    val cardJson = runCatching { JSONObject(uiJson.trim()) }.getOrNull()
                    val card: ChatPart? = if (cardJson == null) {
                        null
                    } else {
                        // optString gives "" for a missing key. A blank data_id becomes null, as
                        // do blank site, serial and config ids.
                        val type = cardJson.optString("type")
                        val dataId = cardJson.optString("data_id").takeUnless { it.isBlank() }
                        val params = cardJson.optJSONObject("params")
                        // Only the two listed types become cards; any other type, including a
                        // missing one, is dropped without a placeholder.
                        when (type) {
                            "alarm_device_preview" -> AlarmDevicePreview(
                                dataId = dataId,
                                title = params?.optString("title") ?: "",
                                siteId = params?.optString("siteId")?.takeUnless { it.isBlank() },
                                deviceSerial = params?.optString("deviceSerial")?.takeUnless { it.isBlank() },
                                configId = params?.optString("configId")?.takeUnless { it.isBlank() }
                            )
                            "alarm_device_add_device" -> AlarmDeviceAddDevice(dataId = dataId)
                            else -> null
                        }
                    }
                    if (card != null) {
                        result.add(UiCardBlock(card))
                    }
                    // Any text between cards is parsed as markdown on the next pass.
                    cursor = tagEnd + 5
                }
                val rest = completeText.substring(cursor)
                if (!rest.isBlank()) {
                    result.addAll(parseMarkdownSegments(rest))
                }
                // A card whose closing tag has not arrived yet is shown as pending
                if (hasUnclosedTag) {
                    // Reads the type from the partial JSON so the pending view can vary. Example:
                    // a tail starting {"type": "alarm_device_preview" gives that string; no match,
                    // or an empty value, gives null.
                    val tail = normalizedMarkdown.substring(firstTagStart!! + 4)
                    val pendingType = Regex("\"type\"\\s*:\\s*\"([^\"]*)\"").find(tail)
                        ?.groupValues
                        ?.getOrNull(1)
                        ?.takeUnless { it.isBlank() }
                    result.add(PendingUiBlock(pendingType))
                }
                result
            }
        }

        // Built once per composition of this message: grey rounded code blocks and underlined
        // links.
        val richTextStyle = remember {
            RichTextStyle.Default.copy(
                codeBlockStyle = CodeBlockStyle(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF4F4F4), RoundedCornerShape(8.dp))
                        .padding(vertical = 4.dp)
                ),
                stringStyle = RichTextStringStyle(
                    linkStyle = TextLinkStyles(style = SpanStyle(
                        color = Color(0xFF656A7B),
                        textDecoration = TextDecoration.Underline
                    ))
                )
            )
        }

        // With no parsed blocks, the whole normalized text is rendered as one markdown body. The
        // library opens a tapped link through LocalUriHandler itself.
        if (parsedBlocks.isEmpty()) {
            BasicRichText(modifier = Modifier.fillMaxWidth(), style = richTextStyle) {
                Markdown(content = normalizedMarkdown)
            }
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Blocks render in parse order with 12 dp between them; markdown segments are
                // indented 16 dp per indentLevel.
                for (block in parsedBlocks) {
                    when (block) {
                        is MarkdownBlock -> BasicRichText(
                            modifier = Modifier
                                .padding(start = (block.indentLevel * 16).dp)
                                .fillMaxWidth(),
                            style = richTextStyle
                        ) {
                            Markdown(content = block.content)
                        }

                        is UiCardBlock -> {
                            val card = block.card
                            // The card renderer is looked up by the card's type; a missing
                            // renderer shows the missing-renderer text instead.
                            AssistantEmbeddedUiCard(card, uiRenderers[card.type], onUiCardAction)
                        }

                        is PendingUiBlock -> assistantPendingUiCard(block.type)

                        is TableBlock -> AutoFitMarkdownTable.render(
                            block.header as ArrayList<String>,
                            block.rows as ArrayList<List<String>>,
                            Modifier.fillMaxWidth(),
                            richTextStyle = richTextStyle,
                            onCellClick = { url: String -> uriHandler.openUri(url) }
                        )
                    }
                }
            }
        }

        // Shown under the content whenever an override text is given or the status is stopped.
        if (showStoppedHint) {
            Text(
                text = StringRes2.localize("ai_output_stop_name"),
                color = Color(0xB3000000),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
        }
    }
}

/**
 * Shows a 150 dp copy row in a popover under its anchor. anchorX is the anchor's width and offsetX
 * its left edge, in root pixels. The popup is centred on the anchor, clamped to the view's width,
 * then expressed as a dp offset relative to the anchor's left edge, 8 dp below it.
 */
@Composable
fun userMessageCopyPopup(anchorX: Int, offsetX: Int, onCopy: () -> Unit, onDismiss: () -> Unit) {
    val view: View = LocalView.current
    val density: Density = LocalDensity.current
    val containerWidth = view.getWidth().toFloat()
    val popupWidthPx = with(density) { 150.dp.toPx() }
    // Centre the popup on the anchor, kept inside the view's width
    val screenX = (anchorX - popupWidthPx) / 2.0f + offsetX
    // Example at density 3: width 600, a 450 px popup and left edge 100 give (600 - 450) / 2 + 100
    // = 175. Within 0..630 on a 1080 px view it stays 175, so the relative offset is 75 px, or 25
    // dp.
    val desiredOffsetX = screenX.coerceIn(0.0f, (containerWidth - popupWidthPx).coerceAtLeast(0.0f))
    val relativeOffsetX = desiredOffsetX - offsetX
    val offsetXDp = with(density) { relativeOffsetX.toDp() }
    val popupStyle = AppContext.defaultPopoverDecoration()
    val colors: AppColors = LocalColors.current
    // Old token core.fill.popover: the popover surface is core.ctrl.floating, the colour
    // Popover.show gives a decoration without one.
    val backgroundColor = Color(colors.core.ctrl.floating.toULong())
    val shape = RoundedCornerShape(8.dp)
    val offsetYDp = 8.dp
    val popupOffset = DpOffset(offsetXDp, offsetYDp)
    Popover.show(
        expanded = true,
        onDismissRequest = onDismiss,
        decoration = popupStyle.copy(shape = shape, containerColor = backgroundColor, offset = popupOffset),
    ) {
        // The whole 150 by 26 dp rounded row is the click target. A null indication means no
        // ripple is drawn.
        Row(
            modifier = Modifier
                .width(150.dp)
                .height(26.dp)
                .clipRounded(10)
                .clickable(remember { MutableInteractionSource() }, null, onClick = onCopy)
                .padding(start = 16.dp, top = 2.dp, end = 12.dp, bottom = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(R.drawable.icon_copy),
                null,
                Modifier.size(20.dp),
            )
            Text(
                StringRes2.localize("kOSCVGCopy"), color = Color(0xB2000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp
                ),
            )
        }
    }
}

/**
 * A skeleton card shown while a <ui> card's JSON is still arriving: a bold loading line over two
 * placeholder bars, one full width and one at 62%, with a horizontal shimmer overlay. Each branch
 * of the type check uses the same localized key.
 */
@Composable
fun assistantPendingUiCard(sourceId: String?) {
    val loadingText = if (sourceId == "alarm_device_preview") {
        StringRes2.localize("kOSCVGLoading")
    } else if (sourceId == "alarm_device_add_device") {
        StringRes2.localize("kOSCVGLoading")
    } else {
        StringRes2.localize("kOSCVGLoading")
    }
    val card = Modifier
    val cardModifier = card.fillMaxWidth().clipRounded(12f).background(Color(4294967295L))
    val cardBorder = cardModifier.border(1.dp, Color(335544320), RoundedCornerShape(12.dp))
    val modifier = cardBorder.padding(16.dp)
    // Was the default token set's corners.radius: the card is a container, --core/r-container.
    val radius = TokenResolvers.resolveRadiusDp("--core/r-container")!!
    val shape = RoundedCornerShape(radius)
    // A 1.5 s linear shimmer that restarts each cycle, with the first cycle delayed by 250 ms.
    val spec = infiniteRepeatable(tween<Float>(durationMillis = 1500, easing = LinearEasing), RepeatMode.Restart, StartOffset(250))
    val mode = HzSkeletonMode.Overlay
    val direction = HzSkeletonDirection.Horizontal
    val shimmerModifier = modifier.hzSkeleton(SkeletonDecoration(null, shape, true, spec, 0.2f, mode, direction), null)
    val loadingTextColor = Color(3858759680L)
    val textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
    Column(modifier = shimmerModifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        Text(loadingText, color = loadingTextColor, style = textStyle)
        val emptyPlaceholderHeight = 16.dp
        val emptyPlaceholderColor = Color(4294178038L)
        Box(card.fillMaxWidth().height(emptyPlaceholderHeight).clipRounded(8f).background(emptyPlaceholderColor))
        Box(card.fillMaxWidth(0.62f).height(emptyPlaceholderHeight).clipRounded(8f).background(emptyPlaceholderColor))
    }
}


/**
 * Lists a message's thought steps, each keyed "<message key>_step_<index>", for example
 * "0_m1_step_2". A step with a blank title falls back to its detail text, and a step with neither
 * is skipped. Which steps appear depends on activeThoughtStepKeys and the two mode flags, so a
 * step's key must be added there before later steps show.
 */
@Composable
fun AssistantThinkingDetailsContent(
    message: AiChatMessageUiState,
    thinkingSectionExpanded: Boolean,
    showStepByStepThinking: Boolean,
    activeThoughtStepKeys: Set<String>,
    onStepSelect: (String) -> Unit,
    thoughtStepTitles: Map<String, String>,
    onStepTitleChange: (String, String) -> Unit,
    thoughtStepExpanded: Map<String, Boolean>,
    onStepExpandedChange: (String, Boolean) -> Unit,
    expandStepByDefault: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
    ) {
        message.thoughtSteps.forEachIndexed { stepIndex, step ->
            val messageId = message.id
            val bubbleIndex = message.bubbleSegmentIndex
            val currentKey = buildMessageKey(bubbleIndex, messageId) + "_step_$stepIndex"
            val isActiveStep = currentKey in activeThoughtStepKeys
            // 未激活、但之前的步骤都已激活的下一步
            val isFirstActiveStep = !isActiveStep && (0 until stepIndex).all { prev ->
                buildMessageKey(bubbleIndex, messageId) + "_step_$prev" in activeThoughtStepKeys
            }
            // With expandStepByDefault, only active steps and the first inactive step whose
            // predecessors are all active are shown. Example: steps 0 and 1 active, step 2 not:
            // steps 0, 1 and 2 show, and step 3 is skipped.
            if (expandStepByDefault && !isActiveStep && !isFirstActiveStep) return@forEachIndexed
            // In step-by-step mode, a step shows only once every earlier step is active.
            // forceCollapsed is then true for the later steps, which are skipped, so
            // forceCollapsed is always false at the calls below.
            val showActiveIndicator = showStepByStepThinking && (0 until stepIndex).all { prev ->
                buildMessageKey(bubbleIndex, messageId) + "_step_$prev" in activeThoughtStepKeys
            }
            val forceCollapsed = showStepByStepThinking && !showActiveIndicator
            // 之前还有未激活的步骤时不显示当前步骤
            if (forceCollapsed) return@forEachIndexed
            // Every step except the last counts as done; the last is done only once the message
            // stops thinking.
            val isStreamingDone = stepIndex < message.thoughtSteps.lastIndex ||
                message.isThinking != true
            val customTitle = thoughtStepTitles[currentKey].orEmpty()
            key(currentKey) {
                val stepTitle = step.title
                if (!stepTitle.isNullOrBlank()) {
                    // ThinkingStepRow binds by position: isRunning gets thinkingSectionExpanded,
                    // isActive showActiveIndicator, statusLabel the step key, isSelected
                    // isStreamingDone, isDone isActiveStep, and hint the custom title. expanded
                    // defaults to true when there is no entry, showDetails gets forceCollapsed,
                    // and highlighted gets expandStepByDefault.
                    ThinkingStepRow(
                        step,
                        thinkingSectionExpanded,
                        showActiveIndicator,
                        currentKey,
                        isStreamingDone,
                        isActiveStep,
                        { onStepSelect(currentKey) },
                        customTitle,
                        { onStepTitleChange(currentKey, it) },
                        thoughtStepExpanded[currentKey] ?: true,
                        { onStepExpandedChange(currentKey, it) },
                        forceCollapsed,
                        expandStepByDefault,
                    )
                } else {
                    val stepText = step.detail ?: ""
                    if (stepText.isNotBlank()) {
                        // ThinkingStepDetailText binds by position: isEnabled gets
                        // thinkingSectionExpanded, isCompact showActiveIndicator, stepId the step
                        // key, isActive isStreamingDone, isCollapsed isActiveStep, title the
                        // custom title, isHidden forceCollapsed, and isStreaming
                        // expandStepByDefault.
                        ThinkingStepDetailText(
                            stepText,
                            thinkingSectionExpanded,
                            showActiveIndicator,
                            currentKey,
                            isStreamingDone,
                            isActiveStep,
                            { onStepSelect(currentKey) },
                            customTitle,
                            { onStepTitleChange(currentKey, it) },
                            forceCollapsed,
                            expandStepByDefault,
                        )
                    }
                }
            }
        }
    }
}

fun stateToInt(value: State<Int>): Int = value.value

/**
 * A 24 dp header row: think icon, title and an optional arrow. The click reports the opposite of
 * isExpanded, so the caller stores the new value.
 */
@Composable
fun AssistantThinkingHeader(
    isThinking: Boolean,
    isExpanded: Boolean,
    onClick: (Boolean) -> Unit,
    showToggle: Boolean,
    titleTextProvider: ((Boolean) -> String?)?,
) {
    // 图标 + 标题 + 可选箭头，点击范围只在 Row 本身
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 24.dp)
            .height(24.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onClick(!isExpanded) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_think_flag),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(2.dp))
        // When a provider is given, it can return null to fall back to the localized thinking or
        // thinking-complete text, chosen by isThinking.
        val titleText = titleTextProvider?.invoke(isThinking)
            ?: localizedString(if (isThinking) "ai_thinking" else "ai_thinking_complete")
        Text(
            text = titleText,
            color = Color(0xB3000000),
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp,
            ),
        )
        // The arrow shows whether the section is expanded; it is drawn only when the caller says
        // there is something to toggle.
        if (showToggle) {
            Spacer(modifier = Modifier.width(2.dp))
            // 箭头：展开/收起状态图标
            Image(
                painter = painterResource(
                    if (isExpanded)
                        R.drawable.icon_think_more
                    else
                        R.drawable.icon_think_not_more,
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Titles of the selected options in a fixed order: attributes, then monitor points, then dates,
 * each in option order. Example: selected ids {d1, a2}, where a2 is an attribute and d1 a date,
 * give [a2's title, d1's title].
 */
fun collectMatchingLabels(
    tab: AiChatQuickSearchTabUiState,
    selectedKeys: Set<String>,
): List<String> = buildList {
    tab.attributeOptions
        .filter { selectedKeys.contains(it.id) }
        .forEach { add(it.titleText) }
    tab.monitorPointOptions
        .filter { selectedKeys.contains(it.id) }
        .forEach { add(it.titleText) }
    tab.dateOptions
        .filter { selectedKeys.contains(it.id) }
        .forEach { add(it.titleText) }
}


/**
 * Draws the thinking header, the step list and, while the message is thinking and the caller
 * supplies no header of its own, a loading spinner. Callers pass their own values into these
 * parameters by position; the markdown view, for instance, passes its expanded flag as isThinking.
 */
@Composable
fun AssistantThinkingSection(
    message: AiChatMessageUiState,
    isThinking: Boolean,
    onSelect: (Boolean) -> Unit,
    isResponseCompleted: Boolean,
    selection: Set<String>,
    onDismiss: (String) -> Unit,
    renderFooter: Map<String, String>,
    onRetry: (String, String) -> Unit,
    changed1: Map<String, Boolean>,
    changed2: (String, Boolean) -> Unit,
    onExpand: (Float) -> Float,
    showsThoughtHeader: Boolean = false,
    onToggle: ((String) -> Unit)? = null,
) {
    val hasThought = message.isThinking == true
    // showHeader combines the message's own isThinking with the caller flag; it, not the
    // isThinking parameter, drives the spinner and the header's title choice.
    val showHeader = hasThought && !showsThoughtHeader
    // Nothing renders when thinking is null or hidden, and with the caller's own thought header it
    // renders only once there is thinking content.
    // The message's thought-header flag and thought steps (were thinkingVisible and
    // thinkingContent).
    val shouldRender = when {
        // Example: isThinking false, showsThoughtHeader set on the message, caller flag true and
        // no steps give false; the same case with the caller flag false gives true.
        message.isThinking == null -> false
        !message.showsThoughtHeader -> false
        showsThoughtHeader -> message.thoughtSteps.isNotEmpty()
        else -> true
    }
    if (!shouldRender) {
        return
    }
    // Shifted 4 dp up and to the left. The details call binds by position: thinkingSectionExpanded
    // gets isThinking, showStepByStepThinking isResponseCompleted, activeThoughtStepKeys
    // selection, and onStepSelect onDismiss. The title map and its setter get renderFooter and
    // onRetry, the expanded map and its setter get changed1 and changed2, and expandStepByDefault
    // gets showsThoughtHeader.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(x = (-4).dp, y = (-4).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // By position, the header's isThinking receives showHeader and its isExpanded receives the
        // isThinking parameter; the arrow appears when the message has steps.
        AssistantThinkingHeader(
            showHeader,
            isThinking,
            onSelect,
            message.thoughtSteps.isNotEmpty(),
            // onToggle (a step toggle) is no title provider: the header's own title shows.
            null
        )
        // The current details composable takes no scroll callback (a null was passed for it here).
        AssistantThinkingDetailsContent(
            message,
            isThinking,
            isResponseCompleted,
            selection,
            onDismiss,
            renderFooter,
            onRetry,
            changed1,
            changed2,
            showsThoughtHeader
        )
        // The brand colour is read from AppTheme during composition.
        if (showHeader) {
            // The theme color is read here, during composition (old token brand.primary.main: the
            // brand token).
            val color = Color(AppTheme.colors.core.brand.brand.toULong())
            HzLoading(
                Modifier.padding(top = 8.dp),
                HzLoadingDecoration(color = color)
            )
        }
    }
}

// Reads the soft keyboard height through a hidden InputMethodManager method; 0 when unavailable.
fun getKeyboardHeight(view: View): Int {
    // Calls getInputMethodWindowVisibleHeight by reflection on the input method service. A missing
    // service, a result that is not an Int, or any exception gives 0.
    return try {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        (imm?.let {
            val method = InputMethodManager::class.java.getMethod("getInputMethodWindowVisibleHeight")
            method.invoke(it) as? Int
        } ?: 0)
    } catch (e: Exception) {
        e.message
        0
    }
}

/**
 * A centred column: the message's logo at logoSize when its asset name resolves, then the title in
 * a fixed three-colour gradient. A null title shows empty text.
 */
@Composable
fun AssistantWelcomeMessageContent(
    message: AiChatMessageUiState,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val logoRes = message.logoAssetName?.let { resourceName -> getShortcutIconRes(resourceName) }
        if (logoRes != null) {
            Image(
                painter = painterResource(logoRes),
                contentDescription = null,
                modifier = Modifier.size(logoSize)
            )
        }
        Text(
            text = message.titleText ?: "",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFF525B),
                        Color(0xFFBF5DFF),
                        Color(0xFF5259FD)
                    )
                ),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
        )
    }
}

/**
 * Index of the first group with any message that uses "chat_large_logo", or null when indexOfFirst
 * finds none and returns -1.
 */
fun indexOfLargeLogoGroup(messageGroups: List<AiChatMessageGroup>): Int? {
    return messageGroups.indexOfFirst { group ->
        group.messages.any { it.logoAssetName == "chat_large_logo" }
    }.takeUnless { it == -1 }
}

@Composable
fun AssistantWelcomeMessageRow(message: AiChatMessageUiState) {
    AssistantWelcomeMessageContent(message = message, modifier = Modifier.fillMaxWidth())
}

/**
 * Plain text of the last message that isMatchingMessage accepts; null when none matches or when
 * its plain text is null.
 */
fun getLastMatchingMessageText(messages: List<AiChatMessageUiState>): String? {
    return messages.lastOrNull { isMatchingMessage(it) }?.plainText
}

val LargeSize = 64.dp

/**
 * Equal-width attachment tiles in one row; each click passes the item and its id.
 */
@Composable
internal fun AttachmentPanel(
    items: List<AiChatAttachmentItemUiState>,
    onItemClick: (AiChatAttachmentItemUiState, String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
    ) {
        items.forEach { item ->
            AttachmentPanelItem(item, Modifier.weight(1f)) { onItemClick(item, item.id) }
        }
    }
}

@Composable
fun AttachmentPanelItem(
    item: AiChatAttachmentItemUiState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // A 66 dp white tile with 12 dp corners, clipped so the ripple stays inside.
    Surface(
        modifier = modifier
            .height(66.dp)
            .clipRounded(12f)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        color = Color.White,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(text = item.titleText)
        }
    }
}

/**
 * Only search suggestion messages can have a refresh action; the first action with the fixed id
 * wins.
 */
fun findSearchSuggestionRefreshAction(message: AiChatMessageUiState): AiChatMessageActionUiState? {
    if (message.messageKind != "assistant_search_suggestion_message") {
        return null
    }
    return message.actions.firstOrNull { action ->
        action.id == "search_suggestion_refresh"
    }
}

/**
 * Returns null for a null index or for an item that is not currently laid out.
 */
fun findVisibleItemByIndex(
    visibleItems: List<LazyListItemInfo>,
    index: Int?,
): LazyListItemInfo? {
    if (index == null) {
        return null
    }
    return visibleItems.firstOrNull { item ->
        item.index == index
    }
}

/**
 * A bubble aligned to the end for the user and to the start otherwise. The square corner is
 * top-end for the user and top-start for the assistant. The gradient border is drawn only when
 * highlighted, before the clip, and the whole bubble is one click target.
 */
@Composable
fun ChatBubble(
    isUserMessage: Boolean,
    text: String,
    highlighted: Boolean,
    header: @Composable () -> Unit,
    onClick: () -> Unit,
    footer: @Composable () -> Unit,
) {
    val shape = if (isUserMessage) {
        RoundedCornerShape(12.dp, 0.dp, 12.dp, 12.dp)
    } else {
        RoundedCornerShape(0.dp, 12.dp, 12.dp, 12.dp)
    }
    val borderBrush = Brush.linearGradient(
        listOf(Color(0xFFFF617D), Color(0xFFBF5DFF), Color(0xFF5259FD)),
    )
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .align(if (isUserMessage) Alignment.TopEnd else Alignment.TopStart)
                .widthIn(max = maxWidth)
                .then(if (highlighted) Modifier.border(1.dp, borderBrush, shape) else Modifier)
                .clip(shape)
                .clickable(onClick = onClick)
                .padding(12.dp),
        ) {
            header()
            Text(text = text)
            footer()
        }
    }
}

/**
 * Returns the same fixed colour for any state.
 */
fun backgroundColor(background: AiChatBackgroundUiState): Color {
    return Color(0xFFFFFFFF)
}

/**
 * Returns the same fully transparent colour for any top bar state.
 */
fun topBarColor(topBar: AiChatTopBarUiState): Color {
    return Color(0x00000000L)
}

/**
 * A centred spinner in the brand colour, with the localized loading text under it.
 */
@Composable
fun ChatCenterNormalLayout(extraTop: Float, extraBottom: Float) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // CompositionLocal values can only be read during composition (old token brand.primary:
        // the brand token).
        val loadingColor = Color(LocalColors.current.core.brand.brand.toULong())
        HzLoading(
            modifier = Modifier.padding(top = 8.dp),
            decoration = HzLoadingDecoration(color = loadingColor),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = StringRes2.localize("osai_loading_name"),
            // Old token core.comp.base: the base text token.
            color = Color(LocalColors.current.core.text.txt.toULong()),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
            ),
        )
    }
}

/**
 * Skeleton gets title and subtitle as the logo asset name and the page title. Shimmer gets title
 * and both insets. None draws nothing. AiChatPage calls this only for Shimmer and CenterNormal.
 */
@Composable
fun ChatInitialLoadingPlaceholder(
    presentation: ChatLoadingPresentation,
    title: String,
    subtitle: String,
    extraTop: Float,
    extraBottom: Float,
) {
    when (presentation) {
        ChatLoadingPresentation.Skeleton -> ChatSkeletonLayout(title, subtitle)
        ChatLoadingPresentation.Shimmer -> ChatShimmerLayout(title, extraTop, extraBottom)
        ChatLoadingPresentation.CenterNormal -> ChatCenterNormalLayout(extraTop, extraBottom)
        ChatLoadingPresentation.None -> Unit
    }
}

/**
 * Groups messages into bubbles. User, welcome and search suggestion messages always stand alone.
 * Other messages collect into a trailing run while the run is empty or the message has
 * mergesIntoPreviousBubble, and a run is emitted in reverse order. A non-merging message after a
 * run flushes it and forms its own group, leaving the run empty. Example: [U, A1, A2 merging, A3,
 * A4 merging] gives [U], [A2, A1], [A3], [A4].
 */
fun groupMessages(messages: List<AiChatMessageUiState>): List<AiChatMessageGroup> {
    if (messages.isEmpty()) {
        return emptyList()
    }
    val groups = mutableListOf<AiChatMessageGroup>()
    var currentTrailingAssistantGroup = mutableListOf<AiChatMessageUiState>()

    fun flushTrailingAssistantGroup() {
        if (currentTrailingAssistantGroup.isNotEmpty()) {
            groups += AiChatMessageGroup(messages = currentTrailingAssistantGroup.reversed())
            currentTrailingAssistantGroup = mutableListOf()
        }
    }

    messages.forEach { message ->
        val shouldFormOwnGroup = message.isFromCurrentUser ||
            message.messageKind == "assistant_welcome_message" ||
            message.messageKind == "assistant_search_suggestion_message"

        if (shouldFormOwnGroup) {
            flushTrailingAssistantGroup()
            groups += AiChatMessageGroup(messages = listOf(message))
            return@forEach
        }

        // An empty run accepts any message, so the first assistant message after a flush starts a
        // new run.
        if (currentTrailingAssistantGroup.isEmpty() || message.mergesIntoPreviousBubble) {
            currentTrailingAssistantGroup.add(message)
            return@forEach
        }

        flushTrailingAssistantGroup()
        groups += AiChatMessageGroup(messages = listOf(message))
    }
    // The final run is flushed after the loop; no group is ever empty.
    flushTrailingAssistantGroup()
    return groups
}



/**
 * Four grey 40 dp bars of fixed widths under one shimmer overlay; the radius token must resolve,
 * or !! throws.
 */
@Composable
internal fun ChatLoadingSkeletonBlocks() {
    val widths = listOf(172.dp, 242.dp, 214.dp, 312.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .hzSkeleton(
                SkeletonDecoration(
                    null,
                    // The small radius step, --base/r-s.
                    RoundedCornerShape(TokenResolvers.resolveRadiusDp("--base/r-s")!!),
                    true,
                    infiniteRepeatable(
                        animation = tween(durationMillis = 1500, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart,
                        initialStartOffset = StartOffset(250),
                    ),
                    0.2f,
                    HzSkeletonMode.Overlay,
                    HzSkeletonDirection.Horizontal,
                )
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        widths.forEach { width ->
            Box(
                modifier = Modifier
                    .width(width)
                    .height(40.dp)
                    .clipRounded(8f)
                    .background(Color(0x0F000000))
            )
        }
    }
}

// Returns the part of fullText that the streamed text covers so far.
internal fun alignStreamedText(streamedText: String, fullText: String): String {
    // Examples: streamed "abcdef" over full "abc" gives "abc"; "ab" over "abcd" gives "ab"; "xy"
    // over "abcd" gives "ab", the prefix of the same length.
    return when {
        streamedText.length > fullText.length -> fullText
        fullText.startsWith(streamedText) -> streamedText
        else -> fullText.take(streamedText.length)
    }
}


/**
 * Lays out one message group, with everything decided by the first message: its kind, status,
 * renderer and author. A welcome message renders alone. A timestamp shows when requested and
 * non-blank. User text with images shows an optional text bubble above a row of thumbnails;
 * anything else is one bubble filled by ChatMessageRowContent. A failed user message gets a retry
 * icon beside the bubble.
 */
@Composable
fun ChatMessageRow(
  group: AiChatMessageGroup,
  listState: LazyListState,
  currentUserId: String,
  draftText: String,
  expandedIds: Set<String>,
  collapsedIds: Set<String>,
  timestamps: Map<String, String>,
  selectedIds: Set<String>,
  extras: Map<String, String>,
  renderers: Map<String, ChatBlockRenderer>,
  progressById: Map<String, Float>,
  assistantLogoAssetName: String,
  feedbackOptions: AssistantFeedbackOptions,
  isLast: Boolean,
  // onAction / onDelete / onCopy take the types of the RenderSingleMessage parameters they go to
  // (onBlockEvent / onCustomMessageEvent / onAction); they were (String, String, String) -> Unit
  // and (String) -> Unit.
  onAction: (String, String, Any?) -> Unit,
  onDelete: (Any?) -> Unit,
  onCopy: (Any?) -> Unit,
  onRetry: (String) -> Unit,
  onRefresh: (String) -> Unit,
) {
  // first() would throw on an empty group; groupMessages never produces one.
  val message = group.messages.first()
  val kind = message.messageKind
  val status = message.status
  if (kind == "assistant_welcome_message") {
    AssistantWelcomeMessageRow(message)
    return
  }
  val isFromCurrentUser = message.isFromCurrentUser
  val customKey = message.customMessageType?.takeIf { it.isNotBlank() }
  // A non-blank custom type picks its renderer first, falling back to the kind's renderer; with no
  // registered renderer, the bubble stays enabled.
  val renderer = customKey?.let { renderers[it] } ?: renderers[kind]
  val isEnabled = renderer?.isEnabled ?: true
  val shouldUsePlainColumn =
    (group.messages.firstOrNull()?.messageKind == "assistant_search_suggestion_message" ||
     group.messages.firstOrNull()?.messageKind == "assistant_custom_message")

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(6.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    if (message.showsTimestamp && message.timestampText.isNotBlank()) {
      // Timestamps are laid out left to right even under a right-to-left layout direction.
      CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        ASText(
          message.timestampText,
          modifier = Modifier.fillMaxWidth(),
          maxLines = 1,
          fontSize = 12,
          fontFamily = ASDisplayFontFamily,
          fontWeight = FontWeight.SemiBold,
          color = ASColorTextSecond.copy(alpha = 0.6f),
          textAlign = TextAlign.Center,
        )
      }
    }

    // Only current-user text messages of the two listed kinds show thumbnails; the list falls back
    // to the single reference when the multi-image list is empty.
    val imageReferences = if (isFromCurrentUser &&
      setOf("user_text", "user_text_with_images").contains(message.messageKind)
    ) {
      message.localImageReferences.ifEmpty {
        listOfNotNull(message.localImageReference)
      }
    } else {
      emptyList()
    }

    if (imageReferences.isNotEmpty()) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = if (isFromCurrentUser) Alignment.End else Alignment.Start,
      ) {
        message.plainText?.takeIf { it.isNotBlank() }?.let { text ->
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isFromCurrentUser) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top,
          ) {
            // The RenderSingleMessage call inside binds by position: streamingMarkdownMessageId
            // gets currentUserId, streamingCustomMessageId draftText, and the two initial id sets
            // expandedIds and collapsedIds. stoppedStreamingMarkdowns gets timestamps,
            // completedStreamingMessageIds selectedIds, markdownExtras progressById, and
            // anchorMessageId assistantLogoAssetName. Then onBlockEvent, onCustomMessageEvent and
            // onAction get onAction, onDelete and onCopy, and onStreamingFinished gets onRefresh.
            messageBubble(
              isFromCurrentUser,
              messageKind = message.messageKind,
              isEnabled,
              leadingContent = if (isFromCurrentUser && status == "failed") {
                {
                  FailedMessageIcon(
                    text = message.id,
                    modifier = Modifier.padding(top = 3.dp),
                    onRetry = onRetry,
                  )
                  Spacer(Modifier.width(3.dp))
                }
              } else {
                null
              },
              onRetryClick = if (isFromCurrentUser && status == "failed") {
                remember(onRetry, message) { { onRetry(message.id) } }
              } else {
                null
              },
            ) {
              // The bubble renders this message alone (no group, no action row): the row's values
              // go to RenderSingleMessage in this order, as this content's compiled lambda
              // (ezpm.aichat2.ChatMessageRowContentLambda) hands them.
              RenderSingleMessage(
                message,
                listState,
                currentUserId,
                draftText,
                expandedIds,
                collapsedIds,
                timestamps,
                selectedIds,
                renderers,
                progressById,
                assistantLogoAssetName,
                feedbackOptions,
                onAction,
                onDelete,
                onCopy,
                onRefresh,
              )
            }
          }
        }
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          if (isFromCurrentUser && status == "failed") {
            // Both this box and the icon inside it retry with the message id.
            Box(
              modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(onRetry, message) { { onRetry(message.id) } },
              ),
            ) {
              FailedMessageIcon(
                modifier = Modifier,
                text = message.id,
                onRetry = onRetry,
              )
            }
            Spacer(Modifier.width(3.dp))
          }
          // Each reference is a 48 dp cropped thumbnail with 12 dp corners, drawn in list order.
          imageReferences.forEach { reference ->
            ASImageLocalBitmap(
              reference,
              modifier = Modifier
                .size(48.dp)
                .roundedCorners(12)
                .background(Color(0x1A000000)),
              contentScale = ContentScale.Crop,
            )
          }
        }
        finishImageRow()
      }
    } else {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isFromCurrentUser) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // Without images, the message is a single bubble aligned by author, with the failed icon
        // as leading content for a failed user message.
        messageBubble(
          isFromCurrentUser,
          messageKind = message.messageKind,
          isEnabled,
          leadingContent = if (isFromCurrentUser && status == "failed") {
            {
              FailedMessageIcon(
                text = message.id,
                modifier = Modifier.padding(top = 3.dp),
                onRetry = onRetry,
              )
              Spacer(Modifier.width(3.dp))
            }
          } else {
            null
          },
          onRetryClick = if (isFromCurrentUser && status == "failed") {
            remember(onRetry, message) { { onRetry(message.id) } }
          } else {
            null
          },
        ) {
          // Feedback actions are shown only on the last row, so older assistant replies don't
          // offer them.
          // ChatMessageRowContent takes the row's values in its field order (group, item,
          // listState, ..., isExpanded = isLast) and is invoked as a composable; its own layout
          // replaces the `modifier = Modifier` passed before.
          ChatMessageRowContent(
            group,
            message,
            listState,
            currentUserId,
            draftText,
            expandedIds,
            collapsedIds,
            timestamps,
            selectedIds,
            renderers,
            progressById,
            assistantLogoAssetName,
            feedbackOptions,
            onAction,
            onDelete,
            onCopy,
            onRefresh,
            isLast,
          )()
        }
      }
    }
  }
}


/**
 * A bottom panel with a query field and a tab strip. Each tab may hold layers of labels; dragging
 * the active tab up reveals them, and a drag that reaches close to its limit dismisses the panel.
 * The selected tab, layer index and picked labels are local state, and the last two reset when the
 * tab changes.
 */
@Composable
fun QuickSearchPanelOverlay(
    uiState: AiChatQuickSearchPanelUiState,
    query: String,
    onQueryChange: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    val navigationBottom = with(LocalDensity.current) {
        WindowInsets.navigationBars.getBottom(this).toDp()
    }
    // The inset is cut to whole dp before the margin is added.
    val panelBottom = (navigationBottom.value.toInt() + 16).dp
    val density = LocalDensity.current
    val maxDragUp = with(density) { 72.dp.toPx() }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    val tabs = uiState.tabs
    val defaultTabId = uiState.defaultTabId
    // The default tab when it exists, else the first tab, else an empty id; recreated when the
    // tabs or the default change.
    var selectedTabId by remember(defaultTabId, tabs) {
        mutableStateOf(tabs.firstOrNull { it.id == defaultTabId }?.id ?: tabs.firstOrNull()?.id ?: "")
    }
    // Which label layer the next pick fills. It is recreated at 0 whenever selectedTabId changes,
    // as selectedLabels is recreated empty.
    var selectedTabIndex by remember(selectedTabId) { mutableIntStateOf(0) }
    var selectedLabels by remember(selectedTabId) { mutableStateOf<Set<String>>(emptySet()) }

    val activeTab = remember(selectedTabId, tabs) { tabs.firstOrNull { it.id == selectedTabId } ?: tabs.firstOrNull() }
    // A non-blank query wins. Otherwise the selected labels are joined with no separator and
    // followed by the tab title. Example: labels "A" and "B" with title "T" give "ABT"; no labels
    // give "T".
    val collapsedText = remember(query, selectedLabels, activeTab) {
        when {
            query.isNotBlank() -> query
            activeTab == null -> ""
            else -> {
                val labels = collectMatchingLabels(activeTab, selectedLabels)
                if (labels.isEmpty()) activeTab.titleText else "${labels.joinToString("")}${activeTab.titleText}"
            }
        }
    }
    // Space-joined labels, or the tab title when nothing is selected; shown after the active tab's
    // title while dragging.
    val filterSummaryText = remember(activeTab, selectedLabels) {
        activeTab?.let { tab ->
            val labels = collectMatchingLabels(tab, selectedLabels)
            if (labels.isEmpty()) tab.titleText else labels.joinToString(" ")
        } ?: ""
    }
    val animatedDragOffset by animateFloatAsState(
        targetValue = dragOffset,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "quickSearchPanelDragOffset"
    )
    val shape = RoundedCornerShape(20.dp)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent
    ) {
        Box(modifier = Modifier.fillMaxSize()) {

            // 90% of the width, lifted by panelBottom and sized to its content.
            Surface(
                    modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = panelBottom)
                            .fillMaxWidth(fraction = 0.90f)
                            .wrapContentHeight(),
                    shape = shape,
                    color = Color.White,
                    shadowElevation = 0.dp,
                    tonalElevation = 0.dp
            ) {
                Column(
                        modifier = Modifier.padding(all = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Compact whenever the collapsed text is non-blank, which means any non-blank
                    // query or an active tab with a non-blank title. The search icon is then
                    // hidden and the row's minimum height drops to CompactHeight.
                    val isCompactState = collapsedText.isNotBlank()
                    Row(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .heightIn(min = if (isCompactState) CompactHeight else 78.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        if (!isCompactState) {
                            Icon(
                                    painter = painterResource(id = drawable.ic_search_panner),
                                    contentDescription = "小搜索",
                                    modifier = Modifier.size(32.dp),
                                    tint = Color(0xFFFF6A00)
                            )
                        }
                        // Every edit is reported with the current tab id. The field keeps no text
                        // of its own, so the caller must feed query back.
                        BasicTextField(
                                modifier = Modifier.weight(1f),
                                value = query,
                                onValueChange = { onQueryChange(it, selectedTabId) },
                                singleLine = false,
                                textStyle = TextStyle(fontSize = 14.sp, color = Color(AppTheme.colors.core.text.txt.toULong())), // old token palette.t9 (query text)
                                decorationBox = { inner ->
                                    Box(contentAlignment = Alignment.CenterStart) {
                                        // The collapsed text serves as the placeholder only while
                                        // the query is empty.
                                        if (query.isEmpty()) {
                                            Text(text = collapsedText, fontSize = 14.sp, color = Color(AppTheme.colors.core.text.txt3th.toULong())) // old token palette.t7 (placeholder)
                                        }
                                        inner()
                                    }
                                }
                        )
                        // Clearing reports an empty query for the current tab.
                        if (query.isNotEmpty()) {
                            Icon(
                                    painter = painterResource(id = drawable.icon_close),
                                    contentDescription = "清除",
                                    // Old token palette.t6: the tertiary icon token core.icon.cIc3th.
                                    tint = Color(AppTheme.colors.core.icon.cIc3th.toULong()),
                                    modifier = Modifier.size(16.dp).clickable { onQueryChange("", selectedTabId) }
                            )
                        }
                    }
                    if (isCompactState) {
                        PrimaryDivider(modifier = Modifier.fillMaxWidth())
                    }

                    BoxWithConstraints(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .height(28.dp)
                    ) {
                        val maxTabWidth = this.maxWidth / 4
                        // The active tab's position, or 0 when the id matches no tab.
                        val activeTabIdx = tabs.indexOfFirst { it.id == selectedTabId }.coerceAtLeast(0)
                        Column(
                                modifier =
                                        Modifier.animateContentSize(
                                                        animationSpec =
                                                                spring<IntSize>(
                                                                        dampingRatio =
                                                                                Spring.DampingRatioNoBouncy,
                                                                        stiffness = Spring.StiffnessMedium
                                                                )
                                                )
                        ) {
                            Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                tabs.forEachIndexed { idx, tab ->
                                    val valid = activeTab?.labels?.isNotEmpty() == true
                                    val isActive = idx == activeTabIdx
                                    // Only the active tab, while dragged upward and with labels,
                                    // grows to 104% and dims slightly.
                                    val isDragged = isActive && animatedDragOffset < 0f && valid
                                    val scale = if (isDragged) {
                                        1.04f
                                    } else {
                                        1f
                                    }
                                    Box(
                                            modifier =
                                                    Modifier.widthIn(max = maxTabWidth)
                                                            .weight(1f)
                                                            .graphicsLayer {
                                                                scaleX = scale
                                                                scaleY = scale
                                                                alpha = if (isDragged) 0.95f else 1f
                                                            }
                                            .then(
                                                    if (isActive && valid) {
                                                        Modifier.pointerInput(Unit) {
                                                            var dragOffsetValue = 0f
                                                            // Accumulates the drag and clamps it between minus
                                                            // maxDragUp and 0, so downward drags never move it.
                                                            // On release within 20 px of the limit, the panel is
                                                            // dismissed. Example with 216 px: releasing at -200
                                                            // dismisses, since -200 <= -196, while releasing at
                                                            // -150 only snaps back. Both drag end and cancel
                                                            // reset the offset to 0.
                                                            detectVerticalDragGestures(
                                                                onVerticalDrag = { change, dragAmount ->
                                                                    change.consume()
                                                                    dragOffsetValue += dragAmount
                                                                    dragOffset =
                                                                            dragOffsetValue
                                                                                    .coerceIn(
                                                                                            -maxDragUp,
                                                                                            0f
                                                                                    )
                                                                },
                                                                onDragEnd = {
                                                                    if (
                                                                            dragOffset <=
                                                                                    -maxDragUp +
                                                                                            20f
                                                                    ) {
                                                                        onDismiss()
                                                                    }
                                                                    dragOffsetValue = 0f
                                                                    dragOffset = 0f
                                                                },
                                                                onDragCancel = {
                                                                    dragOffsetValue = 0f
                                                                    dragOffset = 0f
                                                                }
                                                            )
                                                        }
                                                    } else {
                                                        Modifier
                                                    }
                                            )
                                    ) {
                                        Box(
                                                modifier =
                                                        Modifier.fillMaxWidth()
                                                                .height(28.dp)
                                                                .clickable(
                                                                        interactionSource =
                                                                                remember {
                                                                                    MutableInteractionSource()
                                                                                },
                                                                        indication = null
                                                                ) {
                                                                    // Selecting a tab also writes its position into
                                                                    // selectedTabIndex.
                                                                    selectedTabId = tab.id
                                                                    selectedTabIndex = idx
                                                                },
                                                contentAlignment = Alignment.Center
                                        ) {
                                            // The active title is drawn bold in the accent colour.
                                            // While it is dragged and labels are picked, the
                                            // summary follows after a space.
                                            Text(
                                                    text =
                                                            buildAnnotatedString {
                                                                if (isActive) {
                                                                    withStyle(
                                                                            SpanStyle(
                                                                                    color =
                                                                                            Color(
                                                                                                    0xFFFF6A00
                                                                                            ),
                                                                                    fontWeight =
                                                                                            FontWeight
                                                                                                    .Companion
                                                                                                    .Bold
                                                                            )
                                                                    ) { append(tab.titleText) }
                                                                } else {
                                                                    append(tab.titleText)
                                                                }
                                                                if (
                                                                        isDragged &&
                                                                                selectedLabels
                                                                                        .isNotEmpty()
                                                                ) {
                                                                    append(" ")
                                                                    append(filterSummaryText)
                                                                }
                                                            },
                                                    fontSize = 14.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    // Old token palette.t10: the tab title text, core.text.txt.
                                                    color = Color(AppTheme.colors.core.text.txt.toULong())
                                            )
                                        }
                                    }
                                }
                            }

                            // The label section shows while the active tab is dragged upward and
                            // has labels, so releasing the drag hides it again.
                            AnimatedVisibility(
                                    visible =
                                            animatedDragOffset < 0f &&
                                                    (activeTab?.labels?.isNotEmpty() == true),
                                    enter =
                                            expandVertically(
                                                    expandFrom = Alignment.Top,
                                                    animationSpec =
                                                            spring(
                                                                    dampingRatio =
                                                                            Spring
                                                                                    .DampingRatioNoBouncy,
                                                                    stiffness =
                                                                            Spring
                                                                                    .StiffnessMedium
                                                            )
                                            ) +
                                                    fadeIn() +
                                                    slideInVertically(
                                                            animationSpec =
                                                                    spring(
                                                                            dampingRatio =
                                                                                    Spring
                                                                                            .DampingRatioNoBouncy,
                                                                            stiffness =
                                                                                    Spring
                                                                                            .StiffnessMedium
                                                                    )
                                                    ),
                                    label = "QuickSearchPanelAiConfig",
                                    exit =
                                            shrinkVertically(
                                                    animationSpec =
                                                            spring(
                                                                    dampingRatio =
                                                                            Spring
                                                                                    .DampingRatioMediumBouncy,
                                                                    stiffness =
                                                                            Spring
                                                                                    .StiffnessMedium
                                                            )
                                            ) +
                                                    fadeOut() +
                                                    slideOutVertically(
                                                            animationSpec =
                                                                    spring(
                                                                            dampingRatio =
                                                                                    Spring
                                                                                            .DampingRatioMediumBouncy,
                                                                            stiffness =
                                                                                    Spring
                                                                                            .StiffnessMedium
                                                                    )
                                                    )
                            ) {
                                Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(10.dp)
                                ) {
                                    PrimaryDivider(modifier = Modifier.fillMaxWidth())

                                    Column(
                                            modifier =
                                                    Modifier.fillMaxWidth().background(Color.White),

                                            ) {
                                        // Every label row reads the same pick: the element of
                                        // selectedLabels at position selectedTabIndex, in
                                        // insertion order.
                                        activeTab?.labels?.forEach { label ->
                                            val selectedList = selectedLabels.toList()
                                            val selected =
                                                    selectedList.getOrNull(selectedTabIndex)
                                            val showSelected =
                                                    label.items.any {
                                                        it.id == selected
                                                    }
                                            LabelLineContent(
                                                    label = label,
                                                    selectedItem = selected,
                                                    showSelectedTag = showSelected,
                                                    onItemClick = { item ->
                                                        val currentSelected = selectedLabels.toList()
                                                        val indexInLayer = selectedTabIndex
                                                        val current =
                                                                currentSelected.getOrNull(
                                                                        indexInLayer
                                                                )
                                                        val isSelected = current == item.id
                                                        if (isSelected) {
                                                            // Clicking the current pick again removes it; in
                                                            // either case the layer index then moves on by one.
                                                            // Example: {} at index 0, clicking x gives {x} at
                                                            // index 1. With {x} at index 0, clicking y removes
                                                            // x, appends y and moves to index 1.
                                                            selectedLabels =
                                                                    selectedLabels.toMutableSet()
                                                                            .also {
                                                                                it.remove(item.id)
                                                                            }
                                                            selectedTabIndex = indexInLayer + 1
                                                        } else {
                                                            if (current != null) {
                                                                selectedLabels =
                                                                    selectedLabels.minus(
                                                                            current
                                                                    )
                                                            }
                                                            selectedLabels = selectedLabels + item.id
                                                            selectedTabIndex = indexInLayer + 1
                                                        }
                                                    }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A centred logo and gradient title for the welcome item. The 64 dp logo reports its coordinates
 * on every layout, and AiChatPage uses them as the avatar's start point. A blank icon name or
 * blank text leaves that part out.
 */
@Composable
fun AiChatAssistantHeaderView(
    header: AiChatAssistantHeaderUiState,
    modifier: Modifier,
    onLogoPositioned: (LayoutCoordinates) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val iconResId = header.iconAssetName?.takeIf { it.isNotBlank() }?.let { getShortcutIconRes(it) }
        iconResId?.let { resId ->
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .onGloballyPositioned { onLogoPositioned(it) }
            )
        }
        if (header.text.isNotBlank()) {
            // The title is drawn with a three-stop linear gradient of the brand colours instead of
            // a solid colour.
            // Old token ai.core.brand.gradient: the AI brand triple.
            val brandColors = AppTheme.colors.ai.core.brand.cAiBrand
            Text(
                text = header.text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Companion.SemiBold,
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(brandColors.brandColor01.toULong()),
                            Color(brandColors.brandColor02.toULong()),
                            Color(brandColors.brandColor03.toULong())
                        )
                    ),
                    lineHeight = 24.sp
                )
            )
        }
    }
}

/**
 * A 28 dp pill with a 13 dp icon and one-line accent text.
 */
@Composable
fun QuickSearchPanelSelectedChip(label: String, modifier: Modifier) {
    Row(
            modifier =
                    modifier.height(28.dp)
                            .roundCorner(14)
                            .background(Color(0xFFFFECE8))
                            .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = painterResource(id = drawable.icon_search_select),
                contentDescription = null,
                modifier = Modifier.size(13.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
                text = label,
                color = Color(0xFFFF5353),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
        )
    }
}


/**
 * Up to three lines of text on a translucent card; each is drawn only when its text is non-null.
 */
@Composable
fun QuickSearchPlaceholder(tab: AiChatQuickSearchTabUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .roundedCorners(18f)
            .background(Color.White.copy(alpha = 0.72f))
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        tab.placeholderTitleText?.let {
            Text(
                text = it,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 16f.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 22f.sp
                )
            )
        }
        tab.placeholderMessageText?.let {
            Text(
                text = it,
                color = Color(0xB2000000),
                style = TextStyle(
                    fontSize = 13f.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20f.sp
                )
            )
        }
        tab.placeholderEmptyStateText?.let {
            Text(
                text = it,
                color = Color(0x99000000),
                style = TextStyle(
                    fontSize = 12f.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16f.sp
                )
            )
        }
    }
}

/**
 * The person, bicycle and vehicle keys map to their search icons; any other key is looked up as it
 * is. A selected card gets a gradient fill and a 2 dp gradient border; an unselected one is plain
 * white with a 1 dp border.
 */
@Composable
fun QuickSearchTargetCard(
    modifier: Modifier,
    title: String,
    iconKey: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val cornerShape = RoundedCornerShape(18.dp)
    val background = if (selected) {
        Brush.linearGradient(listOf(Color(0xFFFCE8F2), Color(0xFFF4EEFF)))
    } else {
        Brush.linearGradient(listOf(Color(0xFFFFFFFF), Color(0xFFFFFFFF)))
    }
    val borderBrush = if (selected) {
        Brush.horizontalGradient(listOf(Color(0xFFFF5A8B), Color(0xFF7657FF)))
    } else {
        Brush.horizontalGradient(listOf(Color(0x1F000000), Color(0x1F000000)))
    }
    Box(
        modifier = modifier
            .height(58.dp)
            .clip(cornerShape)
            .clickable(onClick = onClick)
            .background(background)
            .border(
                width = if (selected) 2.dp else 1.dp,
                brush = borderBrush,
                shape = cornerShape
            )
            .padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            getShortcutIconRes(
                when (iconKey) {
                    "person" -> "icon_search_person"
                    "bicycle" -> "icon_search_bike"
                    "vehicle" -> "icon_search_car"
                    else -> iconKey
                }
            )?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Text(
                text = title,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 14f.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20f.sp
                )
            )
        }
    }
}

/**
 * Equal-width cards in one row; the card whose tab id equals selectedId is drawn as selected.
 */
@Composable
fun QuickSearchTargetCards(
    list: List<AiChatQuickSearchTabUiState>,
    selectedId: String,
    onSelect: (AiChatQuickSearchTabUiState) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        list.forEach { tab ->
            QuickSearchTargetCard(
                modifier = Modifier.weight(1f),
                title = tab.titleText,
                iconKey = tab.iconKey,
                selected = selectedId == tab.id,
                onClick = { onSelect(tab) }
            )
        }
    }
}

/**
 * While live and not stopped, only the feedback actions show. Otherwise nothing shows when
 * collapsed or when this message is the selected one; in the remaining cases the action row shows,
 * plus feedback when the message enables it. Example: isLive true with status stopped, not
 * collapsed and not selected, gives the action row and feedback.
 */
@Composable
fun AssistantBubbleActionRow(
    message: AiChatMessageUiState,
    isCollapsed: Boolean,
    selectedMessageId: String,
    feedbackOptions: AssistantFeedbackOptions,
    hasSelection: Boolean,
    isLive: Boolean,
    onAction: (Any?) -> Unit
) {
    when {
        isLive && message.status != "stopped" -> {
            AssistantFeedbackActions(message, selectedMessageId, feedbackOptions, onAction)
        }
        else -> {
            val isSelected = hasSelection && message.id == selectedMessageId
            when {
                isCollapsed -> Unit
                isSelected -> Unit
                else -> {
                    AssistantActionRow(message, onAction)
                    if (message.isFeedbackEnabled || isLive) {
                        AssistantFeedbackActions(message, selectedMessageId, feedbackOptions, onAction)
                    }
                }
            }
        }
    }
}

/**
 * Detail text for one thinking step, with typewriter state saved per stepId. Newly arrived text is
 * pushed to onChange while the step is visible. When streaming stops on an active step, the
 * typewriter finishes and onClick is called. The shown string is the title when one is set;
 * otherwise it depends on the collapsed and streaming flags.
 */
@Composable
fun ThinkingStepDetailText(
    text: String,
    isEnabled: Boolean,
    isCompact: Boolean,
    stepId: String,
    isActive: Boolean,
    isCollapsed: Boolean,
    onClick: () -> Unit,
    title: String,
    onChange: (String) -> Unit,
    isHidden: Boolean,
    isStreaming: Boolean
) {
    // Hidden steps show no detail text of their own.
    val shownText = if (isHidden) "" else text
    val revealedLength = rememberSaveable(stepId) { mutableStateOf(0) }
    val isTypewriterFinished = rememberSaveable(stepId) { mutableStateOf(false) }
    val currentTitle by rememberUpdatedState(title)
    val currentText by rememberUpdatedState(shownText)
    val currentIsCollapsed by rememberUpdatedState(isCollapsed)
    val currentOnTypewriterFinish by rememberUpdatedState(onClick)
    val currentIsActive by rememberUpdatedState(isActive)
    val currentIsHidden by rememberUpdatedState(isHidden)

    // A new streaming phase clears the finished flag, so the step can finish again.
    LaunchedEffect(isStreaming) {
        if (isStreaming) {
            isTypewriterFinished.value = false
        }
    }
    // Reruns on new text, a new step or a mode change. revealedLength only grows here, so the same
    // text is not pushed twice.
    LaunchedEffect(stepId, isCompact, shownText, isStreaming) {
        // Pushes newly arrived text out while the step is visible.
        if (!currentIsHidden && !currentIsCollapsed && shownText.length > revealedLength.value) {
            revealedLength.value = shownText.length
            onChange(shownText)
        }
    }
    // Runs when streaming ends or the step changes. With no title, the full text is pushed first;
    // the finished flag then keeps this from repeating for the same stepId.
    LaunchedEffect(stepId, isCompact, isStreaming) {
        // Finishes the typewriter once streaming has stopped.
        if (!isStreaming && currentIsActive && !isTypewriterFinished.value) {
            if (currentTitle.isEmpty()) {
                revealedLength.value = currentText.length
                onChange(currentText)
            }
            isTypewriterFinished.value = true
            currentOnTypewriterFinish()
        }
    }
    // Examples: a title "Plan" shows "Plan". With no title, a collapsed step shows the text. A
    // step that is not collapsed, not streaming, not finished and compact shows only the first
    // character. A finished or streaming step shows nothing.
    val displayText = when {
        title.isNotEmpty() -> title
        isCollapsed -> shownText
        !isStreaming && !getFlagState(isTypewriterFinished) -> {
            if (isCompact) {
                shownText.take(1)
            } else {
                shownText
            }
        }
        else -> ""
    }
    Text(
        text = displayText,
        color = Color(0x80000000),
        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W400, lineHeight = 20.sp)
    )
}


/**
 * Renders a custom message: its thinking section, then the registered renderer's content or a
 * missing-renderer line, then a stopped label when output has stopped. It tells the caller when
 * all steps have been shown and whether steps are still pending. By position, the thinking section
 * gets the expanded flag as isThinking, isMessageComplete as isResponseCompleted, and the
 * shown-step set, whose callback only adds keys. It also gets the two maps with their setters, the
 * list scroll, isOutputStopped as showsThoughtHeader, and onThinkingAction.
 */
@Composable
fun AssistantCustomMessageContent(
    message: AiChatMessageUiState,
    state: LazyListState,
    renderer: ChatBlockRenderer?,
    onCustomAction: (Any?) -> Unit,
    isMessageComplete: Boolean,
    onPendingStepsChange: suspend (AiChatMessageUiState, Boolean) -> Unit,
    onThinkingStateChange: (AiChatMessageUiState) -> Unit,
    isOutputStopped: Boolean,
    onThinkingAction: (String) -> Unit
) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val messageKey = buildMessageKey(message.bubbleSegmentIndex, message.id)
            val thoughtSteps = message.thoughtSteps
            // 跟踪每个步骤的文字是否已经显示完成
            val shownStepsSet = rememberSaveable(messageKey) { mutableStateOf<Set<String>>(emptySet()) }
            // 跟踪思考区域是否展开
            val isThinkingExpanded = rememberSaveable(messageKey) {
                // Starts expanded whenever the message has any thinking value.
                mutableStateOf(message.isThinking != null)
            }
            // The Map is saved as a HashMap so it can go into saved instance state; restore hands
            // the HashMap back unchanged. It holds each step's shown text, the values
            // AssistantThinkingDetailsContent reads from it.
            val rememberStatesMap = rememberSaveable(
                messageKey,
                stateSaver = Saver<Map<String, String>, HashMap<String, String>>(
                    save = { HashMap(it) },
                    restore = { it }
                )
            ) { mutableStateOf(emptyMap()) }
            val forUndeepThinkOnly = rememberSaveable(
                messageKey,
                stateSaver = Saver<Map<String, Boolean>, HashMap<String, Boolean>>(
                    save = { HashMap(it) },
                    restore = { it }
                )
            ) { mutableStateOf(emptyMap()) }
            // True when isThinking is true or false; null counts as no thinking.
            val isThinkingFinished = message.isThinking != null
            // 所有思考步骤是否都已显示完成
            val thoughtStepIndices = remember(shownStepsSet.value, thoughtSteps) {
                thoughtSteps.indices.all { index ->
                    shownStepsSet.value.contains(buildMessageKey(message.bubbleSegmentIndex, message.id) + "_step_" + index)
                }
            }
            // Fires when the message is complete, output has not stopped, a thinking value exists
            // and all steps have been shown.
            LaunchedEffect(messageKey, thoughtStepIndices, isMessageComplete, isOutputStopped) {
                if (isMessageComplete && !isOutputStopped && isThinkingFinished && thoughtStepIndices) {
                    onThinkingStateChange(message)
                }
            }
            // 消息已完成且未停止输出，但仍有思考步骤未显示完成
            val showingCursor = isMessageComplete && !isOutputStopped && isThinkingFinished && !thoughtStepIndices
            // Reports the pending-steps flag whenever it, the completion flag or the stopped flag
            // changes; the callback is a suspend function run inside this effect.
            LaunchedEffect(messageKey, showingCursor, isMessageComplete, isOutputStopped) {
                onPendingStepsChange(message, showingCursor)
            }
            // 渲染 thinking 区域
            AssistantThinkingSection(
                message,
                isThinkingExpanded.value,
                { expanded: Boolean -> isThinkingExpanded.value = expanded },
                isMessageComplete,
                shownStepsSet.value,
                { stepKey: String -> shownStepsSet.value = shownStepsSet.value + stepKey },
                rememberStatesMap.value,
                { key: String, value: String -> rememberStatesMap.value = rememberStatesMap.value + (key to value) },
                forUndeepThinkOnly.value,
                { key: String, value: Boolean -> forUndeepThinkOnly.value = forUndeepThinkOnly.value + (key to value) },
                { delta: Float -> state.dispatchRawDelta(delta) },
                isOutputStopped,
                onThinkingAction
            )

            // 然后渲染其他内容
            if (renderer != null) {
                // The renderer draws the message itself and receives the custom action callback.
                renderer.renderContent(message, onCustomAction)
            } else {
                // 没有自定义渲染器时按消息类型兜底展示
                val customMessageType = message.customMessageType
                MissingCustomRendererContent(customMessageType ?: "unknown")
            }
            // 输出停止时的"输出已停止"标签
            if (isOutputStopped) {
                Text(
                    text = StringRes2.localize("ai_output_stop_name"),
                    color = Color(0xB3000000),
                    style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
        }
}

/**
 * A step row: status icon, title and a rotating arrow, with the detail below when expanded. A
 * header click toggles expanded. The detail call binds by position: isEnabled gets isRunning,
 * isCompact isActive, stepId statusLabel, isActive isSelected, isCollapsed isDone, title hint,
 * onChange onDetailClick, isHidden showDetails, and isStreaming highlighted.
 */
@Composable
internal fun ThinkingStepRow(
    step: AiChatThoughtStepUiState,
    isRunning: Boolean,
    isActive: Boolean,
    statusLabel: String,
    isSelected: Boolean,
    isDone: Boolean,
    onHeaderClick: () -> Unit,
    hint: String,
    onDetailClick: (String) -> Unit,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    showDetails: Boolean,
    highlighted: Boolean,
) {
    // 0 degrees when expanded and 180 when collapsed, animated over 250 ms.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 0f else 180f,
        animationSpec = tween(250),
        label = "thinking_step_arrow_rotation",
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 3.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Finished steps and steps that are not active show the check icon; the active one shows a spinner.
        val showCheckedIcon = isDone || !isActive
        val title = step.title?.takeIf { it.isNotBlank() }
        // A blank title drops the whole header row, so the step can show only its detail, and only
        // when expanded.
        if (title != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onExpandedChange(!expanded)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (showCheckedIcon) {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_think_checked),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color.Unspecified,
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        HzLoading(
                            modifier = Modifier.size(20.dp),
                            decoration = HzLoadingDecoration(color = Color(LocalColors.current.core.brand.brand.toULong())),
                        )
                    }
                }

                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color(0xB3000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 20.sp,
                    ),
                )

                Image(
                    painter = painterResource(id = R.drawable.icon_think_more),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .offset(x = 3.dp)
                        .graphicsLayer { rotationZ = arrowRotation },
                )
            }
        }

        // Blank detail is skipped even when expanded.
        if (expanded) {
            val detail = step.detail?.takeIf { it.isNotBlank() }
            if (detail != null) {
                ThinkingStepDetailText(
                    detail,
                    isRunning,
                    isActive,
                    statusLabel,
                    isSelected,
                    isDone,
                    onHeaderClick,
                    hint,
                    onDetailClick,
                    showDetails,
                    highlighted,
                )
            }
        }
    }
}

/**
 * Draws an embedded card with its renderer, or the missing-renderer line with the card's type.
 */
@Composable
internal fun AssistantEmbeddedUiCard(
    part: ChatPart,
    uiRenderers: ChatPartRenderer?,
    onRender: (Any?) -> Unit,
) {
    if (uiRenderers != null) {
        uiRenderers.renderPart(part, onRender)
    } else {
        MissingCustomRendererContent(part.type)
    }
}

/**
 * The feedback bar under an assistant reply: a divider, like and dislike, then copy and delete
 * when enabled, and a right-aligned regenerate button for the latest special message. Copy
 * resolves meta content in the markdown and copies it here; the other buttons call onAction.
 */
@Composable
fun AssistantFeedbackActions(
    message: AiChatMessageUiState,
    latestAssistantMessageId: String?,
    options: AssistantFeedbackOptions,
    onAction: (AiChatAction) -> Unit,
) {
    val feedback = message.assistantFeedbackValue
    val context = LocalContext.current
    val hzToastCenter = LocalHzToastCenter.current
    val copiedMessage = StringRes2.localize("osai_copied")
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 上分割线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp)
                .height(1.dp)
                .background(Color(0x1F000000)),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The selected state follows the message's stored feedback value, so the gradient
                // appears only on the recorded choice.
                FeedbackIconButton(
                    iconRes = R.drawable.icon_like,
                    selected = feedback == AssistantFeedbackValue.Liked,
                    onClick = { onAction(AiChatAction.AssistLike) },
                )
                FeedbackIconButton(
                    iconRes = R.drawable.icon_dislike,
                    selected = feedback == AssistantFeedbackValue.Disliked,
                    onClick = { onAction(AiChatAction.AssistDislike) },
                )
            }
            val showCopyButton = options.showCopy
            val showDeleteButton = options.showDelete
            // The short vertical divider shows only when copy or delete follows it.
            if (showCopyButton || showDeleteButton) {
                // 分割线，左右各有 12dp padding
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .width(1.dp)
                        .height(18.dp)
                        .background(Color(0x1F000000)),
                )
            }
            // 右侧操作按钮组
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                if (showCopyButton) {
                    FeedbackIconButton(
                        iconRes = R.drawable.icon_copy,
                        selected = false,
                        onClick = {
                            val text = StringRes2.resolveMetaContent(message.markdownText.orEmpty())
                            copyTextToClipboard(context, text, hzToastCenter, copiedMessage)
                        },
                    )
                }
                if (showDeleteButton) {
                    FeedbackIconButton(
                        iconRes = R.drawable.icon_delete,
                        selected = false,
                        onClick = { onAction(AiChatAction.AssistDelete) },
                    )
                }
            }
            // Regenerate needs the option, a known latest id equal to this message's id, and an
            // assistant message of one of the special kinds. The spacer pushes the button to the
            // end.
            if (options.showRefresh && latestAssistantMessageId != null && message.id == latestAssistantMessageId && isSpecialAssistantMessage(message)) {
                Spacer(modifier = Modifier.weight(1f))
                FeedbackIconButton(
                    iconRes = R.drawable.icon_guide_refresh,
                    selected = false,
                    onClick = { onAction(AiChatAction.RegenerateLatestAssistant) },
                )
            }
        }
    }
}

// UserImageContent：用户发送图片内容，单图显示 200×240dp 大图，多图显示 80dp 并列方图
@Composable
fun UserImageContent(message: AiChatMessageUiState) {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 多图列表为空时回退到单张本地图片
        val urls = message.localImageReferences.ifEmpty {
            listOfNotNull(message.localImageReference)
        }
        // A single image shows large, at 200 by 240 dp. Zero or several images go into a row of 80
        // dp squares, so an empty list draws an empty row.
        if (urls.size == 1) {
            RemoteImage(
                url = urls.first(),
                modifier = Modifier
                    .width(200.dp)
                    .height(240.dp)
                    .clipRounded(12f)
                    .background(Color(0x1A000000)),
                contentScale = ContentScale.Crop,
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                urls.forEach { url ->
                    RemoteImage(
                        url = url,
                        modifier = Modifier
                            .size(80.dp)
                            .clipRounded(8f)
                            .background(Color(0x1A000000)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        statusText()
    }
}


/**
 * A plain text bubble with a long-press copy popup. Copying puts the text on the clipboard with
 * the copied string as its label and shows a toast; when isFromCurrentUser is set, it also calls
 * onAction with the text.
 */
@Composable
fun UserTextContent(message: AiChatMessageUiState, isFromCurrentUser: Boolean, onAction: (String) -> Unit) {
    val context = LocalContext.current
    val toast = LocalHzToastCenter.current
    val copiedText = StringRes2.localize("osai_copied")
    val showCopyPopup = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val contentWidth = remember { mutableIntStateOf(0) }
    val contentHeight = remember { mutableIntStateOf(0) }
    val contentLeft = remember { mutableIntStateOf(0) }
    // Records the bubble's size and position on each placement so the popup can be placed by it.
    // The values stay 0 until the first layout.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            contentWidth.intValue = coordinates.size.width
            contentHeight.intValue = coordinates.size.height
            contentLeft.intValue = coordinates.boundsInRoot().left.toInt()
        }
    ) {
        // A long press on the bubble opens the copy popup.
        Column(
            modifier = Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { showCopyPopup.value = true },
                onClick = {},
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            androidx.compose.material3.Text(
                text = message.plainText ?: "",
                color = Color(0xB2000000),
                style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
            )
            statusText()
        }
        if (showCopyPopup.value) {
            val onCopy = remember(context, message, toast, copiedText, isFromCurrentUser, onAction) {
                {
                    val text = message.plainText.orEmpty()
                    // A missing clipboard service skips the copy, but the toast is still shown.
                    context.getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText(copiedText, text))
                    toast.show(copiedText)
                    if (isFromCurrentUser) onAction(text)
                    showCopyPopup.value = false
                }
            }
            userMessageCopyPopup(
                contentWidth.intValue,
                contentLeft.intValue,
                onCopy,
                { showCopyPopup.value = false },
            )
        }
    }
}

/**
 * Optional title and description, then tags one per row, then the action row. A tag click sends
 * the tag's index to onAction.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AssistantRecommendationCardContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        message.titleText?.let { title ->
            androidx.compose.material3.Text(
                text = title,
                color = Color(0xE6000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
        message.descriptionText?.let { description ->
            androidx.compose.material3.Text(
                text = description,
                color = Color(0x80000000),
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight.W400,
                ),
            )
        }
        if (message.tagTexts.isNotEmpty()) {
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 1,
            ) {
                message.tagTexts.forEachIndexed { index, tag ->
                    androidx.compose.material3.Text(
                        text = tag,
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight.W400,
                        ),
                        modifier = Modifier.clickable { onAction(index) },
                    )
                }
            }
        }
        AssistantActionRow(message, onAction)
    }
}

/**
 * Expands and collapses the step texts with the visible flag. Texts come from stepTexts in map
 * order. An expanded id shows all lines and the others show one line; while streaming with
 * showSuffix set, a trailing ellipsis is added.
 */
@Composable
fun AssistantThinkingDetails(
    message: AiChatMessageUiState,
    visible: Boolean,
    isStreaming: Boolean,
    expandedStepIds: Set<String>,
    onToggleStep: (String) -> Unit,
    stepTexts: Map<String, String>,
    onStepTextShown: (String, String) -> Unit,
    stepDurations: Map<String, Long>,
    onStepDurationShown: (String, Long) -> Unit,
    onStepClick: (String) -> Unit = {},
    showSuffix: Boolean,
) {
    // Without thought steps (were thinkingDetails) nothing is rendered, even if stepTexts has
    // entries.
    if (message.thoughtSteps.isEmpty()) {
        return
    }
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            stepTexts.forEach { (stepId, text) ->
                val expanded = stepId in expandedStepIds
                androidx.compose.material3.Text(
                    text = if (isStreaming && showSuffix) "$text…" else text,
                    color = Color(0x80000000),
                    maxLines = if (expanded) Int.MAX_VALUE else 1,
                    modifier = Modifier.clickable { onToggleStep(stepId) },
                )
                // Both callbacks are called directly in composition, so they fire again on each
                // recomposition of this column.
                onStepTextShown(stepId, text)
                stepDurations[stepId]?.let { duration -> onStepDurationShown(stepId, duration) }
            }
        }
    }
}

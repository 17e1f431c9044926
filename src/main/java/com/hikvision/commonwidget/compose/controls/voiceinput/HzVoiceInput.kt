/*
 * A Compose input box that takes typed text, speech recognition results and picture cards, plus a
 * primary button that sends, stops or cancels depending on the current state. HzVoiceInput keeps
 * its runtime state in remembered MutableStates and sends every text change back through
 * onValueChange, so the caller owns value. handleSpeechResult builds each speech result on top of
 * the text that was present when listening began. The state shown is forceIdle if set, then the
 * caller's state, then the internal state. Flags computed on each composition choose heights,
 * paddings and whether the action buttons sit inline on the first text line or in a row below.
 * When a controller is passed, it receives lambdas for starting listening, setting pictures,
 * clearing and focusing, and these are set back to null on dispose.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hikvision.commonwidget.compose.components.R
import com.hikvision.commonwidget.compose.controls.picture.HzPicture
import com.hikvision.commonwidget.compose.core.theme.AppTheme
import ezpm.tokens.LocalProductLine
import ezpm.tokens.fontToken
import hik.common.os.speechrecognition.SpeechRecognitionAssist
import hik.common.os.speechrecognition.SpeechRecognizeListener
import hik.common.os.speechrecognition.config.SpeechConfig
import hik.common.os.speechrecognition.constants.SpeechRecognitionError
import hik.common.os.speechrecognition.constants.SpeechRecognitionState
import app.localization.Localizer
import kotlinx.coroutines.launch
import shared.defaults.defaultPopoverOptions
import shared.gesture.TapOutsideBehavior
import hik.common.os.localizablemanagement.kmp.localizedString
import app.picture.HzPictureDecoration as ImageOptions
import app.picture.ResourceId as ResourceImageSource
import app.ui.clipRounded
import shared.popover.HzPopover
import app.executors.ContentHelpers.Companion.voiceInputColors
import shared.touch.defaultTapOutsideBehavior
import app.voiceinput.HzVoiceInputAddActionItem as HzVoiceInputAction
import app.voiceinput.HzVoiceInputColors
import app.voiceinput.VoiceInputHolder as HzVoiceInputController
import app.voiceinput.VoiceInputCallbacks as HzVoiceInputLayout
import app.voiceinput.ChatAttachment as HzVoiceInputOptions
import app.voiceinput.HzVoiceInputPictureItem as HzVoiceInputPicture
import app.voiceinput.VoiceInputDecoration as HzVoiceInputStyle
import app.voiceinput.SearchBar as SearchBarVoiceInputLayout
import shared.voiceinput.StandardVoiceInputLayout
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Shows the text unchanged and uses identity offset mapping, so cursor positions in the field
 * match positions in the string one to one.
 */
val VoiceInputVisualTransformation: VisualTransformation = VisualTransformation { text ->
    TransformedText(text, OffsetMapping.Identity)
}

/**
 * A square tap target of the given size with no ripple. When disabled, the icon gets disabledColor
 * and the whole box fades to 45% alpha. The icon slot receives the chosen tint and iconSize. A
 * null icon leaves the box empty but still sized and clickable.
 */
@Composable
public fun HzVoiceIconButton(
    text: String,
    enabled: Boolean,
    enabledColor: Color,
    disabledColor: Color,
    size: Dp,
    iconSize: Dp,
    icon: (@Composable (Color, Dp) -> Unit)?,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val iconTint: Color = if (enabled) enabledColor else disabledColor
    Box(
        modifier = modifier
            .size(size = size)
            .alpha(if (enabled) 1.0f else 0.45f)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        icon?.invoke(iconTint, iconSize)
    }
}

/**
 * Draws a drawable resource with no content description. A null tint keeps the drawable's own
 * colours; any other value recolours it through a tint filter.
 */
@Composable
public fun HzVoiceImageActionIcon(resId: Int, tint: Color?, modifier: Modifier) {
    Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = modifier,
        colorFilter = if (tint == null) null else ColorFilter.tint(tint)
    )
}

/**
 * Composes the whole voice input. It resolves the state, derives layout flags from focus, content,
 * pictures and measurements, then draws an optional header, a gradient border around the
 * container, an optional search-bar header, picture cards, the text field, the action buttons and
 * a helper message. Speech recognition runs through speechAssist, started by startListening and
 * stopped by the primary button. Pictures shown come only from the controller's picture slot;
 * picker results are only reported through onPicturesSelected.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun HzVoiceInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    state: HzVoiceInputState? = null,
    placeholder: String = localizedString("osai_seek_hint", "\u8bd5\u8bd5\u60f3\u641c\u7d22\u7684\u76ee\u6807\u7279\u5f81"),
    listeningText: String = localizedString("osai_listening", "\u6b63\u5728\u542c\u53d6"),
    thinkingText: String = localizedString("hz_voice_thinking", "\u6b63\u5728\u601d\u8003..."),
    enabled: Boolean = true,
    onFocusChange: (Boolean) -> Unit = {},
    onStateChange: (HzVoiceInputState) -> Unit = {},
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    showVoiceButton: Boolean = true,
    actions: List<HzVoiceInputAction> = emptyList(),
    enablePicture: Boolean = true,
    maxPictureCount: Int = 9,
    onPicturesSelected: (List<Uri>) -> Unit = {},
    retryEnabled: Boolean = true,
    languageTag: String = Locale.getDefault().toLanguageTag(),
    maxRecordDurationMillis: Long = 60000L,
    silenceTimeoutMillis: Long = 6000L,
    onSpeechResult: (String) -> Unit = {},
    onSpeechError: (String) -> Unit = {},
    onSubmit: ((String) -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    contentDescription: String = "",
    inlineActions: Boolean = false,
    extraContent: (@Composable () -> Unit)? = null,
    submitOnVoiceEnd: Boolean = true,
    clearAfterSubmit: Boolean = true,
    alwaysShowSend: Boolean = true,
    tapOutsideBehavior: TapOutsideBehavior = defaultTapOutsideBehavior(),
    style: HzVoiceInputStyle = HzVoiceInputStyle(),
    colors: HzVoiceInputColors = voiceInputColors(),
    controller: HzVoiceInputController? = null,
    header: (@Composable () -> Unit)? = null,
    layout: HzVoiceInputLayout = StandardVoiceInputLayout,
    options: HzVoiceInputOptions = HzVoiceInputOptions.Default,
    inputFilter: Regex? = null,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val view = LocalView.current
    val activity = findActivity(context)
    val isInspectionMode = LocalInspectionMode.current
    // Holds the state used when the caller passes none. The effect below also mirrors any caller
    // state into it, so it does not lag behind if the caller later switches to null.
    val internalState = remember { mutableStateOf(HzVoiceInputState.Idle) }
    // Set after a cancel so Idle shows at once, even while the caller's state still says Thinking
    // or Waiting. It is cleared when the caller's state value changes or a submit starts.
    val forceIdle = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The text that was present when listening started. Each speech result is appended to this
    // base rather than to the previous partial, so a new partial replaces the last one instead of
    // stacking onto it.
    val baseText = remember { mutableStateOf("") }
    // The combined text of the ongoing recognition while a result is pending. Null means nothing
    // is pending, which lets value updates refresh baseText.
    val voiceText = remember { mutableStateOf<String?>(null) }
    val permissionGranted = remember { mutableStateOf(false) }
    val isRecognizing = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    // Increased once per non-blank speech result. It is passed to the field as resultKey so the
    // cursor jumps to the end after each result.
    val resultCount = remember { mutableStateOf(0) }
    val focusRequester = remember { FocusRequester() }
    val pendingPictureIds = remember { mutableStateListOf<String>() }
    val anchorBounds = remember { mutableStateOf<Rect?>(null) }
    val popoverBounds = remember { mutableStateOf<Rect?>(null) }
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val fieldWidth = remember { mutableStateOf(0) }
    val fieldHeight = remember { mutableStateOf(0) }
    val containerHeight = remember { mutableStateOf(0) }
    // Increased on every clear. It makes the field rebuild its text and cursor from value, even if
    // the text itself did not change.
    val selectionKey = remember { mutableStateOf(0) }
    val containerBounds = remember { mutableStateOf<Rect?>(null) }
    val lastInsidePointer = remember { mutableStateOf<Offset?>(null) }
    val isSubmitting = remember { mutableStateOf(false) }
    val clearKey = remember { mutableStateOf(0) }
    val showAddActions = remember { mutableStateOf(false) }
    val pictures = remember { mutableStateOf(emptyList<HzVoiceInputPicture>()) }
    // Keys of pictures the user deleted on a card. They are filtered out of the display without
    // touching the list the controller supplied.
    val removedPictureIds = remember { mutableStateListOf<String>() }
    // One recognizer per composition. It is destroyed in onDispose of the controller effect below.
    val speechAssist = remember { SpeechRecognitionAssist(context) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Points at a hidden 1dp focusable box. On an outside touch, focus is moved there before being
    // cleared, so the text field is no longer the focused node.
    val fallbackFocusRequester = remember { FocusRequester() }
    val pictureLabel = localizedString("kOSCVGPicture", "\u56fe\u7247")
    val uploadingText = localizedString("hz_uploading", "\u4e0a\u4f20\u4e2d{1}%")
    val uploadFailedText = localizedString("au_upload_fail_msg", "\u4e0a\u4f20\u5931\u8d25")
    val deleteText = localizedString("kOSCVGDelete", "\u5220\u9664")
    // Example: the caller passes Thinking and the user taps cancel. forceIdle becomes true and
    // Idle is shown, although state still says Thinking, until the caller passes a different
    // state.
    val currentState = if (forceIdle.value) {
        HzVoiceInputState.Idle
    } else {
        state ?: getVoiceInputState(internalState)
    }
    // These wrappers let long-lived lambdas (the speech listener, the controller slots, the submit
    // coroutine) read the latest parameters instead of the values captured when the lambdas were
    // created.
    val currentValue = rememberUpdatedState(value)
    val currentOnValueChange = rememberUpdatedState(onValueChange)
    val currentOnSpeechResult = rememberUpdatedState(onSpeechResult)
    val currentOnSpeechError = rememberUpdatedState(onSpeechError)
    val currentOnSubmit = rememberUpdatedState(onSubmit)
    val currentLanguageTag = rememberUpdatedState(languageTag)
    val currentMaxDuration = rememberUpdatedState(maxRecordDurationMillis)
    val currentSilenceTimeout = rememberUpdatedState(silenceTimeoutMillis)
    val recordingStartedAt = remember { mutableStateOf(0L) }
    val lastResultAt = remember { mutableStateOf(0L) }

    // Copies a non-null caller state into internalState and lifts forceIdle, so a fresh state from
    // the caller overrides an earlier cancel.
    LaunchedEffect(state) {
        if (state != null) {
            forceIdle.value = false
            internalState.value = state
        }
    }
    // Keeps only the deleted keys that are still in the list. A picture that leaves the list and
    // later comes back with the same key is shown again.
    LaunchedEffect(pictures.value) {
        removedPictureIds.retainAll(pictures.value.map { it.key }.toSet())
    }
    // Starting a submit clears an earlier forced Idle, so the thinking spinner can show while
    // onSubmit runs.
    LaunchedEffect(isSubmitting.value) {
        if (isSubmitting.value) {
            forceIdle.value = false
        }
    }

    // After a clear, value is shown as empty until the caller sends a non-empty value. This keeps
    // the old text from reappearing while the caller handles the empty update.
    val hideValue = remember { mutableStateOf(false) }
    // While no speech text is pending, the caller's value becomes the base that the next
    // recognition appends to.
    LaunchedEffect(value) {
        if (value.isNotEmpty()) {
            hideValue.value = false
        }
        if (voiceText.value == null) {
            baseText.value = value
        }
    }
    val displayValue = if (hideValue.value) "" else value

    // Replaced below once the permission launcher exists, so the launcher callback can restart listening.
    var startListening: () -> Unit = remember<() -> Unit> { {} }

    // On grant, the callback calls the reassigned startListening, which now passes the permission
    // check. On denial, it returns to Idle and notifies onStateChange.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        setFlagValue(permissionGranted, granted)
        if (granted) {
            startListening()
        } else {
            setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Idle)
        }
    }
    // The multiple-picker contract needs a maximum above 1, hence coerceAtLeast(2). The result is
    // then cut to maxPictureCount, but never below 1. Example: with maxPictureCount 1, the picker
    // allows 2 and only the first URI is passed on. An empty pick is ignored.
    val pictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(maxPictureCount.coerceAtLeast(2))
    ) { uris ->
        if (uris.isNotEmpty()) {
            onPicturesSelected(uris.take(maxPictureCount.coerceAtLeast(1)))
        }
    }

    // Does nothing in preview. permissionGranted starts false in each composition, so the first
    // call always goes through the permission launcher, which calls back here once permission is
    // granted. A later call clears errors and pending speech, snapshots the current value as
    // baseText, enters Listening, then configures, wires and starts the recognizer.
    startListening = startListening@{
        if (isInspectionMode) return@startListening
        if (!getBooleanValue(permissionGranted)) {
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return@startListening
        }
        errorMessage.value = null
        baseText.value = currentValue.value
        voiceText.value = null
        setBooleanValue(isRecognizing, true)
        val now = System.currentTimeMillis()
        recordingStartedAt.value = now
        lastResultAt.value = now
        setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Listening)
        // Language and timeouts are read from updated state, so a restart uses the latest
        // parameters even though the lambda was created in an earlier composition.
        // The assist's current form: init with a SpeechConfig, a listener for its onProcess reports,
        // start.
        val onResult = { text: String, isFinal: Boolean ->
            lastResultAt.value = System.currentTimeMillis()
            handleSpeechResult(
                style,
                voiceText,
                errorMessage,
                currentOnSpeechResult,
                currentOnSpeechError,
                baseText,
                currentOnValueChange,
                resultCount,
                text,
                isFinal
            )
            if (isFinal) {
                // A final result ends the session: the recognizing flag is cleared and the state
                // returns to Idle, whatever submitOnVoiceEnd says.
                setBooleanValue(isRecognizing, false)
                setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Idle)
            }
        }
        // Any recognizer error ends the session in Idle. The message is then stored for the helper
        // text and passed to onSpeechError.
        val onError = { message: String ->
            setBooleanValue(isRecognizing, false)
            setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Idle)
            setTextAndNotify(errorMessage, currentOnSpeechError, message)
        }
        speechAssist.init(SpeechConfig().apply {
            language = currentLanguageTag.value
            maxDuration = currentMaxDuration.value
            noInputTimeout = currentSilenceTimeout.value
        })
        // The listener is replaced on every start, so only the latest session's reports update
        // this input.
        speechAssist.setRecognizeListener(object : SpeechRecognizeListener {
            override fun onProcess(state: SpeechRecognitionState, result: String?, error: SpeechRecognitionError?) {
                when (state) {
                    // A partial result while listening; the completed report carries the final text.
                    SpeechRecognitionState.Listening -> if (result != null) onResult(result, false)
                    // A Completed report with a null result is treated as an empty final.
                    // handleSpeechResult turns that into either the pending text or the failure
                    // message.
                    SpeechRecognitionState.Completed -> onResult(result ?: "", true)
                    // No file holds a text per error: the one recognition-failure text the tree shows.
                    SpeechRecognitionState.Error -> onError(Localizer.localize("hz_voice_enable_fail_retry", "\u8bed\u97f3\u8bc6\u522b\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"))
                    // Preparing reports are ignored because the state was already set to Listening
                    // before start.
                    SpeechRecognitionState.Preparing -> {}
                }
            }
        })
        speechAssist.start()
    }

    val currentReadOnly = rememberUpdatedState(false)
    val currentKeyboardController = rememberUpdatedState(keyboardController)
    // Keyed on controller. When the controller changes or the input leaves composition, every slot
    // is set to null so the controller no longer calls into this input, and the recognizer is
    // destroyed.
    DisposableEffect(controller) {
        // The controller's slots, as VoiceInputDisposeEffect fills them:
        // recognizer = the picture list, session = clear, theme = focus request; startListening has no
        // slot yet (asked of app).
        controller?.startListening = { startListening() }
        // Replaces the whole picture list and forgets local deletions, so every picture in the new
        // list is shown.
        controller?.recognizer = { list ->
            @Suppress("UNCHECKED_CAST")
            pictures.value = list as List<HzVoiceInputPicture>
            removedPictureIds.clear()
        }
        // Clears pending speech, the base text and any error. It also increases selectionKey so
        // the field resets, and reports an empty value. hideValue keeps the old value hidden until
        // the caller echoes a non-empty one.
        controller?.session = {
            hideValue.value = true
            voiceText.value = null
            baseText.value = ""
            errorMessage.value = null
            selectionKey.value = selectionKey.value + 1
            currentOnValueChange.value("")
        }
        // Requests focus on the text field, marks it focused so the focused layout applies, and
        // asks the keyboard to show.
        controller?.theme = {
            if (!currentReadOnly.value) {
                focusRequester.requestFocus()
                setBooleanValue(isFocused, true)
                currentKeyboardController.value?.show()
            }
        }
        onDispose {
            controller?.startListening = null
            controller?.recognizer = null
            controller?.session = null
            controller?.theme = null
            speechAssist.onDestroy()
        }
    }

    // Thinking also covers a local submit in progress, so the spinner shows while onSubmit runs
    // even if the resolved state is Idle.
    val isThinking = currentState == HzVoiceInputState.Thinking || isSubmitting.value
    val isListening = currentState == HzVoiceInputState.Listening
    val isWaiting = currentState == HzVoiceInputState.Waiting

    // Entering Waiting drops focus and hides the keyboard, since the field is read-only in that
    // state.
    LaunchedEffect(isWaiting) {
        if (isWaiting) {
            clearFocusAndHideKeyboard(focusManager, keyboardController, view, isFocused)
        }
    }

    // The length check uses displayValue, so text hidden after a clear never triggers the limit
    // message.
    val exceedsLimit = displayValue.length > style.maxLength
    // A stored speech or recognizer error takes precedence over the length message. Example:
    // maxLength 10, an 11-character value and no stored error give the limit text, with 10 passed
    // as its argument.
    val limitMessage: String? = getErrorMessage(errorMessage)
        ?: if (exceedsLimit) {
            localizedString(
                "hz_msg_input_character_limit",
                "\u5b57\u7b26\u8d85\u51fa\u4e0a\u9650\uff0c\u6700\u591a\u53ef\u8f93\u5165{1}\u4e2a\u5b57\u7b26",
                style.maxLength
            )
        } else {
            null
        }
    val isBusy = isListening || isThinking
    val isValueBlank = displayValue.isBlank()
    // Upload progress encodes status: below 0 means failed, 0 to 100 means uploading, above 100
    // means done. Example: 100 still counts as uploading; 100.5 counts as done.
    val visiblePictures = pictures.value.filter { it.key !in removedPictureIds }
    val noPictures = visiblePictures.isEmpty()
    val allUploaded = visiblePictures.all { it.uploadProgress > 100f }
    val anyUploading = visiblePictures.any { it.uploadProgress >= 0f && it.uploadProgress <= 100f }
    val anyFailed = visiblePictures.any { it.uploadProgress < 0f }
    // Sending needs: enabled, not thinking or waiting, within the limit, and either non-blank text
    // or at least one picture. No visible picture may be uploading or failed. Example: blank text
    // with one picture at 101 can send; the same picture at 50 cannot.
    val canSend = enabled && !isThinking && !isWaiting && !exceedsLimit &&
        (!isValueBlank || !noPictures && allUploaded) && !anyUploading && !anyFailed
    val isActive = isThinking || isListening || isWaiting
    // Pending speech text wins over value, so partial results show before the caller echoes them
    // back.
    val shownText = getDisplayText(voiceText) ?: displayValue
    val thinkingOnly = isThinking && !isListening
    // Listening always uses the focused layout. Otherwise focus counts only when the input is
    // neither thinking alone nor waiting.
    val showFocusedLayout = isListening || (getBooleanValue(isFocused) && !thinkingOnly && !isWaiting)
    val hasContent = !(isValueBlank && noPictures)
    // Example: idle, unfocused and empty hides the button. Focused and empty with alwaysShowSend
    // shows it, disabled because canSend is false.
    val showPrimaryButton = thinkingOnly || (showFocusedLayout && (hasContent || alwaysShowSend)) || hasContent || isWaiting
    // The content, empty and focused layouts never overlap, and the content and empty layouts are
    // both off while thinking alone or waiting.
    val showContentLayout = hasContent && !showFocusedLayout && !thinkingOnly && !isWaiting
    val showEmptyLayout = !hasContent && !showFocusedLayout && !thinkingOnly && !isWaiting
    val waitingWithContent = hasContent && isWaiting
    val containerColor = if (!enabled) {
        colors.containerDisabled
    } else if (isListening) {
        colors.listeningContainer
    } else {
        colors.container
    }
    // Swings from 0 to 1 over 1.8s and back. It is used as the alpha of the listening colour over
    // the container, and is drawn only while listening and enabled.
    val listeningPhase = rememberInfiniteTransition(label = "voice_input_listening_background").animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1800, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "voice_input_listening_background_phase"
    )
    val borderColor = if (limitMessage != null) {
        colors.errorBorder
    } else if (isThinking) {
        colors.focusedBorder.copy(alpha = 0.45f)
    } else {
        colors.border
    }
    // An error gives a solid error border. An unfocused, idle, empty input uses the disabled
    // gradient; anything else uses the main gradient. An empty gradient list falls back to the
    // single borderColor, which toVoiceInputBrush draws as a solid colour.
    val borderColors: List<Color> = if (limitMessage != null) {
        listOf(colors.errorBorder)
    } else if (!getBooleanValue(isFocused) && !isListening && !isThinking && !hasContent) {
        colors.disabledGradientColors.ifEmpty { listOf(borderColor) }
    } else {
        colors.unifiedGradientColors.ifEmpty { listOf(borderColor) }
    }
    val width = style.width
    val sizeModifier = if (width == null) modifier.fillMaxWidth() else modifier.width(width)
    // Thinking empties the field so the placeholder shows thinkingText. Listening with no speech
    // yet puts listeningText into the field as text, which is read-only while listening.
    val fieldText = if (isThinking) "" else if (isListening && shownText.isBlank()) listeningText else shownText
    val fieldPlaceholder = if (isThinking) thinkingText else placeholder
    // A typed edit drops pending speech and any stored error. Resetting voiceText to null lets the
    // next value update refresh baseText.
    val handleValueChange: (String) -> Unit = { text ->
        errorMessage.value = null
        voiceText.value = null
        onValueChange(text)
    }
    val handleFocusChange: (Boolean) -> Unit = { focused ->
        setBooleanValue(isFocused, focused)
        onFocusChange(focused)
    }
    // Keeps the latest layout for the inline-actions fit check and offset below, then forwards it
    // to the caller.
    val handleTextLayout: (TextLayoutResult) -> Unit = { layoutResult ->
        textLayoutResult.value = layoutResult
        onTextLayout?.invoke(layoutResult)
    }

    // Below API 30 the IME insets are unreliable, so the keyboard height is also measured from the window frame.
    val useLegacyImeTracking = Build.VERSION.SDK_INT < 30
    // Keyboard height in pixels as reported by the IME insets.
    val rawImeBottom = WindowInsets.ime.getBottom(density)
    val legacyImeHeight = remember { mutableStateOf(0) }
    if (useLegacyImeTracking) {
        DisposableEffect(view) {
            // Keyboard height is the root view height minus the bottom of the visible frame.
            // Example: a 2400px root with a frame bottom of 1500px gives 900px. Negative results
            // become 0.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val frame = android.graphics.Rect()
                view.getWindowVisibleDisplayFrame(frame)
                legacyImeHeight.value = (view.rootView.height - frame.bottom).coerceAtLeast(0)
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }
    // On older APIs the larger of the two measurements is used, so the keyboard counts as shown if
    // either source detects it.
    val imeBottom = if (useLegacyImeTracking) max(rawImeBottom, getImeHeight(legacyImeHeight)) else rawImeBottom

    // Window bounds of the input column. The touch interceptor below reads them through this
    // wrapper without being reinstalled.
    val currentBounds = rememberUpdatedState(getTextBounds(containerBounds))
    val currentTapOutsideBehavior = rememberUpdatedState(tapOutsideBehavior)
    // While focused with the keyboard up, scrolls the input into view. It runs again when the
    // keyboard height or the container height changes.
    LaunchedEffect(getBooleanValue(isFocused), imeBottom, getIntValue(containerHeight)) {
        if (getBooleanValue(isFocused) && imeBottom > 0) {
            bringIntoViewRequester.bringIntoView()
        }
    }
    // The interceptor is installed only while focused. It wraps the activity window's callback by
    // delegation and restores the original on dispose, so losing focus or changing activity or
    // view removes it. Without an Activity or an existing callback, nothing is installed.
    DisposableEffect(activity, view, getBooleanValue(isFocused)) {
        val window = activity?.window
        val originalCallback = window?.callback
        if (window == null || originalCallback == null || !getBooleanValue(isFocused)) {
            onDispose { }
        } else {
            // Clears focus when the user touches outside of the input.
            window.callback = object : Window.Callback by originalCallback {
                override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                    // Only a touch-down is checked, against the column's boundsInWindow. A down
                    // outside moves focus to the hidden box, clears focus and hides the keyboard,
                    // also through the input method manager on older APIs.
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        val bounds = currentBounds.value
                        if (bounds != null && !bounds.contains(Offset(event.x, event.y))) {
                            lastInsidePointer.value = null
                            fallbackFocusRequester.requestFocus()
                            focusManager.clearFocus(true)
                            keyboardController?.hide()
                            if (useLegacyImeTracking) {
                                hideKeyboard(view)
                            }
                        }
                    }
                    // Every event is still passed to the original callback, so an outside tap both
                    // clears focus and reaches whatever it landed on.
                    return originalCallback.dispatchTouchEvent(event)
                }
            }
            onDispose {
                window.callback = originalCallback
            }
        }
    }

    // This counts the mic button, shown unless thinking or waiting, and the add button, shown only
    // when idle. The primary button is added next, and the result is never below 1. For example,
    // idle with voice and send gives 3 buttons: 3 × actionIconSize + 2 × actionSpacing wide.
    var actionCount = if (showVoiceButton && !isThinking && !isWaiting) 1 else 0
    if (!isThinking && !isListening && !isWaiting) {
        actionCount++
    }
    // Example: idle with the mic and the send button gives 3 buttons. With 32dp icons and 8dp
    // spacing, the width below is 3×32 + 2×8 = 112dp, converted to pixels.
    val buttonCount = (if (showPrimaryButton) actionCount + 1 else actionCount).coerceAtLeast(1)
    val buttonsWidth = style.actionIconSize * buttonCount.toFloat()
    val inlineActionsWidthPx = with(density) {
        (style.actionSpacing * (buttonCount - 1).coerceAtLeast(0) + buttonsWidth).toPx()
    }
    val currentLayout = textLayoutResult.value
    // With inlineActions on and text measured on one line, the actions go inline only if the free
    // space right of the line, less one spacing, holds them, and the line bottom stays within the
    // field height plus one icon. Example: a 300px field, line right at 150px and 24px spacing
    // leave 126px, enough for 112px of buttons. Multi-line text moves the actions below. Before
    // the first measurement, inlineActions is used as is.
    val actionsInline = if (inlineActions && currentLayout != null && fieldWidth.value > 0) {
        if (currentLayout.lineCount <= 1) {
            val lineRight = currentLayout.getLineRight(0)
            val fitsHorizontally =
                fieldWidth.value - lineRight - with(density) { style.actionSpacing.toPx() } >= inlineActionsWidthPx
            val actionSizePx = with(density) { style.actionIconSize.toPx() }
            val lineBottom = currentLayout.getLineBottom(0)
            val fitsVertically = !(fieldHeight.value > 0) || lineBottom <= fieldHeight.value + actionSizePx
            fitsHorizontally && fitsVertically
        } else {
            false
        }
    } else {
        inlineActions
    }
    // Aligns the row to the field's right edge and centres it on the first line. Example: a 300px
    // field and 112px of actions give x = 188. A line from 0 to 48px with a 32px icon gives y = 24
    // − 16 = 8. Both are floored at 0.
    val inlineActionsOffset = if (actionsInline && textLayoutResult.value != null) {
        val layoutResult = textLayoutResult.value!!
        val lineTop = layoutResult.getLineTop(0)
        val lineBottom = layoutResult.getLineBottom(0)
        val x = (fieldWidth.value - inlineActionsWidthPx).coerceAtLeast(0.0f)
        val y = ((lineTop + lineBottom) / 2.0f - with(density) { style.actionIconSize.toPx() } / 2.0f).coerceAtLeast(0.0f)
        IntOffset(x.roundToInt(), y.roundToInt())
    } else {
        IntOffset.Zero
    }
    // End padding that keeps text from running under the inline buttons. Example: 3 buttons with
    // 32dp icons and 8dp spacing give 3×8 + 3×32 = 120dp.
    val inlineActionsEndPadding = if (actionsInline) {
        style.actionSpacing * buttonCount.toFloat() + style.actionIconSize * buttonCount.toFloat()
    } else {
        0.dp
    }

    // Resulting heights: thinking only uses collapsedHeight. Focused with actions below uses
    // expandedHeight, and focused with inline actions uses collapsedHeight. Unfocused with actions
    // below uses focusedHeight when empty and expandedHeight when showing content or waiting with
    // content. Any other unfocused case uses collapsedHeight.
    var targetHeight = style.collapsedHeight
    // The decoration's heights: expandedHeight / focusedHeight are its completedMinHeight / minHeight.
    val expandedHeight = style.completedMinHeight
    // Example: unfocused, showing content, actions below. The outer test passes, the input is not
    // focused and not empty, and in the third test waitingWithContent is false while
    // showContentLayout is true and actionsInline is false, so expandedHeight is chosen.
    if (!thinkingOnly && (!showFocusedLayout || !actionsInline)) {
        if (!showFocusedLayout || actionsInline) {
            if (showFocusedLayout) {
                targetHeight = style.minHeight
            } else if (showEmptyLayout && !actionsInline) {
                targetHeight = style.minHeight
            } else if ((!waitingWithContent || !actionsInline) &&
                (waitingWithContent || (!showContentLayout || !actionsInline) && showContentLayout)
            ) {
                targetHeight = expandedHeight
            }
        } else {
            targetHeight = expandedHeight
        }
    }
    // A search-bar layout ignores targetHeight and takes its minimum from its own padding, input
    // row and title heights plus 1dp.
    val isSearchBar = layout is SearchBarVoiceInputLayout
    val minContainerHeight = if (isSearchBar) {
        // Search-bar padding and header height (were searchBarSpacing / headerHeight; same below).
        style.searchBarInputHorizontalPadding + (1.dp + (style.searchBarInputRowHeight + style.searchBarTitleHeight))
    } else {
        targetHeight
    }
    (targetHeight - style.borderWidth * 2f).coerceAtLeast(0.dp)
    // The inner column sits inside border padding on every side, so its minimum is the outer
    // minimum minus twice the border width, floored at 0. Example: a 56dp minimum with a 1dp
    // border gives 54dp.
    val innerMinHeight = (minContainerHeight - style.borderWidth * 2f).coerceAtLeast(0.dp)
    // An empty layout with inline actions, or thinking alone, drops the top and side padding. The
    // search bar has no top padding and uses its own horizontal padding.
    val contentPaddingTop = if (isSearchBar) {
        0.dp
    } else if (showEmptyLayout && actionsInline || thinkingOnly) {
        0.dp
    } else {
        style.topPadding
    }
    val contentPaddingHorizontal = if (isSearchBar) {
        style.searchBarInputHorizontalPadding
    } else if (showEmptyLayout && actionsInline || thinkingOnly) {
        0.dp
    } else {
        style.horizontalPadding
    }
    // 16dp leaves room under a separate action row; inline actions need only 6dp.
    val contentPaddingBottom = if (waitingWithContent && actionsInline) {
        6.dp
    } else if (!actionsInline) {
        16.dp
    } else {
        6.dp
    }

    // The branch order matters: waiting, listening and thinking are tested before canSend, so
    // while busy the button stops or cancels instead of sending. Waiting and thinking call
    // onCancel and force Idle. Listening stops the recognizer and goes to Thinking when
    // submitOnVoiceEnd is set, otherwise to Idle.
    val onPrimaryClick: () -> Unit = {
        when {
            isWaiting -> {
                onCancel?.invoke()
                forceIdle.value = true
            }
            isListening -> {
                speechAssist.stop()
                setBooleanValue(isRecognizing, false)
                if (submitOnVoiceEnd) {
                    setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Thinking)
                } else {
                    setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Idle)
                }
            }
            isThinking -> {
                onCancel?.invoke()
                isSubmitting.value = false
                forceIdle.value = true
            }
            // The text is captured before clearing, so the submitted string survives the reset
            // below. With an onSubmit, the call runs in a launched coroutine and isSubmitting
            // stays true until it returns. Without one, nothing is submitted but focus is still
            // dropped and the clear still runs.
            canSend -> {
                val text = shownText
                clearFocusAndHideKeyboard(focusManager, keyboardController, view, isFocused)
                val submit = currentOnSubmit.value
                if (submit != null) {
                    isSubmitting.value = true
                    coroutineScope.launch {
                        submit(text)
                        isSubmitting.value = false
                    }
                }
                // The clear mirrors the controller's clear slot: it hides value, drops pending
                // speech and base text, increases the keys and reports an empty value.
                if (clearAfterSubmit) {
                    hideValue.value = true
                    voiceText.value = null
                    baseText.value = ""
                    clearKey.value = clearKey.value + 1
                    selectionKey.value = selectionKey.value + 1
                    currentOnValueChange.value("")
                }
            }
        }
    }

    // The inner radius is the outer radius minus the border width, so the inner clip follows the
    // border's inner edge. Example: 12dp corners with a 1dp border give 11dp. Both are floored at
    // 0.
    val outerCornerRadius = style.cornerRadius.coerceAtLeast(0.dp)
    val innerCornerRadius = (outerCornerRadius - style.borderWidth).coerceAtLeast(0.dp)
    val outerShape = RoundedCornerShape(outerCornerRadius)
    val innerShape = RoundedCornerShape(innerCornerRadius)
    val displayedPictures = pictures.value.filter { it.key !in removedPictureIds }
    // The built-in picture item comes first when enablePicture is on, followed by the caller's
    // actions. An empty result disables the add button.
    val addActions = buildList {
        if (enablePicture) {
            add(
                HzVoiceInputAction("builtin_picture", ResourceImageSource(R.drawable.picture_icon), pictureLabel) {
                    showAddActions.value = false
                    pictureLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            )
        }
        addAll(actions)
    }

    // Shared by the inline row and the row below. The mic shows unless thinking or waiting and is
    // disabled while listening. The add button shows only when idle. The primary button follows
    // showPrimaryButton. These rules match the count used for the inline width.
    val actionButtons: @Composable () -> Unit = {
        if (showVoiceButton && !isThinking && !isWaiting) {
            HzVoiceIconButton(
                text = listeningText,
                enabled = enabled && !isListening,
                enabledColor = colors.text,
                disabledColor = colors.textDisabled,
                size = style.actionIconSize,
                iconSize = style.actionIconSize,
                icon = { tint, iconSize ->
                    HzVoiceImageActionIcon(R.drawable.voice_input_mic, tint, Modifier.size(iconSize))
                },
                modifier = Modifier,
                onClick = { startListening() }
            )
        }
        if (!isThinking && !isListening && !isWaiting) {
            Box(Modifier.onGloballyPositioned { anchorBounds.value = it.boundsInWindow() }) {
                HzVoiceIconButton(
                    text = pictureLabel,
                    enabled = enabled && addActions.isNotEmpty(),
                    enabledColor = colors.text,
                    disabledColor = colors.textDisabled,
                    size = style.actionIconSize,
                    iconSize = style.actionIconSize,
                    icon = { tint, iconSize ->
                        HzVoiceImageActionIcon(R.drawable.picture_icon, tint, Modifier.size(iconSize))
                    },
                    modifier = Modifier,
                    onClick = { showAddActions.value = true }
                )
                HzVoiceInputAddActionPopover(
                    showAddActions.value,
                    addActions,
                    { showAddActions.value = false },
                    DpOffset.Zero
                )
            }
        }
        if (showPrimaryButton) {
            // While busy or waiting, the button needs only enabled, so stop and cancel work even
            // when sending would not be allowed.
            HzVoicePrimaryActionButton(
                enabled = if (isBusy || isWaiting) enabled else canSend,
                colors = colors,
                showStop = isListening || isWaiting,
                showProgress = thinkingOnly,
                size = style.actionIconSize,
                iconSize = style.actionIconSize,
                modifier = Modifier,
                onClick = onPrimaryClick
            )
        }
    }

    Box(modifier = sizeModifier.then(Modifier)) {
        // A 1dp invisible focusable box. The outside-touch handler moves focus here before
        // clearing it.
        Box(
            Modifier
                .focusRequester(fallbackFocusRequester)
                .focusable()
                .size(1.dp)
                .alpha(0.0f)
        )
        Column(
            Modifier
                .pointerInput(Unit) {
                    // Records each touch-down inside the column. With requireUnconsumed set to
                    // false, it also sees downs that child controls consumed, and it does not
                    // consume them itself.
                    awaitEachGesture {
                        val down = awaitFirstDown(requireUnconsumed = false)
                        lastInsidePointer.value = down.position
                    }
                }
                .onGloballyPositioned { containerBounds.value = it.boundsInWindow() }
                .onSizeChanged { containerHeight.value = it.height }
                .bringIntoViewRequester(bringIntoViewRequester)
                .offset {
                    // With legacy keyboard tracking and focus, the column is lifted by how far its
                    // bottom reaches into the keyboard. Example: a 2400px root and a 900px
                    // keyboard put the keyboard top at 1500px; a bottom at 1600px gives an offset
                    // of −100px. No overlap gives 0.
                    val bounds = getTextBounds(containerBounds)
                    if (useLegacyImeTracking && getBooleanValue(isFocused) && bounds != null && imeBottom > 0) {
                        val overlap = (bounds.bottom - (view.rootView.height - imeBottom)).roundToInt()
                        IntOffset(0, -overlap.coerceAtLeast(0))
                    } else {
                        IntOffset.Zero
                    }
                }
        ) {
            if (header != null) {
                header()
                Spacer(Modifier.height(8.dp))
            }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = minContainerHeight)
                    .testTag("common_voice_input"),
                shape = outerShape,
                color = Color.Transparent
            ) {
                // The border is this box's brush background, and the inner column is inset by
                // borderWidth over it, so only a ring of the brush stays visible.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = minContainerHeight)
                        .background(toVoiceInputBrush(borderColors), outerShape)
                        .padding(style.borderWidth)
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = innerMinHeight)
                            .clip(innerShape)
                            .background(containerColor)
                            .drawBehind {
                                // Drawn over the container colour and under the content, pulsing
                                // the listening colour's alpha with listeningPhase.
                                if (isListening && enabled) {
                                    drawRect(colors.listeningContainer.copy(alpha = listeningPhase.value))
                                }
                            }
                            .padding(
                                start = contentPaddingHorizontal,
                                top = contentPaddingTop,
                                end = contentPaddingHorizontal,
                                bottom = contentPaddingBottom
                            )
                    ) {
                        if (layout is SearchBarVoiceInputLayout) {
                            HzVoiceInputSearchBarHeader(
                                layout.title,
                                layout.showCloseIcon,
                                layout.onCloseClick ?: {},
                                enabled,
                                colors,
                                style,
                                Modifier.fillMaxWidth()
                            )
                        }
                        // Deleting a card only records its key locally; the picture list from the
                        // controller is left unchanged.
                        if (displayedPictures.isNotEmpty()) {
                            HzVoiceInputPictureSection(
                                displayedPictures,
                                style.topPadding,
                                deleteText,
                                uploadingText,
                                uploadFailedText,
                                retryEnabled
                            ) { picture ->
                                removedPictureIds.add(picture.key)
                            }
                        }
                        Box(Modifier.fillMaxWidth()) {
                            // The field is read-only while thinking, listening or waiting, so
                            // speech text and status text cannot be edited. Its value is
                            // fieldText, which may be listeningText or empty.
                            HzVoiceInputField(
                                value = fieldText,
                                label = shownText,
                                placeholder = fieldPlaceholder,
                                enabled = enabled,
                                readOnly = isActive,
                                highlighted = isListening,
                                maxLength = style.maxLength,
                                maxLines = Int.MAX_VALUE,
                                resultKey = resultCount.value,
                                selectionKey = selectionKey.value,
                                colors = colors,
                                onFocusChange = handleFocusChange,
                                onTextLayout = handleTextLayout,
                                onValueChange = handleValueChange,
                                onInputRejected = {},
                                inputFilter = inputFilter,
                                minHeight = style.actionIconSize,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = inlineActionsEndPadding)
                                    .focusRequester(focusRequester)
                                    .onSizeChanged {
                                        // The measured size feeds the inline-fit check and the
                                        // offset on the next composition.
                                        fieldWidth.value = it.width
                                        fieldHeight.value = it.height
                                    }
                            )
                            if (actionsInline) {
                                Row(
                                    modifier = Modifier.offset { inlineActionsOffset },
                                    horizontalArrangement = Arrangement.spacedBy(style.actionSpacing),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    actionButtons()
                                }
                            }
                        }
                        if (!actionsInline) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(style.actionSpacing, Alignment.End),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                actionButtons()
                            }
                        }
                        extraContent?.invoke()
                    }
                }
            }
            // A message appears below the box only when a stored error or limit message exists and
            // is not blank.
            val helperText: String? = if (limitMessage == null) null else limitMessage
            if (!(helperText == null || helperText.isBlank())) {
                Spacer(Modifier.height(6.dp))
                Text(
                    text = helperText,
                    color = if (limitMessage != null) colors.error else colors.assistive,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    // The input field's assistive text style (old token: helper.textStyle).
                    style = AppTheme.components.input.assistiveStyle
                )
            }
        }
    }
}

/**
 * Clears focus with force and sets the passed flag, which callers pass as isFocused, to false so
 * the layout leaves focused mode. It then hides the keyboard both through Compose and directly
 * through the input method manager.
 */
internal fun clearFocusAndHideKeyboard(
    focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, view: View, forceHideKeyboard: MutableState<Boolean>
) {
    focusManager.clearFocus(true)
    setBooleanValue(state = forceHideKeyboard, value = false)
    keyboardController?.hide()
    hideKeyboard(view)
}

private fun getImeHeight(state: MutableState<Int>): Int = state.value

private fun getErrorMessage(state: MutableState<String?>): String? = state.value

private fun getDisplayText(state: MutableState<String?>): String? = state.value

internal fun getBooleanValue(state: MutableState<Boolean>): Boolean = state.value


internal fun setBooleanValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getIntValue(state: MutableState<Int>): Int = state.value


private fun getTextBounds(state: MutableState<Rect?>): Rect? = state.value

private fun getVoiceInputState(state: MutableState<HzVoiceInputState>): HzVoiceInputState = state.value

internal fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Writes the state before calling the current callback, so the callback already sees the stored
 * text.
 */
internal fun setTextAndNotify(
    state: MutableState<String?>,
    callback: State<(String) -> Unit>,
    text: String
) {
    state.value = text
    callback.value(text)
}

/**
 * Updates the internal state before notifying, so a callback that reads the resolved state sees
 * the new value.
 */
internal fun setStateAndNotify(
    onChange: (HzVoiceInputState) -> Unit,
    state: MutableState<HzVoiceInputState>,
    nextState: HzVoiceInputState
) {
    state.value = nextState
    onChange(nextState)
}

/**
 * A 180dp-wide popover with one row per action. Tapping a row dismisses the popover first and then
 * runs the action. The popover offset replaces the one in the default options.
 */
@Composable
internal fun HzVoiceInputAddActionPopover(
    expanded: Boolean,
    actions: List<HzVoiceInputAction>,
    onDismiss: () -> Unit,
    offset: DpOffset
) {
    HzPopover(
        expanded,
        onDismiss,
        Modifier.width(180.dp),
        defaultPopoverOptions().copy(offset = offset)
    ) {
        actions.forEach { action ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onDismiss()
                        action.onClick()
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HzVoiceImageActionIcon(action.icon.resId, null, Modifier.size(20.dp))
                Text(
                    text = action.text,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    // Body 01 (old token: text.body).
                    style = fontToken(LocalProductLine.current, "body 01")
                )
            }
        }
    }
}

/**
 * Keeps its own TextFieldValue so the cursor survives recomposition. Four keyed effects sync it: a
 * value with different text resets it with the cursor at the end; every selectionKey change forces
 * a reset from value; every resultKey change moves the cursor to the end; becoming read-only moves
 * the cursor to the end. Each reset also clears editHistory.
 */
@Composable
internal fun HzVoiceInputField(
    value: String,
    label: String,
    placeholder: String,
    enabled: Boolean,
    readOnly: Boolean,
    highlighted: Boolean,
    maxLength: Int,
    maxLines: Int,
    resultKey: Int,
    selectionKey: Int,
    colors: HzVoiceInputColors,
    onFocusChange: (Boolean) -> Unit,
    onTextLayout: (TextLayoutResult) -> Unit,
    onValueChange: (String) -> Unit,
    onInputRejected: () -> Unit,
    inputFilter: Regex?,
    minHeight: Dp,
    modifier: Modifier
) {
    val fieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    val editHistory = remember { mutableStateOf(emptyList<TextFieldValue>()) }
    LaunchedEffect(value) {
        // The comparison avoids moving the cursor when value only echoes what the user just typed.
        if (fieldValue.value.text != value) {
            fieldValue.value = TextFieldValue(value, TextRange(value.length))
            editHistory.value = emptyList()
        }
    }
    LaunchedEffect(selectionKey) {
        fieldValue.value = TextFieldValue(value, TextRange(value.length))
        editHistory.value = emptyList()
    }
    LaunchedEffect(resultKey) {
        val text = fieldValue.value.text
        fieldValue.value = fieldValue.value.copy(selection = TextRange(text.length))
        editHistory.value = emptyList()
    }
    LaunchedEffect(readOnly) {
        if (readOnly) {
            fieldValue.value = fieldValue.value.copy(selection = TextRange(fieldValue.value.text.length))
        }
    }
    // The input field's text style (old token: text.body).
    val baseStyle = AppTheme.components.input.textStyle.copy(
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )
    BasicTextField(
        value = fieldValue.value,
        onValueChange = { newValue ->
            if (inputFilter != null && newValue.text.isNotEmpty() && !inputFilter.matches(newValue.text)) {
                onInputRejected()
            } else {
                editHistory.value = editHistory.value + fieldValue.value
                fieldValue.value = newValue
                onValueChange(newValue.text)
            }
        },
        modifier = modifier.onFocusChanged { onFocusChange(it.isFocused) },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = baseStyle.copy(
            color = if (highlighted) colors.highlightTextColor else if (enabled) colors.text else colors.textDisabled,
            fontWeight = FontWeight.W400
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
        maxLines = maxLines.coerceAtLeast(1),
        minLines = 1,
        visualTransformation = VoiceInputVisualTransformation,
        onTextLayout = onTextLayout,
        // The focus accent.
        cursorBrush = SolidColor(colors.focusedBorder),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.heightIn(min = minHeight),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder is drawn only when the passed value is empty, in the same box as
                // the inner field.
                if (value.isEmpty()) {
                    Text(
                        text = placeholder,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = baseStyle.copy(color = colors.textDisabled)
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * An 80dp card whose overlay depends on uploadProgress. Below 0 gives a mask with an optional
 * retry icon; 0 to 100 gives a loading overlay with a ring and percent text; above 100 shows the
 * image alone. A delete badge sits at the top right in every case.
 */
@Composable
private fun HzVoiceInputPictureCard(
    picture: HzVoiceInputPicture,
    deleteDescription: String,
    uploadingTemplate: String,
    failedDescription: String,
    retryEnabled: Boolean,
    onDelete: () -> Unit
) {
    val progress = picture.uploadProgress
    val failed = progress < 0.0f
    val uploading = !failed && !(progress > 100.0f)
    // Example: progress 37.8 gives a fraction of 0.378, and the text uses 37 because toInt
    // truncates. A negative progress is clamped to 0 but counts as failed, not uploading.
    val clampedProgress = progress.coerceIn(0.0f, 100.0f)
    val fraction = clampedProgress / 100.0f
    // Every {1} in the template is replaced with the whole percent.
    val uploadingMessage = uploadingTemplate.replace("{1}", clampedProgress.toInt().toString())
    val progressText = if (!uploading) null else uploadingMessage
    // Retry needs a failed upload, retryEnabled and a retry callback on the picture.
    val showRetry = failed && retryEnabled && picture.onRetryClick != null
    Box(modifier = Modifier.size(80.dp)) {
        // HzPicture takes a source and a description (this call passed null for both on failure):
        // with failed passed as isLoading the source is not read, and an empty description is none.
        HzPicture(
            Modifier.fillMaxSize(),
            picture.source,
            "",
            ImageOptions(80.dp, 80.dp, RoundedCornerShape(6.dp)),
            failed
        )
        if (failed) {
            Box(
                Modifier
                    .matchParentSize()
                    .clipRounded(6)
                    .background(Color(AppTheme.colors.core.overlay.cOverlay.toULong())) // old token: scheme.mask.primary
            )
            if (showRetry) {
                Image(
                    painter = painterResource(R.drawable.ic_retry),
                    contentDescription = failedDescription,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                        .clickable { picture.onRetryClick?.invoke() }
                )
            }
        } else if (uploading) {
            Box(
                Modifier
                    .matchParentSize()
                    .clipRounded(6)
                    .background(Color(AppTheme.colors.core.overlay.cOverlayLoading.toULong())) // old token: scheme.fill.tertiary (the uploading overlay)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        progress = { fraction },
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                        trackColor = Color.White.copy(alpha = 0.28f)
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = progressText ?: "",
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        // Helper (old token: text.caption).
                        style = fontToken(LocalProductLine.current, "helper")
                    )
                }
            }
        }
        // An 18dp dark circle with a white close icon; tapping it reports the deletion for this
        // card only.
        Surface(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .size(18.dp)
                .clickable(onClick = onDelete),
            shape = CircleShape,
            color = Color.Black.copy(alpha = 0.45f)
        ) {
            Image(
                painter = painterResource(R.drawable.commonwidget_dialog_close),
                contentDescription = deleteDescription,
                modifier = Modifier.padding(3.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * A horizontally scrolling row of cards spaced 8dp, followed by a 0.5dp divider. Each card reports
 * its own picture when deleted.
 */
@Composable
internal fun HzVoiceInputPictureSection(
    pictures: List<HzVoiceInputPicture>,
    topPadding: Dp,
    deleteDescription: String,
    uploadingTemplate: String,
    failedDescription: String,
    retryEnabled: Boolean,
    onDelete: (HzVoiceInputPicture) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            pictures.forEach { picture ->
                HzVoiceInputPictureCard(
                    picture,
                    deleteDescription,
                    uploadingTemplate,
                    failedDescription,
                    retryEnabled
                ) { onDelete(picture) }
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
            thickness = 0.5.dp,
            color = Color(AppTheme.colors.core.border.cBorder.toULong()) // old token: scheme.line.primary (divider)
        )
    }
}

@Composable
internal fun HzVoiceInputSearchBarHeader(
    title: String,
    showClose: Boolean,
    onClose: () -> Unit,
    closeEnabled: Boolean,
    colors: HzVoiceInputColors,
    style: HzVoiceInputStyle,
    modifier: Modifier
) {
    val closeIconSize = style.searchBarCloseIconSize
    // The title takes space without filling, so the close button stays at the end. With no title,
    // a weighted spacer pushes the close button to the end instead.
    Row(
        modifier = modifier
            .heightIn(min = style.searchBarTitleHeight)
            // The header row's vertical padding.
            .padding(top = style.searchBarTitleVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (title.isNotEmpty()) {
            // Dp values are converted to sp, which divides out the font scale, so the title
            // renders at the style's dp size regardless of the system font setting.
            // Body 01 (old token: text.body).
            val titleStyle = fontToken(LocalProductLine.current, "body 01").copy(
                fontSize = with(LocalDensity.current) { style.searchBarTitleFontSize.toSp() },
                fontWeight = FontWeight.SemiBold,
                lineHeight = with(LocalDensity.current) { 22.dp.toSp() }
            )
            Text(
                text = title,
                modifier = Modifier.weight(1.0f, fill = false),
                color = colors.text.copy(alpha = 0.7f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle
            )
        } else {
            Spacer(Modifier.weight(1.0f))
        }
        // Uses no ripple, and a disabled input also disables the close tap.
        if (showClose) {
            Box(
                modifier = Modifier
                    .size(closeIconSize)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = closeEnabled,
                        role = Role.Button,
                        onClick = { onClose() }
                    ),
                contentAlignment = Alignment.Center
            ) {
                HzVoiceImageActionIcon(R.drawable.commonwidget_dialog_close, null, Modifier.size(closeIconSize))
            }
        }
    }
}

/**
 * The stop icon wins over the progress spinner, and the spinner over send. The gradient or
 * disabled background is drawn only behind the spinner. The stop and send icons fill the button
 * and drop to 40% alpha when disabled.
 */
@Composable
internal fun HzVoicePrimaryActionButton(
    enabled: Boolean,
    colors: HzVoiceInputColors,
    showStop: Boolean,
    showProgress: Boolean,
    size: Dp,
    iconSize: Dp,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val background: Brush = if (enabled) {
        // The enabled gradient of the colour set.
        toVoiceInputBrush(colors.unifiedGradientColors)
    } else {
        SolidColor(colors.primaryActionDisabled)
    }
    val contentAlpha = if (enabled) 1.0f else 0.4f
    Box(
        modifier = modifier
            .size(size)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        if (showStop) {
            HzVoiceImageActionIcon(R.drawable.voice_input_stop, null, Modifier.size(size).alpha(contentAlpha))
        } else if (showProgress) {
            Box(
                modifier = Modifier
                    .size(size)
                    .background(background, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                HzVoiceThinkingIndicator(colors.primaryActionContent, Modifier.size(16.dp))
            }
        } else {
            HzVoiceImageActionIcon(R.drawable.voice_input_send, null, Modifier.size(size).alpha(contentAlpha))
        }
    }
}

@Composable
private fun HzVoiceThinkingIndicator(color: Color, modifier: Modifier) {
    // A 270° arc turning once per second at constant speed. The stroke is an eighth of the smaller
    // side, and the arc is inset by half the stroke to stay inside the canvas. Example: a 16dp
    // canvas gives a 2dp stroke and a 14dp arc box at 1dp.
    val rotation = rememberInfiniteTransition(label = "voice_input_thinking_indicator").animateFloat(
        initialValue = 0.0f,
        targetValue = 360.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "voice_input_thinking_rotation"
    )
    Canvas(modifier) {
        val strokeWidth = size.minDimension / 8f
        rotate(rotation.value) {
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = Offset(strokeWidth / 2f, strokeWidth / 2f),
                size = Size(size.width - strokeWidth, size.height - strokeWidth),
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Blank partial results are ignored. A blank final either commits the pending combined text
 * through onSpeechResult or, if nothing is pending, stores and reports the failure message. A
 * non-blank result is trimmed, appended to baseText, stored in voiceText, sent through
 * onValueChange, and resultCount is increased.
 */
private fun handleSpeechResult(
    style: HzVoiceInputStyle,
    voiceText: MutableState<String?>,
    errorMessage: MutableState<String?>,
    onResult: State<(String) -> Unit>,
    onError: State<(String) -> Unit>,
    baseText: MutableState<String>,
    onValueChange: State<(String) -> Unit>,
    resultCount: MutableState<Int>,
    text: String,
    isFinal: Boolean
) {
    if (text.isBlank()) {
        if (isFinal) {
            val pending = voiceText.value
            if (pending != null && !pending.isBlank()) {
                errorMessage.value = null
                onResult.value(pending)
                voiceText.value = null
                return
            }
            setTextAndNotify(
                errorMessage,
                onError,
                localizedString(
                    "osai_speech_recognition_failed_msg",
                    "\u8bed\u97f3\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                )
            )
            return
        }
    } else {
        errorMessage.value = null
        // Example: baseText hello plus a partial of " world " gives hello world. A later partial "
        // world again" gives hello world again, replacing the first because baseText has not
        // changed. An empty base takes the trimmed text alone.
        var combined = baseText.value
        val trimmed = text.trim()
        if (combined.isBlank()) {
            combined = trimmed
        } else if (!trimmed.isBlank()) {
            combined = if (combined.last().isWhitespace()) {
                combined + trimmed
            } else {
                combined + trimmed
            }
        }
        val maxLength = style.maxLength
        // Text that is too long is still applied; only the limit message is set. A maxLength of 0
        // or below turns the check off.
        if (maxLength > 0 && combined.length > maxLength) {
            errorMessage.value = localizedString(
                "hz_msg_input_character_limit",
                "\u5b57\u7b26\u8d85\u51fa\u4e0a\u9650\uff0c\u6700\u591a\u53ef\u8f93\u5165{1}\u4e2a\u5b57\u7b26",
                maxLength
            )
        }
        voiceText.value = combined
        onValueChange.value(combined)
        resultCount.value = resultCount.value + 1
        // A final result passes the raw final text, not the combination, to onSpeechResult, then
        // clears voiceText so value updates refresh baseText again.
        if (isFinal) {
            onResult.value(text)
            voiceText.value = null
        }
    }
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. If the chain ends elsewhere it returns
 * null, and the outside-touch interceptor is then not installed.
 */
private fun findActivity(context: Context): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context = context.baseContext)
    else -> null
}

/**
 * input_method is the input method service name. The keyboard is hidden for the view's window
 * token, and a missing manager is skipped.
 */
internal fun hideKeyboard(view: View) {
    val inputMethodManager: InputMethodManager? =
        (view.context.getSystemService("input_method") as? InputMethodManager)
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * An empty list gives a transparent solid brush and one colour gives a solid brush. More colours
 * give a left-to-right linear gradient across the full width, whose shader is rebuilt for each
 * size.
 */
private fun toVoiceInputBrush(colors: List<Color>): Brush {
    val safeColors: List<Color> = if (colors.isEmpty()) listOf(Color.Transparent) else colors
    return if (safeColors.size == 1) {
        SolidColor(value = safeColors.first())
    } else {
        object : ShaderBrush() {
            override fun createShader(size: Size): Shader = LinearGradientShader(
                from = Offset.Zero,
                to = Offset(size.width, 0f),
                colors = safeColors
            )
        }
    }
}

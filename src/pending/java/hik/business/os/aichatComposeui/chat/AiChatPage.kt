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
import ezpm.aichat.ChatInputBarActions
import ezpm.aichat.ChatInputBarState
import ezpm.collections.toReadOnlyCollection
import ezpm.icon.ResourceIcon
import ezpm.input.AttachmentConfig
import ezpm.input.FeaturePickerItem
import ezpm.input.faultCheckDialog
import ezpm.reference.ReferenceItem

val CompactHeight = 56.dp

@Composable
fun ChatInputBar(
    modifier: Modifier,
    uiState: ChatInputBarState,
    actions: ChatInputBarActions,
    isSpeechBusy: Boolean,
    onInputChange: (Int) -> Unit,
    extraItems: List<ReferenceItem>,
    placeholder: String?,
    dialog: faultCheckDialog?,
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
    // When dialog is null, a single remembered instance is reused across recompositions. A
    // non-null dialog passed later takes precedence over it.
    val fallbackDialog = dialog ?: remember { faultCheckDialog() }

    // The constant key means this runs once per entry into composition. It keeps the first uiState
    // and fallbackDialog and is not restarted when they change.
    LaunchedEffect(false) { chatInputBarSetup2(uiState, fallbackDialog) }

    val voiceInputState = remember { mutableStateOf<HzVoiceInputState?>(null) }
    val faultCheckEnabled = remember { mutableStateOf(false) }
    val showReferences = remember { mutableStateOf(false) }
    val probeId = remember { mutableStateOf<Boolean?>(null) }
    val showVoiceProbe = remember { mutableStateOf(false) }
    val lastMeasuredHeight = remember { mutableStateOf(0) }
    val view = LocalView.current
    // A long-running effect reads this, so it sees the latest minHeightPx without being restarted.
    val minHeightState = rememberUpdatedState(minHeightPx)
    val keyboardHeight = remember { mutableStateOf(0) }
    val keyboardOpen = remember { mutableStateOf(0) }
    // This is never below minHeightPx. Until a height has been measured, lastMeasuredHeight is 0,
    // so this equals minHeightPx.
    val effectiveHeight = maxOf(minHeightPx, getIntState(lastMeasuredHeight))
    val showFaultToggle = getEnabledState(faultCheckEnabled)

    LaunchedEffect(showFaultToggle) {
        chatInputBarFocus3(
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
    LaunchedEffect(effectiveHeight) { chatInputBarHeight4(effectiveHeight, onHeightChanged) }
    LaunchedEffect(minHeightPx) {
        chatInputBarHeight5(
            minHeightPx,
            onHeightChanged,
            focusManager,
            keyboardOpen,
            keyboardHeight,
            faultCheckEnabled,
            lastMeasuredHeight,
            showReferences,
            probeId
        )
    }

    // Read here so the bar recomposes when these states change
    lastMeasuredHeight.value
    faultCheckEnabled.value
    showReferences.value
    getBooleanState(showVoiceProbe)

    LaunchedEffect(probeId.value) { chatInputBarProbe6(probeId, onInputChange, actions) }
    // This restarts whenever the toggle, the reference visibility or the effective height changes.
    LaunchedEffect(faultCheckEnabled.value, showReferences.value, effectiveHeight) {
        chatInputBarHeight7(effectiveHeight, fallbackDialog, faultCheckEnabled, showReferences, showVoiceProbe)
    }

    val lineCount = remember { mutableIntStateOf(1) }
    // Thinking wins whenever an answer is in progress or speech is busy. A null local state is
    // shown as Idle.
    val voiceState = if (uiState.isAnswering || isSpeechBusy) HzVoiceInputState.Thinking else voiceInputState.value ?: HzVoiceInputState.Idle

    val showVoiceNotice = remember { mutableStateListOf<ReferenceItem>() }
    LaunchedEffect(uiState.attachmentsById) { chatInputBarProgress8(uiState, showVoiceNotice, fallbackDialog) }

    val extraAttachments = remember { mutableStateOf<Map<String, ReferenceItem>>(emptyMap()) }
    // This is captured from the first uiState and survives recreation. Later uiState values reach
    // it only through the effects that write to it.
    val initialState = rememberSaveable { mutableStateOf(uiState) }
    // The initial values come from the first composition only. Later changes to isAnswering or
    // isSpeechBusy do not reset these flags.
    val isVoiceListening = rememberSaveable { mutableStateOf(uiState.isAnswering) }
    val isVoiceInitializing = rememberSaveable { mutableStateOf(false) }
    val isVoiceProcessing = rememberSaveable { mutableStateOf(false) }
    val isVoicePaused = rememberSaveable { mutableStateOf(isSpeechBusy) }
    LaunchedEffect(isSpeechBusy) { chatInputBarSpeech9(isSpeechBusy, voiceInputState) }

    // Entries from extraAttachments come before extraItems. Duplicates between the two are kept.
    val attachmentsForInput = remember(extraAttachments.value, extraItems) {
        toReadOnlyCollection(extraAttachments.value.values.toList() + extraItems)
    }
    val featurePickerItems = remember(shortcutItems, actions) {
        val onItemClick = actions.onAttachmentItemClick
        buildList {
            shortcutItems.forEach { item ->
                val icon = getShortcutIconRes(item.iconAssetName)
                // Shortcut items whose icon name resolves to no resource are left out of the
                // picker.
                if (icon != null) add(FeaturePickerItem(item.id, ResourceIcon(icon), item.titleText) { onItemClick(item.id, item) })
            }
        }
    }

    // This effect and the one above share the isSpeechBusy key, so both restart together on every
    // change.
    LaunchedEffect(isSpeechBusy) {
        chatInputBarSpeech10(
            isSpeechBusy,
            actions,
            fallbackDialog,
            focusManager,
            initialState,
            isVoiceInitializing,
            isVoiceProcessing,
            isVoicePaused,
            showReferences,
            probeId
        )
    }
    LaunchedEffect(uiState.text, isVoiceProcessing.value) { chatInputBarText11(uiState, initialState, isVoiceProcessing) }
    LaunchedEffect(selectedFunction?.id) { chatInputBarSelect12(selectedFunction, showVoiceProbe) }
    val showDeletedBf = remember { mutableStateOf(false) }
    // This effect and the next one restart on the same three keys, and neither waits for the
    // other.
    LaunchedEffect(isComposerTagVisible, uiState.selectedBusinessFunctionId, showDeletedBf.value) {
        chatInputBarSelect13(uiState, actions, showDeletedBf, showVoiceProbe, showReferences)
    }
    LaunchedEffect(showDeletedBf.value, uiState.selectedBusinessFunctionId, isComposerTagVisible) {
        chatInputBarSelect14(uiState, fallbackDialog, showDeletedBf, showVoiceProbe, showReferences)
    }

    val imeBottom = WindowInsets.ime.getBottom(density)
    val navBottom = WindowInsets.navigationBars.getBottom(density)
    val prevImeBottom = remember { mutableStateOf(0) }
    // The comparison reads the inset stored by the previous composition, and the next line
    // overwrites it during composition. So whenever the IME inset shrinks between two
    // compositions, the extra padding below drops to zero for that frame.
    val justClosedIme = prevImeBottom.value > imeBottom
    prevImeBottom.value = imeBottom
    // Extra bottom padding while the bar is taller than the visible IME inset
    val imeSpacerDp = if (effectiveHeight > imeBottom && !justClosedIme) {
        with(density) {
            // The navigation-bar inset is added only while no IME inset is present. For example, a
            // height of 300 px with imeBottom 0 and navBottom 48 gives 348 px. With imeBottom 200
            // it gives 100 px and the navigation bar is ignored.
            val rawPx = effectiveHeight - imeBottom + if (imeBottom <= 0) navBottom else 0
            rawPx.toDp().value
        }
    } else {
        0f
    }

    Surface(
        modifier = if (imeSpacerDp > 0f) modifier.padding(bottom = imeSpacerDp.dp) else modifier,
        color = Color.Transparent,
        shadowElevation = 0.dp
    ) {
        // While an answer is in progress, the form bar replaces the whole input, including the
        // voice and attachment controls.
        if (uiState.isAnswering) BusinessCardFromFormInputBar(uiState, selectedFunction, actions, maxHeight = effectiveHeight)
        else BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 10.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The scale is clamped to 0.8–1.0, so the 240.dp cap on the input ranges from 192.dp
            // to 240.dp. Any width at or below 80% of the design width gives 0.8.
            val scale = (maxWidth / HzComposeDesignSpec.designWidth.dp).coerceIn(0.8f, 1.0f)

            HzChatInput(
                initialState = initialState.value,
                uploadEnabled = true,
                onUploadRequest = { actions.onPickUpload?.invoke() },
                placeholder = placeholder ?: "您可以说“智能问答”或\"平台运维\"",
                onFeatureChange = { _, _ -> },
                onMouserIconClick = { question, _ ->
                    val bfId = initialState.value.selectedBusinessFunctionId
                    if (bfId != null) actions.onFormInputBarRecommendQuestionClick?.invoke(question, bfId)
                },
                voiceInputEnabled = true,
                voiceCancelEnabled = isVoiceInitializing.value || isVoiceListening.value || isVoiceProcessing.value,
                voiceInputState = voiceState,
                onVoiceInputButtonClick = {
                    isVoiceListening.value = true
                    isVoiceProcessing.value = true
                },
                onVoiceCancelButtonClick = {
                    isVoiceInitializing.value = false
                    isVoiceListening.value = false
                    isVoiceProcessing.value = false
                },
                onVoiceRetryClick = { actions.onCheckSpeech?.invoke() },
                onVoiceTextChange = { text -> scope.chatInputBarSpeech6(text, uiState, fallbackDialog, isVoiceProcessing) },
                onVoiceSend = { actions.onCheckSpeech?.invoke() },
                onVoiceVolumeLevelSentEnd = { actions.onCheckSpeech?.invoke() },
                onVoiceAnimationRequest = if (isVoiceListening.value) {
                    {
                        // This callback is only passed while isVoiceListening is true. Otherwise
                        // null is passed.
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

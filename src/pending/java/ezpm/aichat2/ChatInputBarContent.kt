/*
 * Builds the chat input bar from the composer UI state and the hoisted Compose states. It derives
 * display flags and callback objects, feeds them into one voice input control, and then places a
 * width-aware footer and an animated search overlay underneath. Each callback is wrapped in
 * remember, keyed on some of the values it captures, so it is rebuilt only when one of those keys
 * changes. Several states arrive typed as MutableState<*> and are cast to MutableState<Boolean>
 * where they are given to the shortcut and submit handlers.
 */
package ezpm.aichat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import ezpm.dispatch.SwitchFunction0
import app.callbacks.ActionButtonClickHandler
import ezpm.callbacks.ChatInputClickHandler
import app.callbacks.IntStateSetter
import ezpm.collections.ReadOnlyCollection
import ezpm.qrscan.DispatchLambda
import ezpm.callbacks6.SwitchingCallback
import app.voiceinput.ChatAttachment
import app.voice.NoTrailingAction
import app.voice.TextTrailingAction
import app.voice.TrailingAction
import app.voiceinput.VoiceInputHolder
import app.voice.VoiceInputStyle
import ezpm.alarm.CaptureDispatcher
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInput
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import kotlinx.coroutines.CoroutineScope
import hik.business.os.aichatComposeui.chat.ChatInputShortcutRow
import hik.business.os.aichatComposeui.chat.ChatInputTextHandler as ChatInputSubmitHandler
import hik.business.os.aichatComposeui.chat.ChatItemSelectHandler as ShortcutItemSelectHandler
import hik.business.os.aichatComposeui.chat.canSubmit
import java.util.Locale

/**
 * 输入栏内容：
 * - 语音输入框（含快捷项行、尾部按钮）
 * - 底部区域
 * - 搜索浮层
 */
@Composable
fun ChatInputBarContent(
    uiState: AiChatComposerUiState,
    inputKey: Int,
    voiceState: HzVoiceInputState,
    isResponding: Boolean,
    attachment: ChatAttachment?,
    trailingButton: ChatInputTrailingButton?,
    draftState: MutableState<*>,
    inputText: MutableState<String>,
    callbacks: AiChatPageCallbacks,
    hintText: String,
    suggestionItems: List<*>,
    scope: CoroutineScope,
    pendingSubmitState: MutableState<*>,
    focusManager: FocusManager,
    submittedState: MutableState<*>,
    voiceHolder: VoiceInputHolder,
    toolItems: ReadOnlyCollection<*>,
    importState: MutableState<Map<String, Any>>,
    speechInputting: MutableState<Boolean>,
    recordingState: MutableState<*>,
    recordingPanelState: MutableState<*>,
    keyboardController: SoftwareKeyboardController?,
    activeShortcutState: MutableState<*>,
    voiceResultState: MutableState<*>,
    inputHeightState: MutableIntState,
    selectedAttachments: SnapshotStateList<*>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val shortcutItems = remember(uiState.shortcutItems) { uiState.shortcutItems }
        // Clears the imported shortcut selection whenever the shortcut row below will not be
        // built. For example, a non-empty map with an empty shortcut list is reset to emptyMap
        // during this composition.
        if (importState.value.isNotEmpty()
            && (!canSubmit(uiState) || shortcutItems.isEmpty())
        ) {
            importState.value = emptyMap()
        }

        // Reading the state here subscribes this composable to text changes, so every keystroke
        // recomposes it.
        val value = inputText.value

        // 输入中与非输入中使用不同的操作项列表
        val actionKeys = if (speechInputting.value) uiState.inputtingActionKeys else uiState.actionKeys
        // A non-empty action list decides on its own whether it contains "more". For example,
        // ["mic"] hides the More button even when showMoreButton is true. The flag is used only
        // when the list is empty.
        val showMore = if (actionKeys.isNotEmpty()) actionKeys.contains("more") else uiState.showMoreButton

        // A blank configured language falls back to the device locale's BCP 47 tag, such as
        // "en-US".
        val language = uiState.voiceLanguage.ifBlank { Locale.getDefault().toLanguageTag() }

        // Because && binds tighter than ||, either pair is enough: top bar enabled and visible, or
        // banner enabled with non-empty text.
        val topBar: (@Composable () -> Unit)? =
            if (uiState.topBarEnabled && uiState.topBarVisible || uiState.bannerEnabled && uiState.bannerText.isNotEmpty()) {
                { ChatInputTopBar(uiState, inputKey, speechInputting, callbacks) }
            } else {
                null
            }

        // An explicit simpleLayout value wins. When it is null, the layout style for the current
        // mode (inputting or not) is compared with "simple".
        val simpleLayout = uiState.simpleLayout
            ?: ((if (speechInputting.value) uiState.inputtingLayoutStyle else uiState.normalLayoutStyle) == "simple")

        val style = VoiceInputStyle(
            uiState.styleVariant,
            1073703970,
            54.dp,
            86.dp,
            86.dp,
            12.dp,
            1.2.dp,
            15.dp,
            12.dp,
            28.dp,
        )

        // There are three outcomes. With no button the value is null, which is replaced by
        // NoTrailingAction at the call below. A visible button gives a text action. A hidden
        // button gives NoTrailingAction directly.
        val trailingAction: TrailingAction? = if (trailingButton == null) {
            null
        } else if (trailingButton.visible) {
            val onTrailingClick = remember(callbacks, focusManager) {
                SwitchFunction0(17, callbacks, focusManager, recordingState, recordingPanelState)
            }
            TextTrailingAction(trailingButton.text, onTrailingClick)
        } else {
            NoTrailingAction
        }

        // Uses the same condition as the import reset above. The remember calls inside run in
        // whatever slot the voice input uses to compose this row.
        val shortcutRow: (@Composable () -> Unit)? = if (canSubmit(uiState) && shortcutItems.isNotEmpty()) {
            {
                val onItemClick = remember { ChatInputClickHandler(importState, 9) }
                val onItemSelect = remember(keyboardController, focusManager, scope, callbacks) {
                    ShortcutItemSelectHandler(keyboardController, focusManager, scope, callbacks, activeShortcutState as MutableState<Boolean>)
                }
                ChatInputShortcutRow(shortcutItems, uiState.isLoading, onItemClick, onItemSelect)
            }
        } else {
            null
        }

        // A pattern matching any non-whitespace character is passed only while the text is blank;
        // otherwise the argument is null.
        val inputErrorRegex = if (inputText.value.isBlank()) Regex("""\S""") else null

        val onValueChange = remember(draftState, inputText, callbacks) {
            SwitchingCallback(callbacks, 3, draftState, inputText)
        }
        // Only inputKey is a key, so a replaced state object would not reach this dispatcher until
        // inputKey changes.
        val onVoiceAction = remember(inputKey) {
            CaptureDispatcher(inputKey, activeShortcutState, speechInputting, recordingState, recordingPanelState)
        }
        // Keyed only on callbacks, so voiceResultState here, and selectedAttachments in the
        // attachment handler below, must stay the same instances across recompositions.
        val onVoiceResult = remember(callbacks) { DispatchLambda(28, callbacks, voiceResultState) }
        // Without keys, the setter is created once and stays bound to the first inputHeightState
        // it sees.
        val onHeightChange = remember { IntStateSetter(inputHeightState, 4) }
        val onAttachmentAction = remember(callbacks) { DispatchLambda(29, selectedAttachments, callbacks) }
        // selectedAttachments is not among the keys, so the handler keeps the list instance it was
        // created with.
        val onSubmit = remember(
            scope,
            inputText,
            draftState,
            pendingSubmitState,
            focusManager,
            submittedState,
            voiceHolder,
            callbacks,
        ) {
            ChatInputSubmitHandler(
                scope,
                selectedAttachments as SnapshotStateList<AiChatMessageUiState>,
                focusManager,
                voiceHolder,
                callbacks,
                inputText,
                draftState as MutableState<Boolean>,
                pendingSubmitState as MutableState<Boolean>,
                submittedState as MutableState<Boolean>,
            )
        }
        // uiState is a key, so any new state object recreates this handler, keeping its
        // isResponding and uiState current.
        val onActionClick = remember(isResponding, callbacks, uiState) {
            ActionButtonClickHandler(isResponding, callbacks, uiState, 3)
        }

        // All arguments are positional, so their order must match the HzVoiceInput signature
        // exactly. Where types coincide, as with the many booleans, nulls and the two 0L values, a
        // reordered parameter would shift meaning without a compile error.
        HzVoiceInput(
            value,
            onValueChange,
            Modifier.fillMaxWidth(),
            voiceState,
            uiState.placeholder,
            null,
            hintText,
            uiState.isLoading || isResponding,
            onVoiceAction,
            onVoiceResult,
            onHeightChange,
            showMore,
            suggestionItems,
            uiState.attachmentsEnabled,
            0,
            onAttachmentAction,
            false,
            language,
            0L,
            0L,
            null,
            null,
            onSubmit,
            onActionClick,
            null,
            simpleLayout,
            topBar,
            true,
            true,
            false,
            toolItems,
            style,
            null,
            voiceHolder,
            shortcutRow,
            trailingAction ?: NoTrailingAction,
            attachment ?: ChatAttachment.Default,
            inputErrorRegex,
        )

        // BoxWithConstraints supplies maxWidth, which lets the footer adapt to the width it is
        // actually given.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            ChatInputBarFooter(maxWidth)
        }

        // The overlay is shown only when it is enabled and holds at least one item.
        // AnimatedVisibility animates it in and out rather than removing it abruptly.
        val shouldRenderSearchOverlay = uiState.searchOverlayEnabled && uiState.searchOverlayItems.size > 0
        AnimatedVisibility(visible = shouldRenderSearchOverlay) {
            AiChatSearchOverlay(uiState, callbacks)
        }
    }
}

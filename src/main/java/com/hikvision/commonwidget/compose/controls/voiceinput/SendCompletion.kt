/*
 * Completes a send request by running the latest send callback on the Default dispatcher. Results
 * apply only if no newer request has started: requestVersion is compared with sendActionVersion
 * afterwards, so a stale completion changes nothing. A failed send only lowers sendInProgress,
 * while success moves the input to Thinking and then clears or keeps the text.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

@Suppress("UNCHECKED_CAST")
internal suspend fun finishSend(
    requestVersion: Int,
    clearFocusOnSend: Boolean,
    clearInputOnSend: Boolean,
    latestOnSendClick: State<((String) -> Unit)?>,
    displayValue: String,
    sendActionVersion: MutableState<Int>,
    onStateChange: (HzVoiceInputState) -> Unit,
    internalState: MutableState<HzVoiceInputState>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    view: View,
    focused: MutableState<Boolean>,
    sendInProgress: MutableState<Boolean>,
    localClearedBySend: MutableState<Boolean>,
    inputClearToken: MutableState<Int>,
    latestOnValueChange: State<(String) -> Unit>,
    voiceRecognizedValue: MutableState<String?>,
    voiceInitialValue: MutableState<String>,
    latestValue: State<String>
) {
    // A null callback gives a null result, which the checks below treat as success.
    val sendResult = latestOnSendClick.value?.let { action ->
        runCatching {
            withContext(Dispatchers.Default) {
                sendActionInvokeAlt(action, displayValue)
            }
        }
    }

    // runCatching also catches CancellationException; rethrowing it keeps coroutine cancellation
    // from being treated as a failed send.
    sendResult?.exceptionOrNull()?.let { if (it is CancellationException) throw it }

    // For example, request 3 finishing after the version moved to 4 skips every update, including
    // lowering sendInProgress.
    if (sendActionVersion.value == requestVersion) {
        if (sendResult?.isFailure == true) {
            // A failed send keeps the current state and text.
            sendInProgress.value = false
            return
        }
        setStateAndNotify(onStateChange, internalState, HzVoiceInputState.Thinking)
        if (clearFocusOnSend) {
            clearFocusAndHideKeyboard(focusManager, keyboardController, view, focused)
        }
        sendInProgress.value = false

        // Clearing marks the clear as local, increments the clear token and reports empty text.
        // Keeping the text instead makes the latest value the new voice initial value.
        if (clearInputOnSend) {
            setFlagValue(localClearedBySend, true)
            inputClearToken.value = inputClearToken.value + 1
            latestOnValueChange.value.invoke("")
            voiceRecognizedValue.value = null
            voiceInitialValue.value = ""
        } else {
            voiceRecognizedValue.value = null
            voiceInitialValue.value = latestValue.value
        }
    }
}

/*
 * Wires a voice input host to its Compose state when a disposable effect starts. invoke builds
 * three callbacks from the captured states and stores them on the host. The first wraps the text
 * state. The second wraps the list with the listening, error, voice level, message, haptic, hint
 * and text states. The third wraps the focus, cursor and keyboard states. The effect then returns
 * a VoiceInputDisposeEffect2 holding the host and the speech recognizer as its dispose result.
 */
package app.voiceinput

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import app.textstate.TextState
import ezpm.alarm.ui.SubDevicePageLambda
import ezpm.callbacks.MutableStateLambda
import ezpm.dispatch.SwitchFunction0
import hik.common.os.speechrecognition.SpeechRecognitionAssist
import kotlin.jvm.internal.Ref

/**
 * Holds every state the callbacks need, captured when the effect is created.
 */
class VoiceInputDisposeEffect(
    private val voiceInputHost: VoiceInputHolder?,
    capturedListListHolder: Ref.ObjectRef<SnapshotStateList<SubDeviceData>?>,
    private val textState: MutableState<TextState>,
    private val sliderList: SnapshotStateList<SubDeviceData>,
    private val isListening: MutableState<Boolean>,
    private val isError: MutableState<Boolean>,
    private val voiceLevel: State<Float>,
    private val errorMessage: MutableState<String>,
    private val hapticFeedback: MutableState<Boolean>,
    private val showHint: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
    private val cursorPosition: State<Int>,
    private val hasFocus: MutableState<Boolean>,
    private val composeKeyboardController: State<String?>,
    private val speechRecognizer: SpeechRecognitionAssist,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // With a null host no callbacks are stored, but a dispose result is still returned.
        voiceInputHost?.recognizer = MutableStateLambda(textState, 16)
        voiceInputHost?.session = SubDevicePageLambda(
            sliderList,
            isListening,
            isError,
            voiceLevel,
            errorMessage,
            hapticFeedback,
            showHint,
            textState
        )
        voiceInputHost?.theme = SwitchFunction0(
            12, focusRequester, cursorPosition, hasFocus, composeKeyboardController
        )
        return VoiceInputDisposeEffect2(voiceInputHost, speechRecognizer)
    }
}

/*
 * Click action for the voice input's primary button, run as a Function0 that reads and writes
 * MutableState holders shared with whoever built it. While the captured recording flag is true, it
 * stops speech if allowed, ends or reverts the live session, resets the state to Idle and calls
 * onCancel. With pending input and a non-null state, it launches the onClick callback with the
 * session text. With pending input and no state, it starts a new request in Waiting and launches a
 * coroutine that receives the request id and the same state holders.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.coroutine.h0;
import app.coroutine.CoroutineLauncher;

import hik.common.os.speechrecognition.SpeechRecognitionAssist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoiceInputPrimaryActionClick implements Function0 {
    public final boolean $enabled;
    public final boolean $recording;
    public final boolean $allowStop;
    public final boolean $allowSend;
    public final boolean $sendOnEnd;
    public final String $initialText;
    public final Function0 $onCancel;
    public final boolean $hasPendingInput;
    public final HzVoiceInputState $state;
    public final h0 $coroutineScope;
    public final MutableState $listening$delegate;
    public final SpeechRecognitionAssist $speechAssist;
    /**
     * The live recording flag, read and cleared during invoke. $recording is the value captured
     * when this action was built, so the two can disagree.
     */
    public final MutableState $recording$delegate;
    /**
     * Incremented both when a recording is stopped and when a new one starts. Only the start path
     * passes the new value on as a request id.
     */
    public final MutableState $requestCount$delegate;
    public final MutableState $finished$delegate;
    public final MutableState $sessionCount$delegate;
    public final State $onResult;
    public final MutableState $error$delegate;
    public final MutableState $text$delegate;
    public final FocusManager $focusManager;
    public final SoftwareKeyboardController $keyboardController;
    public final View $view;
    public final MutableState $focusRequested$delegate;
    public final MutableState $showKeyboard$delegate;
    public final Function1 $onStateChange;
    public final MutableState $stateHolder$delegate;
    public final State $onClickState;
    public final String $sessionText;
    public final boolean $useVoice;
    public final State $onSendState;

    public VoiceInputPrimaryActionClick(boolean enabled, boolean recording, boolean allowStop, boolean allowSend, boolean sendOnEnd, String initialText, Function0 onCancel, boolean hasPendingInput, HzVoiceInputState state, h0 coroutineScope, MutableState listeningDelegate, SpeechRecognitionAssist speechAssist, MutableState recordingDelegate, MutableState requestCountDelegate, MutableState finishedDelegate, MutableState sessionCountDelegate, State onResult, MutableState errorDelegate, MutableState textDelegate, FocusManager focusManager, SoftwareKeyboardController keyboardController, View view, MutableState focusRequestedDelegate, MutableState showKeyboardDelegate, Function1 onStateChange, MutableState stateHolderDelegate, State onClickState, String sessionText, boolean useVoice, State onSendState) {
        this.$enabled = enabled;
        this.$recording = recording;
        this.$allowStop = allowStop;
        this.$allowSend = allowSend;
        this.$sendOnEnd = sendOnEnd;
        this.$initialText = initialText;
        this.$onCancel = onCancel;
        this.$hasPendingInput = hasPendingInput;
        this.$state = state;
        this.$coroutineScope = coroutineScope;
        this.$listening$delegate = listeningDelegate;
        this.$speechAssist = speechAssist;
        this.$recording$delegate = recordingDelegate;
        this.$requestCount$delegate = requestCountDelegate;
        this.$finished$delegate = finishedDelegate;
        this.$sessionCount$delegate = sessionCountDelegate;
        this.$onResult = onResult;
        this.$error$delegate = errorDelegate;
        this.$text$delegate = textDelegate;
        this.$focusManager = focusManager;
        this.$keyboardController = keyboardController;
        this.$view = view;
        this.$focusRequested$delegate = focusRequestedDelegate;
        this.$showKeyboard$delegate = showKeyboardDelegate;
        this.$onStateChange = onStateChange;
        this.$stateHolder$delegate = stateHolderDelegate;
        this.$onClickState = onClickState;
        this.$sessionText = sessionText;
        this.$useVoice = useVoice;
        this.$onSendState = onSendState;
    }

    @Override
    public final Object invoke() {
        // All the work below runs only when $enabled is true. When it is false, the click returns
        // Unit and changes nothing.
        if (this.$enabled) {
            MutableState listening = this.$listening$delegate;
            View view = this.$view;
            MutableState showKeyboard = this.$showKeyboard$delegate;
            Function1 onStateChange = this.$onStateChange;
            MutableState stateHolder = this.$stateHolder$delegate;
            State onClickState = this.$onClickState;
            String sessionText = this.$sessionText;
            MutableState requestCount = this.$requestCount$delegate;
            MutableState focusRequested = this.$focusRequested$delegate;
            MutableState recordingState = this.$recording$delegate;
            MutableState finished = this.$finished$delegate;
            MutableState sessionCount = this.$sessionCount$delegate;
            State onResult = this.$onResult;
            MutableState error = this.$error$delegate;
            MutableState text = this.$text$delegate;
            // The captured $recording takes priority: pending input is considered only when it is
            // false, and when neither holds the click does nothing.
            if (this.$recording) {
                if (this.$allowStop) {
                    // listening is set to TRUE before stop() is called. If allowStop is false,
                    // speech is not stopped, but the live session below is still ended if it is
                    // active.
                    listening.setValue(Boolean.TRUE);
                    this.$speechAssist.stop();
                }
                // The session bookkeeping runs only when the live recording flag is still true, so
                // repeated clicks after it is cleared skip this block.
                if (((Boolean) recordingState.getValue()).booleanValue()) {
                    // Bumps the counter without launching anything; for example, 4 becomes 5.
                    requestCount.setValue(Integer.valueOf(((Number) requestCount.getValue()).intValue() + 1));
                    // With sendOnEnd, the session is marked finished, sessionCount goes up by one,
                    // onResult receives an empty string and the text is cleared. Without it, the
                    // text reverts to $initialText. Both paths clear the error.
                    if (this.$sendOnEnd) {
                        finished.setValue(Boolean.TRUE);
                        sessionCount.setValue(Integer.valueOf(((Number) sessionCount.getValue()).intValue() + 1));
                        ((Function1) onResult.getValue()).invoke("");
                        error.setValue(null);
                        text.setValue("");
                    } else {
                        error.setValue(null);
                        text.setValue(this.$initialText);
                    }
                    // Cleared only after the result and text updates above, so those run while the
                    // flag still reads true.
                    recordingState.setValue(Boolean.FALSE);
                }
                if (this.$allowSend || ((Boolean) recordingState.getValue()).booleanValue()) {
                    HzVoiceInputKt.clearFocusAndHideKeyboard(this.$focusManager, this.$keyboardController, view, focusRequested);
                }
                // These two steps run on every recording click, whether or not allowStop or the
                // live flag held. onCancel is called only after the state has been set to Idle.
                showKeyboard.setValue(Boolean.TRUE);
                HzVoiceInputKt.setStateAndNotify(onStateChange, stateHolder, HzVoiceInputState.Idle);
                Function0 function0 = this.$onCancel;
                // onCancel is optional; a null value simply skips the call.
                if (function0 != null) {
                    function0.invoke();
                }
            } else if (this.$hasPendingInput) {
                // With a non-null state, no recording is started. The keyboard flag goes FALSE,
                // and the callback is launched only if onClickState currently holds a non-null
                // one.
                if (this.$state != null) {
                    showKeyboard.setValue(Boolean.FALSE);
                    Function1 onClick = (Function1) onClickState.getValue();
                    if (onClick != null) {
                        CoroutineLauncher.launch(this.$coroutineScope, null, null, new HzVoiceInputKt$HzVoiceInput$onPrimaryActionClick$1$1$1$1(onClick, sessionText, null), 3);
                    }
                } else {
                    // The new request id is the current count plus one; for example, 2 gives 3. It
                    // is stored before recording is set to TRUE and the state moves to Waiting.
                    int requestId = ((Number) requestCount.getValue()).intValue() + 1;
                    requestCount.setValue(Integer.valueOf(requestId));
                    recordingState.setValue(Boolean.TRUE);
                    HzVoiceInputKt.clearFocusAndHideKeyboard(this.$focusManager, this.$keyboardController, view, focusRequested);
                    HzVoiceInputKt.setStateAndNotify(onStateChange, stateHolder, HzVoiceInputState.Waiting);
                    // The coroutine gets requestId, useVoice and sendOnEnd by value, along with
                    // the same state holders and callbacks. Any updates it makes land in the same
                    // MutableState objects this click changed.
                    CoroutineLauncher.launch(this.$coroutineScope, null, null, new HzVoiceInputKt$HzVoiceInput$onPrimaryActionClick$1$1$2(requestId, this.$useVoice, this.$sendOnEnd, onClickState, sessionText, requestCount, onStateChange, stateHolder, this.$focusManager, this.$keyboardController, view, focusRequested, recordingState, finished, sessionCount, onResult, error, text, this.$onSendState, null), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

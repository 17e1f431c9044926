/*
 * Runs one attempt to begin speech recognition each time it is invoked. If unavailable is true, it
 * only switches the shared voice state to Idle and publishes a localized error, and the other
 * session values stay as they were. Otherwise it clears the previous session's error, result flag
 * and partial text, stamps the start time and seeds recognizedText from inputText. It then moves
 * to Listening, configures the recognizer and starts it with a VoiceRecognizeListener that
 * receives fifteen of the same state holders. Any Throwable from configuration or start reverts
 * the state to Idle with the same error.
 */
package app.voiceinput;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState;

import app.localization.Localizer;

import hik.common.os.speechrecognition.SpeechRecognitionAssist;
import hik.common.os.speechrecognition.config.SpeechConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Starts voice recognition: resets the input state, configures the recognizer and
 * falls back to the idle state with an error message when starting fails.
 */
public final class VoiceStartAction implements Function0 {
    public final MutableState<HzVoiceInputState> voiceState;
    /**
     * recognizer, language, maxDuration, noInputTimeout, inputText and unavailable are read only
     * by invoke and are never passed to the listener.
     */
    public final SpeechRecognitionAssist recognizer;
    public final State<Long> durationState;
    public final State<Long> maxDuration;
    public final State<Long> noInputTimeout;
    public final MutableState<Boolean> hasResult;
    public final State<String> resultState;
    public final State<String> errorTextState;
    public final MutableState<String> errorText;
    public final ManagedActivityResultLauncher<String, Boolean> permissionLauncher;
    public final MutableState<String> recognizedText;
    public final VoiceInputDecoration callbacks;
    public final MutableState<Long> startTime;
    public final State<String> language;
    public final Function1<? super HzVoiceInputState, Unit> onStateChange;
    public final State<String> inputText;
    public final MutableState<String> partialResult;
    public final MutableState<Long> elapsedTime;
    public final MutableState<String> resultHolder;
    public final MutableState<String> errorHolder;
    /**
     * Checked before any reset, so a true value never touches startTime, hasResult or the text
     * holders.
     */
    public final boolean unavailable;

    public VoiceStartAction(
            boolean unavailable,
            Function1<? super HzVoiceInputState, Unit> onStateChange,
            MutableState<HzVoiceInputState> voiceState,
            MutableState<String> errorText,
            State<String> errorTextState,
            MutableState<Boolean> hasResult,
            MutableState<Long> startTime,
            MutableState<Long> elapsedTime,
            State<String> inputText,
            MutableState<String> recognizedText,
            MutableState<String> partialResult,
            SpeechRecognitionAssist recognizer,
            State<String> language,
            State<Long> maxDuration,
            State<Long> noInputTimeout,
            ManagedActivityResultLauncher<String, Boolean> permissionLauncher,
            VoiceInputDecoration callbacks,
            State<String> resultState,
            State<Long> durationState,
            MutableState<String> errorHolder,
            MutableState<String> resultHolder) {
        this.unavailable = unavailable;
        this.onStateChange = onStateChange;
        this.voiceState = voiceState;
        this.errorText = errorText;
        this.errorTextState = errorTextState;
        this.hasResult = hasResult;
        this.startTime = startTime;
        this.elapsedTime = elapsedTime;
        this.inputText = inputText;
        this.recognizedText = recognizedText;
        this.partialResult = partialResult;
        this.recognizer = recognizer;
        this.language = language;
        this.maxDuration = maxDuration;
        this.noInputTimeout = noInputTimeout;
        this.permissionLauncher = permissionLauncher;
        this.callbacks = callbacks;
        this.resultState = resultState;
        this.durationState = durationState;
        this.errorHolder = errorHolder;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object invoke() {
        // recognition cannot be started: go back to idle and report the failure
        if (this.unavailable) {
            HzVoiceInputKt.setStateAndNotify(this.onStateChange, this.voiceState, HzVoiceInputState.Idle);
            HzVoiceInputKt.setTextAndNotify(this.errorText, this.errorTextState, Localizer.localize("hz_voice_enable_fail_retry", "语音识别启动失败，请重试"));
            return Unit.INSTANCE;
        }
        // These resets run before the switch to Listening, so anything that reacts to that change
        // already sees a cleared error and a false result flag.
        this.errorText.setValue(null);
        this.hasResult.setValue(false);
        // Wall-clock start in milliseconds; the elapsed counter restarts at 0, and both holders go
        // to the listener.
        this.startTime.setValue(System.currentTimeMillis());
        this.elapsedTime.setValue(0L);
        this.recognizedText.setValue(this.inputText.getValue());
        this.partialResult.setValue(null);
        // Listening is set before the try block, so a failure inside that block is what moves the
        // state back to Idle.
        HzVoiceInputKt.setStateAndNotify(this.onStateChange, this.voiceState, HzVoiceInputState.Listening);
        try {
            SpeechConfig config = new SpeechConfig();
            config.setLanguage(this.language.getValue());
            // The values are read from the states on each invoke, so later changes apply to the
            // next start; a null here throws NullPointerException, which the catch below treats as
            // a start failure.
            config.setMaxDuration(((Number) this.maxDuration.getValue()).longValue());
            config.setNoInputTimeout(((Number) this.noInputTimeout.getValue()).longValue());
            this.recognizer.init(config);
            // The listener is attached after init and before start, so it is in place by the time
            // start is called.
            this.recognizer.setRecognizeListener(new VoiceRecognizeListener(
                    this.permissionLauncher,
                    this.onStateChange,
                    this.voiceState,
                    this.elapsedTime,
                    this.callbacks,
                    this.partialResult,
                    this.errorText,
                    this.resultState,
                    this.errorTextState,
                    this.recognizedText,
                    this.durationState,
                    this.errorHolder,
                    this.hasResult,
                    this.startTime,
                    this.resultHolder));
            this.recognizer.start();
        } catch (Throwable e) {
            HzVoiceInputState state = HzVoiceInputState.Idle;
            this.voiceState.setValue(state);
            this.onStateChange.invoke(state);
            HzVoiceInputKt.setTextAndNotify(this.errorText, this.errorTextState, Localizer.localize("hz_voice_enable_fail_retry", "语音识别启动失败，请重试"));
        }
        return Unit.INSTANCE;
    }
}

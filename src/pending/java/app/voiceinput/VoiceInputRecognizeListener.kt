/*
 * Turns speech recognizer callbacks into updates of the voice input's Compose state. onProcess
 * switches on the recognition state. Speaking and volume events mark the input Listening, and
 * volume events also record when listening began and pass any interim text on. End of speech
 * returns to Idle and passes the final text on, unless skipNextResult asks for that one result to
 * be dropped. Failure returns to Idle and either requests the microphone permission or writes a
 * localized error message. The listener creates none of its state: it reads and writes only the
 * MutableState and State holders given to its constructor.
 */
package app.voiceinput

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.localization.Localizer
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import com.hikvision.commonwidget.compose.controls.voiceinput.handleRecognitionResult
import com.hikvision.commonwidget.compose.controls.voiceinput.setStateAndNotify
import com.hikvision.commonwidget.compose.controls.voiceinput.setTextAndNotify
import hik.common.os.speechrecognition.SpeechRecognizeListener
import hik.common.os.speechrecognition.constants.SpeechRecognitionError
import hik.common.os.speechrecognition.constants.SpeechRecognitionState
import java.util.Objects

/** 语音识别监听器 */
class VoiceInputRecognizeListener(
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val onStateChange: ((HzVoiceInputState) -> Unit)?,
    private val stateHolder: MutableState<HzVoiceInputState>,
    private val listeningStartTime: MutableState<Long>,
    private val resultHandler: HzVoiceInputResultHandler,
    private val textState: MutableState<String>,
    private val errorMessageState: MutableState<String>,
    private val partialTextState: State<String>,
    private val listeningState: State<Boolean>,
    private val finalTextState: MutableState<String>,
    private val volumeState: State<Float>,
    private val pendingTextState: MutableState<String>,
    private val skipNextResult: MutableState<Boolean>,
    private val lastStartTime: MutableState<Long>,
    private val permissionDenied: MutableState<Boolean>
) : SpeechRecognizeListener {

    /**
     * In every branch a null onStateChange is replaced by a no-op lambda, so setStateAndNotify
     * always gets a callback.
     */
    override fun onProcess(state: SpeechRecognitionState, text: String?, error: SpeechRecognitionError?) {
        when (state) {
            SpeechRecognitionState.SPEAKING -> {
                // SPEAKING only sets the Listening state; any text delivered with it is ignored
                // here.
                setStateAndNotify(onStateChange ?: { _: HzVoiceInputState -> }, stateHolder, HzVoiceInputState.Listening)
            }

            SpeechRecognitionState.VOLUME_CHANGED -> {
                // Zero means no start time is recorded yet, so only the first volume event seen
                // while the value is 0 sets it, and later events keep that time.
                if (listeningStartTime.value == 0L) {
                    listeningStartTime.value = System.currentTimeMillis()
                }
                setStateAndNotify(onStateChange ?: { _: HzVoiceInputState -> }, stateHolder, HzVoiceInputState.Listening)
                // Volume events without text only refresh the state; events with text pass it on
                // as an interim result (isFinal = false).
                if (text != null) {
                    // 公共处理逻辑
                    handleRecognitionResult(
                        resultHandler = resultHandler,
                        textState = textState,
                        errorMessageState = errorMessageState,
                        partialTextState = partialTextState,
                        listeningState = listeningState,
                        finalTextState = finalTextState,
                        volumeState = volumeState,
                        pendingTextState = pendingTextState,
                        text = text,
                        isFinal = false
                    )
                }
            }

            // End of speech always returns to Idle first; a null text is then passed on as an
            // empty final result rather than skipped.
            SpeechRecognitionState.SPEAK_END -> {
                setStateAndNotify(onStateChange ?: { _: HzVoiceInputState -> }, stateHolder, HzVoiceInputState.Idle)
                // A set flag consumes exactly this one end-of-speech result: it is cleared and the
                // text is dropped, so the result after it is handled normally.
                if (skipNextResult.value) {
                    skipNextResult.value = false
                    return
                }
                // 公共处理逻辑
                handleRecognitionResult(
                    resultHandler = resultHandler,
                    textState = textState,
                    errorMessageState = errorMessageState,
                    partialTextState = partialTextState,
                    listeningState = listeningState,
                    finalTextState = finalTextState,
                    volumeState = volumeState,
                    pendingTextState = pendingTextState,
                    text = text ?: "",
                    isFinal = true
                )
            }

            SpeechRecognitionState.FAILED -> {
                val now = System.currentTimeMillis()
                val lastStart = lastStartTime.value
                val errMsg = Objects.toString(error)

                // Every failure returns the input to Idle before the error is handled.
                setStateAndNotify(onStateChange ?: { _: HzVoiceInputState -> }, stateHolder, HzVoiceInputState.Idle)
                // Clearing the skip flag here stops a pending skip from dropping the first result
                // of a later session.
                skipNextResult.value = false
                // Missing permission shows no message. It sets permissionDenied and asks for
                // RECORD_AUDIO through the launcher, whose result is handled by the code that
                // created it.
                if (error == SpeechRecognitionError.NO_PERMISSION) {
                    permissionDenied.value = true
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                } else {
                    /** 错误处理 */
                    val msg = when (error) {
                        // 麦克风权限未开启
                        SpeechRecognitionError.NO_PERMISSION -> {
                            Localizer.localize(
                                "hz_microphone_permissions",
                                "\u8bf7\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\u540e\u518d\u4f7f\u7528\u8bed\u97f3\u8f93\u5165"
                            )
                        }

                        // 不支持语音识别
                        SpeechRecognitionError.DEVICE_NOT_ALLOW -> {
                            // The device-not-allowed error gets its own localized message, with a
                            // built-in fallback text.
                            Localizer.localize(
                                "hz_device_not_allow_voice",
                                "\u5f53\u524d\u8bbe\u5907\u4e0d\u652f\u6301\u8bed\u97f3\u8bc6\u522b"
                            )
                        }

                        // 识别失败
                        SpeechRecognitionError.CLIENT_ERROR -> {
                            // A client error shares the same key and fallback as the default
                            // branch below.
                            Localizer.localize(
                                "osai_speech_recognition_failed_msg",
                                "\u8bed\u97f3\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                            )
                        }

                        // 其他错误和默认情况
                        else -> {
                            // Any other error, including a null one, gets the generic
                            // recognition-failed message.
                            Localizer.localize(
                                "osai_speech_recognition_failed_msg",
                                "\u8bed\u97f3\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                            )
                        }
                    }
                    // The chosen message is written to errorMessageState through setTextAndNotify,
                    // which is also given listeningState.
                    setTextAndNotify(errorMessageState, listeningState, msg)
                }
            }
        }
    }
}

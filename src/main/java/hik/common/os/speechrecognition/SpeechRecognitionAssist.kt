/*
 * Wraps the platform SpeechRecognizer to record one utterance and reports progress, partial text,
 * final text or errors to a single SpeechRecognizeListener through onProcess. start checks that
 * recognition is available and that RECORD_AUDIO is granted, then resets the per-session flags and
 * creates the recognizer once with its callback object. startListening then builds the intent and
 * arms two main-looper timers: one stops listening after maxDuration, and one cancels after
 * noInputTimeout if speech never began. The recognizer callbacks and the timer handler share the
 * flags hasBeginSpeech, hasError and isForceStopped to decide whether an error is retried,
 * reported or suppressed.
 */
package hik.common.os.speechrecognition

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import hik.common.os.speechrecognition.config.SpeechConfig
import hik.common.os.speechrecognition.constants.LanguageCodeEnum
import hik.common.os.speechrecognition.constants.SpeechRecognitionError
import hik.common.os.speechrecognition.constants.SpeechRecognitionState
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 *
 * 处理录音，并回调语音识别的结果
 *
 * @param context 上下文
 */
class SpeechRecognitionAssist(val context: Context) {

    private val TAG = SpeechRecognitionAssist::class.simpleName.orEmpty()

    private var listener: SpeechRecognizeListener? = null

    private var config: SpeechConfig? = null

    private var hasBeginSpeech = false

    /**
     * Set by the no-input timer and by onError, and cleared by initData and onResults. While it is
     * true, onReadyForSpeech does not report Listening.
     */
    private var hasError = false

    /**
     * Set when startListening throws and never cleared here, so every later start reports
     * NOT_SUPPORT without trying the recognizer again.
     */
    private var hasException = false

    private var speechRecognizer: SpeechRecognizer? = null

    /**
     * Elapsed-realtime moment when the no-input timer was armed. It stays 0 when no noInputTimeout
     * is configured.
     */
    private var startTime = 0L

    private var hasRetry = false

    /**
     * Becomes true after the no-input timeout, stop or a final result. onError then skips both its
     * retry and its error callback.
     */
    private var isForceStopped = false

    private val msgMaxInput = 1

    private val msgTimeout = 2

    /**
     * 是否三星设备
     */
    private fun isSamsungDevice(): Boolean {
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }

    /**
     * Runs on the main looper, so both timers fire on the main thread. Only one of each message is
     * armed per session by startListening.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Marking the session as errored and force-stopped keeps any later onError from
                // retrying or reporting a second failure. It also removes the pending max-duration
                // timer.
                msgTimeout -> {
                    UserSubmitLog.d(TAG, "达到超时未录入时长，取消监听")
                    speechRecognizer?.cancel()
                    hasError = true
                    isForceStopped = true
                    removeMessages(msgMaxInput)
                    listener?.onProcess(
                        SpeechRecognitionState.Error,
                        error = SpeechRecognitionError.RECOGNIZE_FAILED
                    )
                }

                msgMaxInput -> {
                    UserSubmitLog.d(TAG, "达到最大语音识别时长，停止监听")
                    // Unlike cancel, stopListening lets the recognizer finish with what it heard,
                    // so onResults or onError still follows.
                    speechRecognizer?.stopListening()
                }

                else -> {
                }
            }
        }
    }

    /**
     * 初始化参数
     *
     * @param config 传递的参数[SpeechConfig]
     */
    fun init(config: SpeechConfig) {
        this.config = config
    }

    /**
     * hasException is deliberately left as is, so a recognizer failure outlives new sessions.
     */
    private fun initData() {
        hasBeginSpeech = false
        hasError = false
        startTime = 0L
        hasRetry = false
        isForceStopped = false
    }

    /**
     * Called after a final result. The force-stop flag keeps a late onError from being reported as
     * a failure.
     */
    private fun finish() {
        speechRecognizer?.cancel()
        isForceStopped = true
    }

    fun onDestroy() {
        // Clearing the field makes the next start build a fresh recognizer in setupRecognizer.
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    fun setRecognizeListener(listener: SpeechRecognizeListener) {
        this.listener = listener
    }

    /**
     * 开始语音识别
     */
    fun start() {
        // 系统是否支持语音
        if (!SpeechRecognizer.isRecognitionAvailable(context) || hasException) {
            listener?.onProcess(SpeechRecognitionState.Error, error = SpeechRecognitionError.NOT_SUPPORT)
            return
        }

        // 检查录音权限
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            listener?.onProcess(SpeechRecognitionState.Error, error = SpeechRecognitionError.NO_PERMISSION)
            return
        }
        //初始化参数
        initData()
        // 初始化识别
        setupRecognizer()
        // Cancels any session still running from an earlier start. The next step drops that
        // session's timers so they cannot fire into the new one.
        speechRecognizer?.cancel()
        // 清除消息
        handler.removeCallbacksAndMessages(null)
        // 开始识别
        val isSuccess = startListening()
        if (isSuccess) {
            // Preparing is reported only when startListening did not throw. A throw has already
            // reported NOT_SUPPORT.
            listener?.onProcess(SpeechRecognitionState.Preparing)
        }
    }

    /**
     * 切换语音的语言，当使用系统的语音的语言不再支持的时候，开发者应该手动指定语言，且主动调用该接口
     *
     * @param language 语言，参考格式：zh-cn，en-us。以'-'连接
     */
    fun switchLanguage(language: String) {
        // Lets the language be set even when init was never called, using a default SpeechConfig.
        if (config == null) {
            config = SpeechConfig()
        }
        config?.language = language
    }

    /**
     * 设置语音识别
     */
    private fun setupRecognizer() {
        // 初始化识别器
        if (speechRecognizer == null) {
            // The recognizer and its callback object are created only once and reused by later
            // starts until onDestroy.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            speechRecognizer?.setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    UserSubmitLog.d(TAG, "onReadyForSpeech")
                    if (!hasError) {
                        listener?.onProcess(SpeechRecognitionState.Listening)
                    }
                }

                override fun onBeginningOfSpeech() {
                    // Once speech has begun, onError no longer retries.
                    hasBeginSpeech = true
                    UserSubmitLog.d(TAG, "onBeginningOfSpeech")
                    // 已开始输入，取消未输入超时计时
                    handler.removeMessages(msgTimeout)
                }

                override fun onRmsChanged(rmsdB: Float) {
                }

                override fun onBufferReceived(buffer: ByteArray?) {
                }

                override fun onEndOfSpeech() {
                    UserSubmitLog.d(TAG, "onEndOfSpeech")
                    // 输入结束，取消最大时长计时
                    handler.removeMessages(msgMaxInput)
                }

                override fun onError(error: Int) {
                    UserSubmitLog.d(TAG, "onError, error=$error")
                    // 非强制停止，且仍未进行输入回调
                    if (!this@SpeechRecognitionAssist.isForceStopped && !hasBeginSpeech) {
                        // 超时未输入, 且当前是超时错误
                        val currentTime = SystemClock.elapsedRealtime()
                        // For example, with noInputTimeout 5000, startTime 10000 and
                        // ERROR_NO_MATCH at 12000, 2000 < 5000, so listening restarts with
                        // isRetry. Every such error before the deadline restarts again. With no
                        // config the limit is 0 and nothing is retried.
                        if (currentTime - startTime < (config?.noInputTimeout ?: 0L) &&
                            error == SpeechRecognizer.ERROR_NO_MATCH
                        ) {
                            // 未开始录音前，进行重试
                            UserSubmitLog.d(TAG, "重试一次")
                            startListening(true)
                            return
                        }
                    }
                    // This path covers errors after speech began, errors past the deadline, other
                    // error codes and force-stopped sessions.
                    hasBeginSpeech = false
                    hasError = true
                    // 录音出错时取消识别
                    this@SpeechRecognitionAssist.speechRecognizer?.cancel()

                    // 非强制停止时才回调错误
                    if (!isForceStopped) {
                        listener?.onProcess(
                            SpeechRecognitionState.Error,
                            error = SpeechRecognitionError.RECOGNIZE_FAILED
                        )
                    }
                    // Clearing both timers stops a later timeout from reporting a second error for
                    // the same session.
                    handler.removeCallbacksAndMessages(null)
                }

                override fun onResults(results: Bundle?) {
                    UserSubmitLog.w(TAG, "onResults")
                    hasBeginSpeech = false
                    hasError = false
                    // Only the first candidate is used. A missing bundle or an empty list still
                    // reports Completed, with null text.
                    val list = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    val text = list?.firstOrNull()
                    listener?.onProcess(SpeechRecognitionState.Completed, text)
                    handler.removeCallbacksAndMessages(null)
                    finish()
                }

                override fun onPartialResults(partialResults: Bundle?) {
                    UserSubmitLog.d(TAG, "onPartialResults")
                    val list = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    val text = list?.firstOrNull()
                    // Partial text is reported under the Listening state so callers can show it
                    // live.
                    listener?.onProcess(SpeechRecognitionState.Listening, text)
                }

                override fun onEvent(eventType: Int, params: Bundle?) {
                }
            })
        }
    }

    /**
     * 开始语音识别
     *
     * @return 是否成功
     */
    private fun startListening(isRetry: Boolean = false): Boolean {
        // Free-form model with partial results enabled, so onPartialResults receives text while
        // the user speaks.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.applicationContext.packageName)
            // 传递指定的语言，当配置不规范时，使用系统的语言。
            val language = config?.language
            if (language != null) {
                // A tag containing '-', such as zh-cn, is passed as is. Other values go through
                // LanguageCodeEnum, and a null mapping leaves EXTRA_LANGUAGE unset, so the
                // recognizer's default language applies.
                if (language.contains("-")) {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
                } else {
                    val speechLanguage = LanguageCodeEnum.getSpeechLanguage(language)
                    if (speechLanguage != null) {
                        putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage)
                    }
                }
            }
            // 允许中间结果
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }

        // Retries skip this block, so the original timers and startTime keep counting from the
        // first attempt.
        if (!isRetry) {
            // 最大识别时长计时
            config?.maxDuration?.let {
                // sendEmptyMessageDelayed takes milliseconds, so maxDuration and noInputTimeout
                // are treated as milliseconds.
                handler.sendEmptyMessageDelayed(msgMaxInput, it.toLong())
            }

            // 未输入超时计时
            config?.noInputTimeout?.let {
                startTime = SystemClock.elapsedRealtime()
                handler.sendEmptyMessageDelayed(msgTimeout, it.toLong())
            }
        }

        try {
            speechRecognizer?.startListening(intent)
        } catch (e: Exception) {
            // This catch also covers a retry started from onError, which then reports NOT_SUPPORT
            // instead of RECOGNIZE_FAILED.
            hasException = true
            UserSubmitLog.e(TAG, "startListening, e=${e.message}")
            listener?.onProcess(SpeechRecognitionState.Error, error = SpeechRecognitionError.NOT_SUPPORT)
            return false
        }
        return true
    }

    /**
     * 结束录音
     */
    fun stop() {
        // Completed is reported at once without text. The force-stop flag keeps any following
        // onError silent.
        speechRecognizer?.stopListening()
        handler.removeCallbacksAndMessages(null)
        isForceStopped = true
        listener?.onProcess(SpeechRecognitionState.Completed)
    }
}

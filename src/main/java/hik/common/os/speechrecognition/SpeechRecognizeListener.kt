package hik.common.os.speechrecognition

import hik.common.os.speechrecognition.constants.SpeechRecognitionError
import hik.common.os.speechrecognition.constants.SpeechRecognitionState

/**
 * 语音识别回调
 */
interface SpeechRecognizeListener {
    /**
     * 语音识别状态
     *
     * @param state 状态[SpeechRecognitionState]
     * @param result 中间结果，或者完成后的回调
     * @param error 错误信息[SpeechRecognitionError]
     */
    fun onProcess(state: SpeechRecognitionState, result: String? = null, error: SpeechRecognitionError? = null)
}

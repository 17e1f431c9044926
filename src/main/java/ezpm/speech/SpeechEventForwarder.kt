/*
 * Turns each recognizer callback into a map and sends it to the plugin's Flutter event stream, but
 * only while a listener is attached.
 */
package ezpm.speech

import hik.common.os.speechrecognition.SpeechRecognizeListener
import hik.common.os.speechrecognition.constants.SpeechRecognitionError
import hik.common.os.speechrecognition.constants.SpeechRecognitionState

class SpeechEventForwarder(private val plugin: SpeechPlugin) : SpeechRecognizeListener {
    override fun onProcess(
        state: SpeechRecognitionState,
        resultString: String?,
        error: SpeechRecognitionError?
    ) {
        val event = LinkedHashMap<String, Any>().apply {
            put("state", state.ordinal)
            put(
                "error",
                when (error) {
                    // Only these three errors get nonzero codes; any other error, and a null
                    // error, are sent as 0.
                    SpeechRecognitionError.NO_PERMISSION -> 1
                    SpeechRecognitionError.RECOGNIZE_FAILED -> 4
                    SpeechRecognitionError.NOT_SUPPORT -> 7
                    else -> 0
                },
            )
            // The resultString key is left out entirely when there is no result, rather than sent
            // as null.
            resultString?.let {
                put("resultString", it)
            }
        }
        plugin.eventSink?.success(event)
    }
}

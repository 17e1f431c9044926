package hik.common.os.speechrecognition.constants

/**
 * The stages a recognition passes through, reported to SpeechRecognizeListener.onProcess.
 */
enum class SpeechRecognitionState {
    Preparing,
    Listening,
    Completed,
    Error,
}

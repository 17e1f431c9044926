package hik.common.os.speechrecognition.constants

/**
 * Why a recognition ended in SpeechRecognitionState.Error.
 */
enum class SpeechRecognitionError {
    NO_PERMISSION,
    NOT_SUPPORT,
    NO_INPUT,
    RECOGNIZE_FAILED,
    DEVICE_NOT_ALLOW,
    CLIENT_ERROR,
}

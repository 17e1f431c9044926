package app.voiceinput

/**
 * The options of the voice input field (HzVoiceInput's `options`, ChatInputBar's attachment
 * config). The callers only pass it on or take [Default]; no option is read yet, so the class holds
 * none.
 */
class ChatAttachment {

    companion object {
        /** The options used when a caller gives none. */
        @JvmField
        val Default = ChatAttachment()
    }
}

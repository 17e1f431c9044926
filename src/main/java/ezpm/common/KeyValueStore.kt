package ezpm.common

/**
 * The push module's string store (the Firebase token under "firebase_token_key"). A store made
 * over another one ([delegate]) hands every read and write on to it; the app's persistent store,
 * handed to PushManager.init, has no delegate and overrides both over its own storage.
 */
open class KeyValueStore(@JvmField val delegate: KeyValueStore?) {

    /**
     * The value saved under key, or null when none is.
     */
    open fun getString(key: String): String? = delegate?.getString(key)

    open fun writeString(key: String, value: String) {
        delegate?.writeString(key, value)
    }
}

package hik.common.os.videoplayer.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands objects that cannot go into an Intent (a play resource, for example) from the page that
 * starts a screen to the screen it starts, by key. A value stays until the same key is put again.
 */
object OSVPIntentUtils {

    private val values = ConcurrentHashMap<String, Any>()

    /**
     * A null value removes the key.
     */
    fun put(key: String, value: Any?) {
        if (value == null) {
            values.remove(key)
        } else {
            values[key] = value
        }
    }

    fun get(key: String): Any? = values[key]
}

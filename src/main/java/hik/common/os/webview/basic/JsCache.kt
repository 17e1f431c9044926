package hik.common.os.webview.basic

import androidx.annotation.Keep

@Keep
data class JsCache(
    val key: String,
    val value: String?,
) {
    /**
     * The entry as a key-value pair (PersistentProtocol's cache_get answers a map of them).
     */
    fun toPair(): Pair<String, String?> = key to value
}

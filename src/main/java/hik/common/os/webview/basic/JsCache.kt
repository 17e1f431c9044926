package hik.common.os.webview.basic

import androidx.annotation.Keep

@Keep
data class JsCache(
    val key: String,
    val value: String?,
)

/*
 * Carries a statistics event identifier and string attributes, both defaulting to empty.
 */
package hik.common.os.webview.basic

import androidx.annotation.Keep

@Keep
class JsEvent(
    val eventId: String = "",
    val attributes: Map<String, String> = emptyMap(),
)

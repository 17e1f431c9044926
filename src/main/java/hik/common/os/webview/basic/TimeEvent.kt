/*
 * Immutable time-and-link holder; @Keep stops code shrinking from removing or renaming it.
 */
package hik.common.os.webview.basic

import androidx.annotation.Keep

@Keep
class TimeEvent(
        val time: Long = 0L,
        val link: String = ""
)

package com.cydalin.log.sdk

import androidx.annotation.Keep

/**
 * The app's network ping-check report (global event type 1 of the stream client): merged with its statistics JSON and reported by StreamClientManager.
 * Placeholder: the log server's systemName of this report is in no file, so it is empty.
 */
@Keep
class AppNetCheckPingEvent {
    val systemName: String = ""
}

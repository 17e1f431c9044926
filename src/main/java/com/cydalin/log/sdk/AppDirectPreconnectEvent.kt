package com.cydalin.log.sdk

import androidx.annotation.Keep

/**
 * The app's direct-connect preconnect statistics report: merged with the stream client's statistics JSON and reported by StreamClientManager.
 * Placeholder: the log server's systemName of this report is in no file, so it is empty.
 */
@Keep
class AppDirectPreconnectEvent {
    val systemName: String = ""
}

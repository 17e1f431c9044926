package com.cydalin.log.sdk

import androidx.annotation.Keep

/**
 * The app's P2P preconnect statistics report: merged with the stream client's statistics JSON and reported by StreamClientManager, with the stop reason that PreconnectCore stored for the device.
 * Placeholder: the log server's systemName of this report is in no file, so it is empty.
 */
@Keep
class AppP2pPreconnectEvent {
    val systemName: String = ""

    /**
     * Why the preconnect stopped, as PreconnectCore stored it for the device; null when none.
     */
    var stopReason: String? = null
}

package com.cydalin.log.open

import androidx.annotation.Keep

/**
 * The open platform's P2P preconnect statistics report: the open SDK's common fields, merged under the stream client's statistics JSON by StreamClientManager.
 * Placeholder: the log server's systemName of this report is in no file, so it is empty.
 */
@Keep
class OpenP2pPreconnectEvent : OpenSdkEvent() {
    var systemName: String? = ""
}

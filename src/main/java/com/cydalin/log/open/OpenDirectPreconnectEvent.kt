package com.cydalin.log.open

import androidx.annotation.Keep

/**
 * The open platform's direct-connect preconnect statistics report: the open SDK's common fields, merged under the stream client's statistics JSON by StreamClientManager.
 * Placeholder: the log server's systemName of this report is in no file, so it is empty.
 */
@Keep
class OpenDirectPreconnectEvent : OpenSdkEvent() {
    var systemName: String? = ""
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A remote control (keyfob) linked to a cloud user: its id on the device and its name.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class UserRemoteCtrlInfo {
    var remoteCtrl: RemoteCtrl? = null

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class RemoteCtrl {
        var id: Int? = null
        var name: String? = null
    }
}

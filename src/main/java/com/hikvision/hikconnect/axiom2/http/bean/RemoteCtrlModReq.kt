package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the remote control add mode (enter/exit the remote control registration).
 */
@Keep
class RemoteCtrlModReq {
    var remoteCtrlMode: AsyncAddModeReq? = null
}

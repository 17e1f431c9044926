package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The remote control capability (ISAPI/SecurityCP/Configuration/remoteCtrl/capabilities, JSON).
 */
@Keep
class RemoteCtrlCapResp : IsapiData {
    var RemoteCtrlCap: RemoteCtrlCapInfo? = null
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body that sets the detector (zone) add mode (enter/exit the detector registration).
 */
@Keep
class ZoneModReq {
    var zoneMode: AsyncAddModeReq? = null
}

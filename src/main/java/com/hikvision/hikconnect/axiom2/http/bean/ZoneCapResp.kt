package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The zone capability of the host: ZonesCap for wireless zones and WiredZonesCap for wired ones.
 * Kept in DeviceCapStore under this class's name.
 */
@Keep
class ZoneCapResp : BaseResponseStatusResp(), IsapiData {
    var ZonesCap: ZoneCapInfo? = null
    var WiredZonesCap: ZoneCapInfo? = null
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The wireless zones' capability, kept in DeviceCapStore under this class's name on hosts that
 * give wired and wireless zone capabilities apart.
 */
@Keep
class WirelessZoneCapInfo : IsapiData {
    var zoneCapInfo: ZoneCapInfo? = null
}

package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The panel's own Wi-Fi access point setting (ISAPI/System/Network/interfaces/{id}/wirelessServer,
 * XML): whether the access point is on.
 */
@Root(name = "WirelessServer", strict = false)
class WirelessServerResp {
    @field:Element(name = "wifiApEnabled", required = false)
    var wifiApEnabled: Boolean? = null
}

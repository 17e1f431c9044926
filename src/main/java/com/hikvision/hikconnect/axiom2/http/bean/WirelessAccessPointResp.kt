package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The Wi-Fi networks the panel sees (ISAPI/System/Network/interfaces/{id}/wireless/accessPointList,
 * XML): per network its id, name, security mode, channel, signal strength and whether the panel is
 * connected to it.
 */
@Root(name = "accessPointList", strict = false)
class WirelessAccessPointResp {
    @field:ElementList(entry = "accessPoint", inline = true, required = false)
    var accessPointList: MutableList<AccessPoint>? = null

    @Root(name = "accessPoint", strict = false)
    class AccessPoint {
        @field:Element(name = "id", required = false)
        var id: String? = null
        @field:Element(name = "ssid", required = false)
        var ssid: String? = null
        @field:Element(name = "securityMode", required = false)
        var securityMode: String? = null
        @field:Element(name = "channel", required = false)
        var channel: String? = null
        @field:Element(name = "signalStrength", required = false)
        var signalStrength: Int? = null
        @field:Element(name = "connected", required = false)
        var connected: Boolean? = null
    }
}

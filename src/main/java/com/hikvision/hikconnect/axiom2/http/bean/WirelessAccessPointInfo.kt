/*
 * Maps the Wireless XML to nested Simple XML beans: the root holds the network fields and
 * WirelessSecurity, which holds WPA or WEP, and WEP wraps its keys in EncryptionKey. Every element
 * is optional and every root is non-strict, so absent elements stay null and unknown ones are
 * skipped.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Connects the panel to a Wi-Fi network (ISAPI/System/Network/interfaces/{id}/wireless, XML): the
 * network's name and mode, and its security with the WPA shared key or the WEP key.
 */
@Root(name = "Wireless", strict = false)
class WirelessAccessPointInfo {
    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null
    @field:Element(name = "ssid", required = false)
    var ssid: String? = null
    @field:Element(name = "wirelessNetworkMode", required = false)
    var wirelessNetworkMode: String? = null
    /**
     * Null when the XML has no WirelessSecurity element, so wpa and wep can only be reached after
     * a null check.
     */
    @field:Element(name = "WirelessSecurity", required = false)
    var wirelessSecurity: WirelessSecurity? = null

    @Root(name = "WirelessSecurity", strict = false)
    class WirelessSecurity {
        @field:Element(name = "securityMode", required = false)
        var securityMode: String? = null
        @field:Element(name = "WPA", required = false)
        var wpa: Wpa? = null
        @field:Element(name = "WEP", required = false)
        var wep: Wep? = null
    }

    @Root(name = "WPA", strict = false)
    class Wpa {
        @field:Element(name = "sharedKey", required = false)
        var sharedKey: String? = null
        @field:Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int? = null
    }

    @Root(name = "WEP", strict = false)
    class Wep {
        /**
         * The element read here is named wpaKeyLength, the same name that Wpa uses.
         */
        @field:Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int? = null
        @field:Element(name = "EncryptionKey", required = false)
        var encryptionKey: EncryptionKey? = null
    }

    @Root(name = "EncryptionKey", strict = false)
    class EncryptionKey {
        /**
         * inline = true means each encryptionKey element sits directly inside EncryptionKey with
         * no wrapping list element. The list keeps their XML order and is null when there are
         * none.
         */
        @field:ElementList(entry = "encryptionKey", inline = true, required = false)
        var encryptionKeyList: MutableList<String>? = null
    }
}

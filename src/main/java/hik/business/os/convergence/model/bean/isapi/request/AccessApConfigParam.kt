/*
 * Maps a Wireless XML element to Kotlin objects through Simple XML annotations, with
 * WirelessSecurity nested inside it and WEP or WPA settings nested inside that. Every element is
 * optional and every root is non-strict, so a missing tag leaves the field at its default (null,
 * or false for enabled), and an undeclared tag is skipped when reading. AccessPoint mirrors a
 * separate accessPoint element that describes one hotspot.
 */
package hik.business.os.convergence.model.bean.isapi.request

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Wireless", strict = false)
class AccessApConfigParam {

    /**
     * true:是，false:否
     */
    @Element(name = "enabled", required = false)
    var enabled = false

    /**
     * 配置的热点Ssid号
     */
    @Element(name = "ssid", required = false)
    var ssid: String? = null

    /**
     * 连接接入点时,支持何种模式
     * none:无模式,b:b模式,g:g模式|b模式(混合模式),a:a模式,n:n模式|g模式|b模式(混合模式),a|n模式(混合模式)
     */
    @Element(name = "wirelessNetworkMode", required = false)
    var wirelessNetworkMode: String? = null

    /**
     * Holds the security mode and its key material, and stays null when WirelessSecurity is absent
     * from the XML.
     */
    @Element(name = "WirelessSecurity", required = false)
    var wirelessSecurity: WirelessSecurity? = null

    /**
     * wep and wpa are independent optional fields, so nothing here makes them agree with
     * securityMode; a document may fill either one, both or neither.
     */
    @Root(name = "WirelessSecurity", strict = false)
    class WirelessSecurity {

        /**
         * 接入热点安全模式
         * WEP:WEP加密,WPAAES:WPA-AES加密,WPATKIP:WPA-TKIPV加密,
         * WPA2AES:WPA2-AES加密,WPA2TKIP:WPA2-TKIP加密,none:无加密
         */
        @Element(name = "securityMode", required = false)
        var securityMode: String? = null

        @Element(name = "WEP", required = false)
        var wep: Wep? = null

        @Element(name = "WPA", required = false)
        var wpa: Wpa? = null
    }

    @Root(name = "WPA", strict = false)
    class Wpa {

        /**
         * 取值范围 WPA加密方式
         * TKIP:TKIP加密,CCMP:CCMP加密,TKIP&CCMP:混合
         */
        @Element(name = "algorithmType", required = false)
        var algorithmType: String? = null

        /**
         * 取值范围 连接密码
         */
        @Element(name = "sharedKey", required = false)
        var sharedKey: String? = null

        /**
         * A nullable Int, so an absent wpaKeyLength stays null instead of becoming 0.
         */
        @Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int? = null
    }

    @Root(name = "WEP", strict = false)
    class Wep {

        /**
         * none|beacon|response
         */
        @Element(name = "authenticationType", required = false)
        var authenticationType: String? = null

        /**
         * Binds an element that is also named wpaKeyLength, here inside WEP, with the same
         * null-when-absent behaviour.
         */
        @Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int? = null

        /**
         * Despite its name, this field binds the EncryptionKeyList wrapper element, not a single
         * key.
         */
        @Element(name = "EncryptionKeyList", required = false)
        var encryptionKey: EncryptionKey? = null
    }


    @Root(name = "EncryptionKeyList", strict = false)
    class EncryptionKey {
        /**
         * With inline = true, the encryptionKey entries sit directly inside EncryptionKeyList with
         * no further wrapper; for example, two encryptionKey tags give a two-item list.
         */
        @ElementList(entry = "encryptionKey", inline = true, required = false)
        var encryptionKeyList: List<String>? = null
    }

    /**
     * Every field is a nullable String, Boolean or Int, so callers must null-check each one before
     * using it.
     */
    @Root(name = "accessPoint", strict = false)
    class AccessPoint {

        /**
         * 信号通道
         */
        @Element(name = "channel", required = false)
        var channel: String? = null

        /**
         * 是否连接
         */
        @Element(name = "connected", required = false)
        var connected: Boolean? = null

        /**
         * 热点唯一ID
         */
        @Element(name = "id", required = false)
        var id: Int? = null

        /**
         * 连接模式
         */
        @Element(name = "networkMode", required = false)
        var networkMode: String? = null

        /**
         * 安全模式
         */
        @Element(name = "securityMode", required = false)
        var securityMode: String? = null

        /**
         * 信号强度
         */
        @Element(name = "signalStrength", required = false)
        var signalStrength: String? = null

        /**
         * 热点连接速度
         */
        @Element(name = "speed", required = false)
        var speed: String? = null

        /**
         * 热点Ssid号
         */
        @Element(name = "ssid", required = false)
        var ssid: String? = null
    }
}

/*
 * Holds settings for one HC client: protocol version, a timeout in milliseconds, whether to
 * resolve domains, whether a session is needed, the certificate policy and a mutable URL type;
 * toString joins several of these into one underscore-separated string.
 */
package hik.common.os.platformclient.param.hc

import hik.common.os.platformclient.type.HCUrlType
import hik.common.os.platformclient.type.HCVersionType

/**
 * HC客户端参数
 */
class HCClientParam(
    // 三网版本（默认 V2）
    var version: HCVersionType = HCVersionType.V2,
    // 超时时间
    var timeout: Long = 15 * 1000,
    // 是否域名解析
    var isDomain: Boolean = true,
    // 是否需要session
    var needSession: Boolean = true,
    // 是否允许所有证书
    var allowAllCert: Boolean = false
) {
    // 域名类型（默认 DEFAULT）
    var urlType: HCUrlType =
        HCUrlType.DEFAULT

    /**
     * Example: the defaults give a string starting V2_15000_true_true_, because version adds its
     * enum name while urlType adds its own toString().
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(version.name)
            append("_")
            append(timeout)
            append("_")
            append(isDomain)
            append("_")
            append(needSession)
            append("_")
            append(urlType)
        }.toString()
    }
}

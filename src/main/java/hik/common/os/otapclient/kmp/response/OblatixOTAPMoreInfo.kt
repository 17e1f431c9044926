/*
 * Serializable wrapper that nests one optional DeviceMeta, which stays null unless set or decoded.
 */
package hik.common.os.otapclient.kmp.response

import kotlinx.serialization.Serializable

@Serializable
class OblatixOTAPMoreInfo {
    var deviceMeta: DeviceMeta? = null
}

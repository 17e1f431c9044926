/*
 * Serializable batch of per-device property-set requests, kept in a mutable list so entries can be
 * appended after construction.
 */
package hik.common.os.otapclient.kmp.request

import kotlinx.serialization.Serializable

@Serializable
class HCMultiPropSetReq {
    var multiRequest: MutableList<HCDeviceMultiPropSetReq>? = null
}

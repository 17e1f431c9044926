/*
 * Serializable holder pairing one device serial with a list of property-set items; both fields
 * default to null.
 */
package hik.common.os.otapclient.kmp.request

import kotlinx.serialization.Serializable

@Serializable
class HCDeviceMultiPropSetReq {
    var deviceSerial: String? = null
    var request: List<MultiPropSetReqItem>? = null
}

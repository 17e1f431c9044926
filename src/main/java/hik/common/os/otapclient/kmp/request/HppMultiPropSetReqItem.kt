/*
 * Serializable pairing of a device serial with the same property-set item type as
 * HCDeviceMultiPropSetReq, but stored under the field name propReqs instead of request.
 */
package hik.common.os.otapclient.kmp.request

import kotlinx.serialization.Serializable

@Serializable
class HppMultiPropSetReqItem {
    var deviceSerial: String? = null
    var propReqs: List<MultiPropSetReqItem>? = null
}

/*
 * Serializable wrapper holding one nullable list of property request items.
 */
package hik.common.os.otapclient.kmp.request

import kotlinx.serialization.Serializable

@Serializable
class HCMultiPropReq {
    var multiDevicePropReqList: List<PropReqItem>? = null
}

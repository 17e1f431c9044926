/*
 * Carries a batch of per-device property lookups; the mutable list starts empty, while queryList
 * starts null.
 */
package hik.common.os.axalarmmodule.http.req.ys

class MultiPropShadowReq {
    var multiDevicePropReqList: MutableList<MultiDevicePropReqListDTO>? = ArrayList()
    var queryList: List<MultiDevicePropReqListDTO>? = null

    /**
     * Category and index default to global and 0 and cannot hold null.
     */
    class MultiDevicePropReqListDTO(
        var deviceSerial: String? = null,
        var domainId: String? = null,
        var localIndex: String = "0",
        var propId: String? = null,
        var resourceCategory: String = "global"
    )
}

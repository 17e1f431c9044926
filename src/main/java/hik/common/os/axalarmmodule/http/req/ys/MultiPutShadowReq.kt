/*
 * Groups property values to write by device: each MultiRequestDTO pairs a serial with its
 * RequestDTO list.
 */
package hik.common.os.axalarmmodule.http.req.ys

class MultiPutShadowReq {
    /**
     * Starts null, so a list must be assigned before entries are added.
     */
    var multiRequest: MutableList<MultiRequestDTO>? = null

    class MultiRequestDTO(
        var deviceSerial: String? = null,
        var request: List<RequestDTO>? = null
    )

    class RequestDTO(
        var localIndex: String = "0",
        var domainId: String? = null,
        var resourceCategory: String = "global",
        var propId: String? = null,
        var value: Any? = null
    )
}

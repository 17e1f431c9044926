/*
 * Pairs a list of device IDs with one MultiPropShadowReq payload.
 */
package hik.common.os.axalarmmodule.http.req

import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq

data class RelayDeviceReq(
    var devIds: List<String>,
    val relayReq: MultiPropShadowReq
)

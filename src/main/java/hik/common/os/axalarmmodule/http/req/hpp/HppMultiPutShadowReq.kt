/*
 * Pairs one device serial with a list of shadow property update requests.
 */
package hik.common.os.axalarmmodule.http.req.hpp

import hik.common.os.axalarmmodule.http.req.ys.MultiPutShadowReq

class HppMultiPutShadowReq(
    var deviceSerial: String? = null,
    var propReqs: List<MultiPutShadowReq.RequestDTO>? = null
)

package hik.common.os.axalarmmodule.http.req.hpp

import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq

/**
 * Body of the HPP add-child request: the protocol type and the child device parameters
 * (mapped to SubDeviceReqDto by HppAddChildReq.toDto).
 */
class HppAddChildReq {
    var childProtocolType: String? = null
    var childDeviceReqs: MutableList<AddSubDeviceReq.SubParam>? = null
}

/** The HPP form of an add-sub-device request: its protocol type and its child parameters. */
fun AddSubDeviceReq.convert(): HppAddChildReq = HppAddChildReq().also {
    it.childProtocolType = childProtocolType
    it.childDeviceReqs = subParam
}

/*
 * Holds a string code and an optional item reused from HppSubDeviceListResp.
 */
package hik.common.os.axalarmmodule.http.resp.hc

import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp

class SubDeviceBindStatusResp : SubDeviceCommonResp() {
    var code: String? = null
    var subDeviceItem:HppSubDeviceListResp.HppSubDeviceItem?=null
}

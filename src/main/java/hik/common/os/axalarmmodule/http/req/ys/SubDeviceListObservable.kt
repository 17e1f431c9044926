/*
 * Requests one page of a parent device's sub-device list, optionally narrowed by serials, and
 * converts the result with toResp_2.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp_2
import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp

// 子设备列表
suspend fun CoroutineScope.subDeviceListObservable(
    deviceSerial: String,
    pageIndex: Int,
    pageSize: Int,
    subDeviceList: List<String>?
): HppSubDeviceListResp {
    // pageIndex is sent plus one, so 0 becomes page 1. Serials are joined with commas, so A and B
    // become A,B, and a null list stays null.
    return HppApiService.hppService.getSubDeviceList(
        HppApiService.getOtapContext(deviceSerial),
        pageIndex + 1,
        pageSize,
        subDeviceList?.joinToString(","),
    )!!.toResp_2()
}

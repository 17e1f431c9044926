/*
 * Requests the first page of a parent device's sub-device list, passing one sub-device serial, and
 * converts the result with toResp_2.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp_2
import kotlinx.coroutines.CoroutineScope

import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp

suspend fun CoroutineScope.subDeviceBindStatusObservable(
    superDevice: String,
    subDeviceSerial: String?
): HppSubDeviceListResp {

    // Page 1 and size 10 are fixed. A null subDeviceSerial is passed unchanged, and a null
    // response throws through !!.
    return HppApiService.hppService.getSubDeviceList(
        HppApiService.getOtapContext(superDevice),
        1,
        10,
        subDeviceSerial,
    )!!.toResp_2()
}

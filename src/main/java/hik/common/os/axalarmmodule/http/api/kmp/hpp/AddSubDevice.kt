/*
 * Adds a sub-device under the host serial through the HPP service and returns a success response
 * carrying the first reported child device ID.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.axalarmmodule.http.req.hpp.convert
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp

internal suspend fun addSubDevice(
    deviceSerial: String,
    req: AddSubDeviceReq
): AddSubDeviceResp {
    val service = HppApiService.hppService
    val context = HppApiService.getOtapContext(deviceSerial)
    val result = service.addSubDevice(context, req.convert().toDto())
    // Only the first status entry is read; a null anywhere in the chain, or an empty status list,
    // gives a null ID that is still returned as success.
    val childDeviceId: String? = result?.attachInfo?.statusList?.firstOrNull()?.childDevID
    return AddSubDeviceResp.success(childDeviceId)
}

/*
 * Adds a child device to a parent device and wraps the first child ID the platform reports in a
 * success response. The internal variant sends a toHcDto request with HcApiService addition info
 * for the serial. The scope variant sends req.convert().toDto() to HcTeamApiService with an OTAP
 * context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.hpp.convert
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import kotlinx.coroutines.CoroutineScope

internal suspend fun performAddSubDevice(req: AddSubDeviceReq): AddSubDeviceResp {
    val api = HcApiService.platformService
    val resp = api.addSubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(req.deviceSerial),
    )

    // A null response or an empty status list still gives success, with a null child ID; only the
    // first status entry is read.
    return AddSubDeviceResp.success(
        resp?.attachInfo?.statusList?.firstOrNull()?.childDevID,
    )
}

suspend fun CoroutineScope.performAddSubDevice(
    deviceSerial: String,
    req: AddSubDeviceReq
): AddSubDeviceResp {
    return HcTeamApiService.platformService.addSubDevice(
        HcTeamApiService.getOtapContext(deviceSerial),
        req.convert().toDto()
    )?.let {
        // When the call returns null, the elvis branch gives success(null), which matches the
        // internal variant.
        AddSubDeviceResp.success(it.attachInfo?.statusList?.firstOrNull()?.childDevID)
    } ?: AddSubDeviceResp.success(null)
}

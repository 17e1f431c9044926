package hik.common.os.axalarmmodule.http.req.ys

import kotlinx.coroutines.CoroutineScope as h0

import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice

suspend fun h0.modifySubDevice(
    deviceSerial: String,
    req: ModifySubDevice
) {
    // The service's return value is discarded, so callers see only completion or a thrown
    // exception.
    HppApiService.hppService.modifySubDevice(
        HppApiService.getOtapContext(deviceSerial),
        req.toDto()
    )
}

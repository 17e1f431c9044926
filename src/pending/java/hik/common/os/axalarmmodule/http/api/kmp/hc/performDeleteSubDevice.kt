package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq

internal suspend fun performDeleteSubDevice(req: DeleteSubDeviceReq) {
    // Addition info is built from the request's own device serial.
    HcApiService.platformService.deleteSubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(req.deviceSerial),
    )
}

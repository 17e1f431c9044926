package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq

/** 扫描子设备。 */
internal suspend fun performScanSubDevice(req: ScanSubDeviceReq) {
    // Addition info is built from the request's own device serial.
    HcApiService.platformService.scanSubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(req.deviceSerial),
    )
}

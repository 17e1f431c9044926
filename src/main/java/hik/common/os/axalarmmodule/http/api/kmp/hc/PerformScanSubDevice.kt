package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.transparent.usecase.dto.ScanSubDeviceReqDto
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import kotlinx.coroutines.CoroutineScope

/** 扫描子设备。 */
internal suspend fun performScanSubDevice(req: ScanSubDeviceReq) {
    // Addition info is built from the request's own device serial.
    HcApiService.platformService.scanSubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(req.deviceSerial),
    )
}

/**
 * Starts or controls a child device scan on the device [serial]; missing request values are sent as empty strings.
 * */
suspend fun CoroutineScope.performScanSubDevice(serial : String, req : ScanSubDeviceReq, subParam: String? = null) {
     HcTeamApiService.run {
        // serial is used both for the context and as deviceSerial in the body. A null scanCtrlType
        // or childProtocolType becomes an empty string, but subParam stays null.
        platformService.scanSubDevice(
            context = getOtapContext(serial),
            req = ScanSubDeviceReqDto(
                    deviceSerial = serial,
                    scanCtrlType = req.scanCtrlType ?: "",
                    childProtocolType = req.childProtocolType ?: "",
                    subParam = subParam
                )
        )
    }
}

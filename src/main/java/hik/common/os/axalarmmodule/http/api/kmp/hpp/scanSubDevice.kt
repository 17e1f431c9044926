/*
 * Starts a sub-device scan on a device by sending a ScanSubDeviceReqDto through the HPP service;
 * nothing is returned.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.transparent.usecase.dto.ScanSubDeviceReqDto
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq

@Throws(AlarmException::class)
suspend fun scanSubDevice(serial: String, req: ScanSubDeviceReq, subParam: String?) {
    // Null scanCtrlType or childProtocolType become empty strings, subParam is forwarded as given
    // (null included), and serial serves as both context and deviceSerial.
    HppApiService.hppService.scanSubDevice(
        context = HppApiService.getOtapContext(serial),
        req = ScanSubDeviceReqDto(
            deviceSerial = serial,
            scanCtrlType = req.scanCtrlType.orEmpty(),
            childProtocolType = req.childProtocolType.orEmpty(),
            subParam = subParam
        )
    )
}

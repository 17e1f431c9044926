/*
 * Deletes the low-power property task of the host behind the requested device through the HPP
 * service.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto

internal suspend fun deleteLowPowerPropertyTask(
    deleteLowPoserTaskReq: DeleteLowPoserTaskReqDto
) {
    val service = HppApiService.hppService

    val deviceSerial = deleteLowPoserTaskReq.deviceSerial
    // The context is built from the resolved host ID rather than from the serial carried in the
    // request.
    val deviceId = HppApiService.hostDeviceId(deviceSerial)
    val context = HppApiService.getOtapContext(deviceId)

    service.deleteLowPowerPropertyTask(context)
}

package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq

@Throws(AlarmException::class)
internal suspend fun setOfflineDeviceAppointment(devId: String, taskId: String, hppOfflineOperateReq: HppOfflineOperateReq) {
    // Resource, local index, domain and action are fixed for appointment control; only taskId and the
    // request body vary per call.
    HppApiService.hppService.operateOfflineDevice(
        context = HppApiService.getOtapContext(devId),
        resourceIdentifier = "global",
        localIndex = "0",
        domainId = "AlarmSystemMgr",
        actionId = "DeviceAppointmentControl",
        taskId = taskId,
        req = hppOfflineOperateReq.toDto()
    )
}

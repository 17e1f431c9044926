/*
 * Sends a device appointment control operation for an offline device through the platform service,
 * with the OTAP context resolved from the device ID.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq

/**
 * 设置离线设备预约控制
 */
internal suspend fun HcTeamApiService.performSetOfflineDeviceAppointment(
    devId: String,
    taskId: String,
    hppOfflineOperateReq: HppOfflineOperateReq
) {
    // Only taskId and the converted request vary between calls; the other string arguments are
    // fixed for this operation.
    platformService.operateOfflineDevice(
        getOtapContext(devId),
        "global",
        "0",
        "AlarmSystemMgr",
        "DeviceAppointmentControl",
        taskId,
        hppOfflineOperateReq.toDto()
    )
}

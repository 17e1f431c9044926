/*
 * Converts the appointment config with toHcDto and passes it to the platform service's
 * offline-device operation for devId.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO

/** 下发离线设备预约配置。 */
internal suspend fun performSetOfflineDeviceAppointment(
    devId: String,
    req: DeviceAppointmentCfgDTO,
) {
    // Only devId and the converted config vary between calls; the other four arguments are
    // constant.
    HcApiService.platformService.operateOfflineDevice(
        devId,
        "global",
        "0",
        "AlarmSystemMgr",
        "DeviceAppointmentControl",
        req.toHcDto(),
    )
}

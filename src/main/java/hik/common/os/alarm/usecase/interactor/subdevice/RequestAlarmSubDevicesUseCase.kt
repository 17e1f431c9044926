package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Fetches the sub-devices of the host [Param.deviceId] (from [Param.startTime], of the module
 * types [Param.moduleType]) without storing them.
 */
interface RequestAlarmSubDevicesUseCase : Interactor<RequestAlarmSubDevicesUseCase.Param, List<AlarmSubDevice>> {
    data class Param(
        val deviceId: String,
        val startTime: Long?,
        val moduleType: List<String>?,
    )
}

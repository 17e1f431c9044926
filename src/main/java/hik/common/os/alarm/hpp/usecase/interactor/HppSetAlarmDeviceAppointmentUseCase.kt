/*
 * Sends a device appointment setting through the platform's offline-operate call. The Param gives
 * the device id, used to resolve the cloud context, plus the enabled flag, appointment time and
 * duration, which are wrapped as DeviceAppointmentCfgDto inside OfflineOperateReqDto.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.DeviceAppointmentCfgDto
import hik.common.os.alarm.transparent.usecase.dto.OfflineOperateReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.energy.SetAlarmDeviceAppointmentUseCase
import hik.common.os.alarm.util.generateUuid

/**
 * @Description 无状态定时唤醒&&定时存活
 */
internal class HppSetAlarmDeviceAppointmentUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider
) : BaseUseCase<SetAlarmDeviceAppointmentUseCase.Param, Unit>(dispatcher),
    SetAlarmDeviceAppointmentUseCase {
    override suspend fun execute(params: SetAlarmDeviceAppointmentUseCase.Param) {
        // A new id from generateUuid is made on each call and passed as the track id argument.
        val trackId = generateUuid()
        val context = contextProvider.invoke(params.id)
        val input = OfflineOperateReqDto(
            DeviceAppointmentCfgDto(
                params.enabled,
                params.appointmentTime,
                params.appointmentDuration
            )
        )
        // The two constant strings and the AlarmSystemMgr and DeviceAppointmentControl names are
        // the same on every call; only the context, track id and input change.
        platformService.operateOfflineDevice(
            context,
            "global",
            "0",
            "AlarmSystemMgr",
            "DeviceAppointmentControl",
            trackId,
            input
        )
    }
}

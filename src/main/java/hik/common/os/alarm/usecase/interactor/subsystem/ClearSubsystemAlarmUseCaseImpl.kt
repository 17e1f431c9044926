/*
 * Sends a clear-alarm request for the listed subsystem IDs to the device that the param id
 * resolves to, then mirrors the result in the local alarm store. The stored device is rewritten
 * only after a successful response. An error response becomes an AlarmException carrying the
 * service's error code, and the store is left unchanged. The same id both resolves the device
 * context for the service call and keys the store update, so both refer to the same device.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class ClearSubsystemAlarmUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<ClearSubsystemAlarmUseCase.Param, Unit>(dispatcher), ClearSubsystemAlarmUseCase {

    override suspend fun execute(params: ClearSubsystemAlarmUseCase.Param) {
        val reqDto =
            OperateSubSystemReqDto(subSystemIDList = params.subsystemIds, operationMode = params.operationMode)
        when (val result = otapService.clearAlarm(contextProvider(params.id), reqDto)) {
            is CommonResult.Success -> {
                alarmStore.update(params.id) { device ->
                    clearMatchingSubsystems(params, device)
                }
            }

            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }

    // Resets the alarm flag of every subsystem that was cleared on the device
    private fun clearMatchingSubsystems(param: ClearSubsystemAlarmUseCase.Param, device: AlarmDevice): AlarmDevice {
        val list = device.subsystems.map { subsystem ->
            if (subsystem.index in param.subsystemIds) {
                subsystem.copy(
                    alarm = false
                )
            } else {
                subsystem
            }
        }
        return device.copy(subsystems = list)
    }
}

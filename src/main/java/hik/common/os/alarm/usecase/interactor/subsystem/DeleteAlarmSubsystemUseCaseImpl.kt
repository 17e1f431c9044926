/*
 * Deletes an alarm subsystem by sending the device a basic setting that disables it through the
 * OTAP service. The device context is resolved from the device id first. Only on success is the
 * subsystem removed from the cached device in the alarm store. An error result is rethrown as an
 * AlarmException with its code, and the store is left unchanged.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class DeleteAlarmSubsystemUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<DeleteAlarmSubsystemUseCase.Param, Unit>(dispatcher), DeleteAlarmSubsystemUseCase {

    override suspend fun execute(params: DeleteAlarmSubsystemUseCase.Param) {
        // A subsystem is deleted by disabling it on the device
        val setReq = SingleSubsystemBasicDto(enabled = false)
        val context = contextProvider(params.id)
        val result = otapService.setSingleSubsystemBasic(context, params.subsystemId, setReq)
        when (result) {
            is CommonResult.Success -> {
                // The string id is parsed so it can be compared with the numeric subsystem index.
                // For example, "3" removes the cached entry whose index is 3.
                val subsystemIndex = params.subsystemId.toIntOrNull()
                alarmStore.update(params.id) { device ->
                    val newSubsystems = device.subsystems.filter { it.index != subsystemIndex }
                    device.copy(subsystems = newSubsystems)
                }
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}

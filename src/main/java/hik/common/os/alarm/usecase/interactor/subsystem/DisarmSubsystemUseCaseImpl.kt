/*
 * Disarms subsystems on a device through the OTAP service, then mirrors the result in the alarm
 * store. Operation mode and module code are passed through unchanged. On success, each cached
 * subsystem whose index is in the requested list becomes Disarmed and its alarm flag is cleared.
 * On error, an AlarmException with the error code is thrown and the store is not touched.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.OperateSubSystemReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class DisarmSubsystemUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    private val alarmStore: AlarmStore,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<DisarmSubsystemUseCase.Param, Unit>(dispatcher), DisarmSubsystemUseCase {

    override suspend fun execute(params: DisarmSubsystemUseCase.Param) {
        val disarmReq = OperateSubSystemReqDto(
            operationMode = params.operationMode,
            subSystemIDList = params.subsystemIds.takeIf { it.isNotEmpty() },
            moduleOperateCode = params.moduleOperateCode
        )
        val context = contextProvider(params.id)
        val disarmResult = otapService.disarm(context, disarmReq)
        when (disarmResult) {
            is CommonResult.Success -> alarmStore.update(params.id) { device ->
                val updatedSubsystems = device.subsystems.map { subsystem ->
                    if (params.subsystemIds.contains(subsystem.index)) {
                        subsystem.copy(armStatus = AlarmSubsystemArmState.Disarmed, alarm = false)
                    } else {
                        subsystem
                    }
                }
                device.copy(subsystems = updatedSubsystems)
            }
            is CommonResult.Error -> throw AlarmException(disarmResult.exception.code)
        }
    }
}

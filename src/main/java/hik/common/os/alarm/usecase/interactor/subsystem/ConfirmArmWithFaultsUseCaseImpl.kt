/*
 * Confirms arming with faults on one device by building one ArmFaultConfirmReqDto per subsystem ID
 * and sending them in a single armFaultConfirm call. On success the use case returns Unit and
 * changes no local state. An error response is thrown as an AlarmException carrying its code.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.ArmFaultConfirmReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class ConfirmArmWithFaultsUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<ConfirmArmWithFaultsUseCase.Param, Unit>(dispatcher), ConfirmArmWithFaultsUseCase {

    override suspend fun execute(params: ConfirmArmWithFaultsUseCase.Param) {
        // Every DTO carries the same preventFaultArm flag. An empty subsystemIds list still makes
        // the call, with an empty list.
        val reqDtos = params.subsystemIds.map { subsystemId ->
            ArmFaultConfirmReqDto(subsystemId, params.preventFaultArm)
        }
        when (val result = otapService.armFaultConfirm(contextProvider(params.id), reqDtos)) {
            is CommonResult.Success -> {
            }

            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}

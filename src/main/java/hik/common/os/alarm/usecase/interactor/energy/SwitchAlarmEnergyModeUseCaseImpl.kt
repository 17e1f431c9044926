/*
 * Switches a device's energy mode through the OTAP service. The id is resolved to a cloud device
 * context, and the mode's value is sent in a switch request. A CommonResult.Error becomes an
 * AlarmException, so callers see failure only as a thrown exception.
 */
package hik.common.os.alarm.usecase.interactor.energy

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.DeviceEnergyModeSwitchReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class SwitchAlarmEnergyModeUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<SwitchAlarmEnergyModeUseCase.Param, Unit>(dispatcher), SwitchAlarmEnergyModeUseCase {
    override suspend fun execute(params: SwitchAlarmEnergyModeUseCase.Param) {
        val cloudService = otapService
        val context = contextProvider.invoke(params.id)
        val dto = DeviceEnergyModeSwitchReqDto(energyMode = params.energyMode.value)
        when (val result = cloudService.switchDeviceEnergyMode(context, dto)) {
            is CommonResult.Success -> {
                result.data!!
            }

            is CommonResult.Error -> {
                // Only the error's code is carried into the AlarmException.
                throw AlarmException(result.exception.code)
            }
        }

    }
}

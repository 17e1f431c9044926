/*
 * Sends a deactivation config through the OTAP service, using a cloud context built from the
 * device id. An error result becomes a thrown AlarmException that carries the error code.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.coroutines.CoroutineDispatcher
import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class SetAlarmSubDeviceDeactivationUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<SetAlarmSubDeviceDeactivationUseCase.Param, Unit>(dispatcher), SetAlarmSubDeviceDeactivationUseCase {
    override suspend fun execute(params: SetAlarmSubDeviceDeactivationUseCase.Param) {
        val result = otapService.configDeactive(
            context = contextProvider(params.id),
            req = params.request,
        )
        // Success returns Unit, so callers learn of a failure only through the exception.
        when (result) {
            is CommonResult.Success -> return
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}

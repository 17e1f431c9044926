/*
 * Sends a Pircam capture control request through the OTAP service for the device whose id is
 * given. Success returns nothing, and an error result is rethrown as an AlarmException.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

internal class CaptureAlarmPircamUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<CaptureAlarmPircamUseCase.Param, Unit>(dispatcher), CaptureAlarmPircamUseCase {
    override suspend fun execute(params: CaptureAlarmPircamUseCase.Param) {
        when (val result =
            otapService.ctrlPircamCapture(contextProvider(params.id), params.request)) {
            is CommonResult.Success -> result.data!!
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}

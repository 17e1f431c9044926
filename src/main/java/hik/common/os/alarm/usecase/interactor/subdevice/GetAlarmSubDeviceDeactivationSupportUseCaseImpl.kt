/*
 * Resolves the cloud context for the parameter id and asks the OTAP service for one feature named
 * by domain, function and child id. The outcome is reported only by returning or throwing. Data
 * from a successful call is not returned. An error result is rethrown as AlarmException with the
 * service's error code.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

class GetAlarmSubDeviceDeactivationSupportUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<GetAlarmSubDeviceDeactivationSupportUseCase.Param, Unit>(dispatcher), GetAlarmSubDeviceDeactivationSupportUseCase {

    override suspend fun execute(params: GetAlarmSubDeviceDeactivationSupportUseCase.Param) {
        val context = contextProvider(params.id)
        when (val result = otapService.getFeature(
            context,
            params.domain,
            params.function,
            params.childId
        )) {
            is CommonResult.Success -> {
                // The non-null assertion makes a Success with null data throw
                // NullPointerException, so a missing payload also surfaces as a failure.
                result.data!!
            }
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}

/*
 * Resolves a cloud device context from the device id, then calls OtapService for system fault info
 * when silent is true or for fault info with a default GetFaultReqDto otherwise. An Error result
 * becomes an AlarmException carrying the error's code, and a Success yields Unit.
 */
package hik.common.os.alarm.usecase.interactor.fault

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.GetFaultReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * 非静默走 OtapService.getFaultInfo，静默走 OtapService.getSystemFaultInfo；成功即返回 Unit，
 * Error → 抛 AlarmException。
 *
 * 静默 / 非静默选择来自 [CheckAlarmFaultsUseCase.Param.silent]。
 */
class CheckAlarmFaultsUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<CheckAlarmFaultsUseCase.Param, Unit>(dispatcher), CheckAlarmFaultsUseCase {

    override suspend fun execute(params: CheckAlarmFaultsUseCase.Param) {
        val context = contextProvider(params.id)
        // Param.silent defaults to true, so callers that pass only an id reach getSystemFaultInfo.
        val result = if (params.silent) {
            otapService.getSystemFaultInfo(context)
        } else {
            otapService.getFaultInfo(context, GetFaultReqDto())
        }
        // A Success whose data is null throws NullPointerException from the !! check, so only
        // non-null data counts as success here.
        when (result) {
            is CommonResult.Success -> result.data!!
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }
    }
}

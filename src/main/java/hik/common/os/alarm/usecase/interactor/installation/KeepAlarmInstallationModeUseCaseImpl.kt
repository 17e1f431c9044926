/*
 * Sends an installation-mode command to a device and reports failure by throwing. execute resolves
 * a cloud device context from Param.id, wraps Param.controlMode ("keep" unless the caller sets
 * another) in InstallCommandReqDto, sends both through OtapService.setInstallCommand, and maps an
 * Error result to AlarmException carrying the error's code.
 */
package hik.common.os.alarm.usecase.interactor.installation

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.InstallCommandReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * [KeepAlarmInstallationModeUseCase] 的默认实现，调用 [OtapService.setInstallCommand]。
 */
public class KeepAlarmInstallationModeUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<KeepAlarmInstallationModeUseCase.Param, Unit>(dispatcher), KeepAlarmInstallationModeUseCase {

    override suspend fun execute(params: KeepAlarmInstallationModeUseCase.Param) {
        val ctx = contextProvider.invoke(params.id)
        // controlMode is passed through unchecked, so any string the caller gives is sent as is.
        val req = InstallCommandReqDto(params.controlMode)
        when (val outcome = otapService.setInstallCommand(ctx, req)) {
            is CommonResult.Success -> outcome.data!!
            is CommonResult.Error -> throw AlarmException(outcome.exception.code)
        }
    }
}

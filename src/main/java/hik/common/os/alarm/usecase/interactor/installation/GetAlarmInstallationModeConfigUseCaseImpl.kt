/*
 * Requests the installation-mode config for a device and reports failure by throwing. execute
 * turns the string id into a cloud device context, sends it to OtapService.getInstallationModeCfg,
 * and maps an Error result to AlarmException carrying the error's code.
 */
package hik.common.os.alarm.usecase.interactor.installation

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

/**
 * [GetAlarmInstallationModeConfigUseCase] 的默认实现，调用 [OtapService.getInstallationModeCfg]。
 */
public class GetAlarmInstallationModeConfigUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher), GetAlarmInstallationModeConfigUseCase {

    override suspend fun execute(params: String) {
        val ctx = contextProvider.invoke(params)
        // On Success the data is only checked to be non-null by !!; its value is dropped and Unit
        // is returned.
        when (val outcome = otapService.getInstallationModeCfg(ctx)) {
            is CommonResult.Success -> outcome.data!!
            is CommonResult.Error -> throw AlarmException(outcome.exception.code)
        }
    }
}

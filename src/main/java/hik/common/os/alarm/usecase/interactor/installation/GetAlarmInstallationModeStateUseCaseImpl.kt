/*
 * Requests the same installation-mode config as the config use case but does not map an Error
 * result to an exception. execute resolves a cloud device context from the string id and calls
 * OtapService.getInstallationModeCfg with it.
 */
package hik.common.os.alarm.usecase.interactor.installation

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService

/**
 * [GetAlarmInstallationModeStateUseCase] 的默认实现，调用 [OtapService.getInstallationModeCfg]。
 */
public class GetAlarmInstallationModeStateUseCaseImpl(
    private val otapService: OtapService,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher), GetAlarmInstallationModeStateUseCase {

    override suspend fun execute(params: String) {
        val ctx = contextProvider.invoke(params)
        // Nothing from this result reaches the caller, since execute returns Unit.
        val result = otapService.getInstallationModeCfg(ctx)
        // 失败结果被忽略
        result.getOrNull()
    }
}

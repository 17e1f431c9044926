/*
 * Resolves a device id into a cloud device context, then asks the platform service for the
 * low-power execution count and returns its result, which may be null.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.usecase.dto.saas.LowPowerExcuCountRespDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.energy.QueryAlarmEnergyModeExecutionUseCase

/**
 * @Description  查询低功耗模式执行次数
 */
internal class HppQueryAlarmEnergyModeExecutionUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider
) : BaseUseCase<String, LowPowerExcuCountRespDto?>(dispatcher),
    QueryAlarmEnergyModeExecutionUseCase {
    override suspend fun execute(params: String): LowPowerExcuCountRespDto? {
        // The params string is the device id, and the context must be resolved first because the
        // service call takes it.
        val context = contextProvider.invoke(params)
        return platformService.queryLowPowerExcuCount(context)
    }
}

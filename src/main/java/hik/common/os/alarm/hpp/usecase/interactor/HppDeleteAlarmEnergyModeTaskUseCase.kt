/*
 * Deletes a device's low-power (energy mode) property task on the platform. The device id passed
 * in is first resolved to a cloud context, and the platform call then uses that context.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.energy.DeleteAlarmEnergyModeTaskUseCase

class HppDeleteAlarmEnergyModeTaskUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider,
) : BaseUseCase<String, Unit>(dispatcher), DeleteAlarmEnergyModeTaskUseCase {
    override suspend fun execute(params: String) {
        val ctx = contextProvider(params)
        platformService.deleteLowPowerPropertyTask(ctx)
    }
}

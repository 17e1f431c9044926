/*
 * Sets a device property by one of two routes, chosen by the device's energy mode in the alarm
 * store. execute waits on the store for the id, resolves a cloud device context and reads the
 * energy mode. A LowPower device gets every field of the param passed to the low-power use case.
 * Any other device gets a direct otapService.setFeature call. Only a setFeature error is turned
 * into a thrown AlarmException.
 */
package hik.common.os.alarm.usecase.interactor.main

import kotlinx.coroutines.CoroutineDispatcher

import com.base.fundation.vvue.BaseUseCase

import hik.common.os.alarm.entiies.model.AlarmEnergyMode
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.IosInteractor
import hik.common.os.alarm.usecase.interactor.energy.SetLowPowerPropUseCase
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult

internal class SetPropertyUseCaseImpl(
    private val otapService: OtapService,
    private val setLowPowerPropUseCase: SetLowPowerPropUseCase,
    private val alarmStore: AlarmStore,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher
) : BaseUseCase<SetPropertyUseCase.Param, Unit>(dispatcher), SetPropertyUseCase, IosInteractor<SetPropertyUseCase.Param, Unit> {


    override suspend fun execute(params: SetPropertyUseCase.Param) {
        // Awaited first, so the context and device lookups below run only after this call returns
        // for the same id.
        alarmStore.awaitDevice(params.id)
        val context = contextProvider(params.id)
        // A device missing from the store yields a null mode, which is not LowPower, so the direct
        // setFeature route is taken.
        val energyMode = alarmStore.getDevice(params.id)?.energyMode
        // Low-power devices get the property through their own use case
        if (energyMode == AlarmEnergyMode.LowPower) {
            setLowPowerPropUseCase(
                SetLowPowerPropUseCase.Param(
                    id = params.id,
                    domainId = params.domainId,
                    identifier = params.identifier,
                    resourceCategory = params.resourceCategory,
                    localIndex = params.localIndex,
                    value = params.value
                )
            )
            // Returning here stops the property from also being sent through setFeature.
            return
        }
        // localIndex is parsed as an integer and falls back to 0 when it is not numeric, e.g. "3"
        // gives 3 and "" gives 0.
        when(val result = otapService.setFeature(context, params.domainId, params.identifier, params.value, resourceType = params.resourceCategory, localIndex = params.localIndex.toIntOrNull() ?: 0)){
            is CommonResult.Success -> {}
            is CommonResult.Error -> throw AlarmException(result.exception.code)
        }

    }

}

/*
 * Requests a device's energy-mode status from its shadow. The id is resolved to a cloud device
 * context to get the serial. A single property request for the global resource at index 0 is then
 * handed to the multi-property shadow use case, and nothing is returned here.
 */
package hik.common.os.alarm.usecase.interactor.energy

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.GetMultiPropFromShadowUseCase

class GetAlarmEnergyModeStateUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher), GetAlarmEnergyModeStateUseCase {
    override suspend fun execute(params: String) {
        val context = contextProvider.invoke(id = params)
        val reqDto = MultiDevicePropReqDto(
            deviceSerial = context.deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = "AlarmSystemMgr",
            propId = "DeviceEnergyModeStatus",
        )
        // The original id, not the serial, goes into Param next to the one-element request list.
        getMultiPropFromShadowUseCase.invoke(
            GetMultiPropFromShadowUseCase.Param(params, listOf(reqDto))
        )
    }

}

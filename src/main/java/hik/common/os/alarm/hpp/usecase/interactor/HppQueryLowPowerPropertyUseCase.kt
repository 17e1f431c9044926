/*
 * Supplies the platform call for the shared low-power property query. The abstract base receives
 * the context provider and dispatcher, resolves the context, and calls queryLowPower with it; this
 * subclass only forwards that context and the request list to the HPP platform service and turns a
 * null reply into an empty list.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.main.AbstractQueryLowPowerPropertyUseCase
import hik.common.os.alarm.usecase.request.CloudDeviceContext

internal class HppQueryLowPowerPropertyUseCase(
    private val hppService: HppPlatformService,
    contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher
) : AbstractQueryLowPowerPropertyUseCase(contextProvider, dispatcher) {

    override suspend fun queryLowPower(
        context: CloudDeviceContext,
        deviceId: String,
        reqs: List<LowPowerMultiDevicePropReqDto>
    ): List<LowPowerMultiPropShadowRespDto> {
        // The request list is sent as given, and the context picks the device. A missing result
        // means no held commands.
        return hppService.queryLowPowerPropertyTask(context, reqs).orEmpty()
    }
}

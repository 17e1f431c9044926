/*
 * Sets a low-power property on a cloud device or one of its subdevices. execute resolves the
 * device context from the param id, builds a LowPowerPropReqDto from the params and that context,
 * and passes both the context and the request to the platform service.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.interactor.energy.SetLowPowerPropUseCase
import hik.common.os.otapclient.kmp.utils.JsonUtils

class HppSetLowPowerPropUseCase(
    dispatcher: CoroutineDispatcher,
    private val platformService: HppPlatformService,
    private val contextProvider: CloudDeviceContextProvider
) : BaseUseCase<SetLowPowerPropUseCase.Param, Unit>(dispatcher), SetLowPowerPropUseCase {

    override suspend fun execute(params: SetLowPowerPropUseCase.Param) {
        // The context is resolved first because it supplies the host serial for the request and is
        // also passed to the service call.
        val deviceContext = contextProvider.invoke(params.id)
        val param = with(params) {
            LowPowerPropReqDto(
                domainId = domainId,
                propId = identifier,
                resourceCategory = resourceCategory,
                localIndex = localIndex,
                // A subdevice is addressed as "<deviceSerial>-<subdeviceSerial>"
                deviceSerial = if (subdeviceSerial == null) {
                    // For example, host serial "A1" with subdeviceSerial "7" becomes "A1-7".
                    deviceContext.deviceSerial
                } else {
                    "${deviceContext.deviceSerial}-$subdeviceSerial"
                },
                value = with(JsonUtils) { value.toJsonElement() }
            )
        }
        platformService.setLowPowerProp(deviceContext, param)
    }
}

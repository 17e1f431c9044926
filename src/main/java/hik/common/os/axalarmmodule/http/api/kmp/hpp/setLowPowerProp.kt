/*
 * Writes a low-power property for a device through the HPP service by copying a LowPowerPropReq
 * field by field into a LowPowerPropReqDto.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.api.kmp.toLowPowerValue

@Throws(AlarmException::class)
suspend fun setLowPowerProp(deviceSerial: String, value: LowPowerPropReq) {
    // The context comes from the deviceSerial argument but the DTO's deviceSerial comes from
    // value, so the two may differ; value.value is converted with toLowPowerValue only when
    // non-null, otherwise null is sent.
    HppApiService.hppService.setLowPowerProp(
        context = HppApiService.getOtapContext(deviceSerial),
        req = LowPowerPropReqDto(
            domainId = value.domainId,
            propId = value.propId,
            resourceCategory = value.resourceCategory,
            localIndex = value.localIndex,
            deviceSerial = value.deviceSerial,
            value = value.value?.toLowPowerValue()
        )
    )
}

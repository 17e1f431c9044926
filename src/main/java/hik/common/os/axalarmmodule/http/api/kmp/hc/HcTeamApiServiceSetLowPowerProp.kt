/*
 * Sets a low-power property on a device by copying the request fields into a platform DTO and
 * sending it with the device's OTAP context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.usecase.dto.platform.LowPowerPropReqDto
import hik.common.os.axalarmmodule.http.api.kmp.toLowPowerValue
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq

/**
 * 设置低功耗属性
 */
suspend fun HcTeamApiService.setLowPowerProp(deviceSerial: String, req: LowPowerPropReq) {
    // The context comes from the deviceSerial parameter, while the DTO carries req.deviceSerial,
    // so the two can differ; a null value stays null instead of being converted.
    platformService.setLowPowerProp(
        getOtapContext(deviceSerial),
        LowPowerPropReqDto(
            domainId = req.domainId,
            propId = req.propId,
            resourceCategory = req.resourceCategory,
            localIndex = req.localIndex,
            deviceSerial = req.deviceSerial,
            value = req.value?.toLowPowerValue()
        )
    )
}

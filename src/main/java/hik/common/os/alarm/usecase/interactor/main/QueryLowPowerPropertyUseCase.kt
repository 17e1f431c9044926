package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Queries the properties [Param.propItems] of the low-power host [Param.hostDeviceId] (the
 * commands held for a sleeping device).
 */
interface QueryLowPowerPropertyUseCase :
    Interactor<QueryLowPowerPropertyUseCase.Param, List<LowPowerMultiPropShadowRespDto>> {
    data class Param(
        val hostDeviceId: String,
        val propItems: List<LowPowerMultiDevicePropReqDto>,
    )
}

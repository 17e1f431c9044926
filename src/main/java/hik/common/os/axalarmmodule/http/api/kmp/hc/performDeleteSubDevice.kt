/*
 * Deletes child devices from a parent device by one of two routes. The internal route converts one
 * DeleteSubDeviceReq with toHcDto and adds serial-based addition info. The scope route maps a list
 * of HppDeleteChildDeviceReq into DTOs and sends them under an OTAP context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDeleteChildDeviceReqDtoList
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import kotlinx.coroutines.CoroutineScope

internal suspend fun performDeleteSubDevice(req: DeleteSubDeviceReq) {
    HcApiService.platformService.deleteSubDevice(
        req.toHcDto(),
        HcApiService.additionInfoOf(req.deviceSerial),
    )
}

/**
 * Deletes the given child devices from the device [deviceSerial] through the platform service.
 * */
suspend fun CoroutineScope.performDeleteSubDevice(
    deviceSerial: String,
    deleteList : List<HppDeleteChildDeviceReq>
) {
    // run lets the block call platformService and getOtapContext on HcTeamApiService directly.
    HcTeamApiService.run {
        platformService.deleteSubDevice(
            getOtapContext(deviceSerial),
            deleteList.toDeleteChildDeviceReqDtoList()
        )
    }
}

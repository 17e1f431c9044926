/*
 * Removes a list of child devices from the host with the given serial, converting the request list
 * to DTOs before the single HPP call.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq

internal suspend fun deleteSubDevice(
    deviceSerial: String,
    deleteChildDeviceReqList: List<HppDeleteChildDeviceReq>
) {
    val service = HppApiService.hppService
    val context = HppApiService.getOtapContext(deviceSerial)
    val deleteChildDeviceReqDtoList =
        deleteChildDeviceReqList.toDeleteChildDeviceReqDtoList()
    service.deleteSubDevice(context, deleteChildDeviceReqDtoList)
}

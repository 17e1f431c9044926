/*
 * Searches for sub-devices that can be added under a parent device and returns the raw JSON object
 * without converting it.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

suspend fun CoroutineScope.supportAddDeviceList(
    deviceSerial: String,
    protocolType: String,
    pageIndex: Int,
    pageSize: Int,
    subParam: String?,
    isAddedInCurrentRegMode: String?
): JsonObject {
    // pageIndex is passed exactly as given, with no offset, unlike the sub-device list call. A
    // null response throws NullPointerException through !!.
    return HppApiService.hppService.searchSupportAddSubDevice(
        HppApiService.getOtapContext(deviceSerial),
        protocolType,
        pageIndex,
        pageSize,
        subParam,
        isAddedInCurrentRegMode,
    )!!
}

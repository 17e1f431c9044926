/*
 * Searches the child devices that can be added to a parent device, filtered by child protocol type
 * and paged. Both variants return the platform's raw JsonObject without mapping it. The scope
 * variant can also pass isAddedInCurrentRegMode.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

internal suspend fun performGetSupportAddDeviceList(
    deviceSerial: String,
    protocolType: String,
    pageIndex: Int,
    pageSize: Int,
    subParam: String?,
) = HcApiService.platformService.searchSupportAddSubDevice(
    HcApiService.getOtapContext(deviceSerial),
    protocolType,
    pageIndex,
    pageSize,
    subParam,
)!!

/**
 * Searches the child devices that can be added to the device [deviceSerial].
 * */
suspend fun CoroutineScope.performGetSupportAddDeviceList(
    deviceSerial: String,
    protocolType: String,
    pageIndex:Int,
    pageSize:Int,
    subParam:String? = null,
    isAddedInCurrentRegMode:String? = null
    ) : JsonObject {

    return HcTeamApiService.run {
        // isAddedInCurrentRegMode and subParam default to null and are forwarded unchanged; `!!`
        // throws if the search result is null.
        platformService.searchSupportAddSubDevice(
            context = getOtapContext(deviceSerial),
            childProtocolType = protocolType,
            pageIndex = pageIndex,
            pageSize = pageSize,
            subParam = subParam,
            isAddedInCurrentRegMode = isAddedInCurrentRegMode
            )!!
    }
}

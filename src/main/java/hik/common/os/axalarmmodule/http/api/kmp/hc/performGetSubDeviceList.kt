/*
 * Fetches a page of child devices. The internal route passes deviceSerial, pageSize, pageIndex and
 * filter to HcApiService and maps the result with toResp. The scope route adds an OTAP context,
 * converts the page index and joins the serial list, then maps with toResp_2.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp_2
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import kotlinx.coroutines.CoroutineScope

internal suspend fun performGetSubDeviceList(
    deviceSerial: String,
    pageSize: Int,
    pageIndex: Int,
    filter: String,
) = HcApiService.platformService.getSubDeviceList(
    deviceSerial,
    pageSize,
    pageIndex,
    filter,
)!!.toResp()

/**
 * Fetches a page of child devices; [pageIndex] is zero-based and sent to the platform as one-based.
 * */
suspend fun CoroutineScope.performGetSubDeviceList(
    deviceSerial: String,
    pageIndex:Int,
    pageSize:Int,
    subDeviceList:List<String>?,

    ) : HppSubDeviceListResp {

    return HcTeamApiService.run {
        // For example, pageIndex 0 is sent as 1, the list ["A","B"] becomes the filter "A,B", and
        // a null list sends null.
        platformService.getSubDeviceList(getOtapContext(deviceSerial),
            pageIndex.plus(1),
            pageSize,subDeviceList?.joinToString(","),
        )!!.toResp_2()
    }
}

package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp_2
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp

/**
 * Looks up a single child device of [superDevice] (first page, up to 10 entries) to check its bind status.
 * */
suspend fun CoroutineScope.performGetSubDeviceBindStatus(
    superDevice : String,
    subDeviceSerial : String,

) : HppSubDeviceListResp {
    return HcTeamApiService.run {
        // Asks for page 1 with size 10, filtered by the one child serial. Page 1 is what
        // performGetSubDeviceList sends for its page 0.
        platformService.getSubDeviceList(getOtapContext(superDevice), 1, 10, subDeviceSerial).toResp_2()
    }
}

/*
 * Checks whether a child device is bound, by one of two routes. The internal route asks
 * HcApiService for a bind-status code and builds the response locally. The scope route lists the
 * parent's child devices, filtered by the child serial, and maps the page with toResp_2.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp_2
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import kotlinx.coroutines.CoroutineScope

internal suspend fun performGetSubDeviceBindStatus(
    deviceSerial: String,
    superDevice: String,
): SubDeviceBindStatusResp {
    val code = HcApiService.platformService.getSubDeviceBindStatus(
        deviceSerial,
        superDevice,
    )

    // The platform's value goes into code only. meta.code is set to 200 and moreInfo.code to
    // ErrorCode.SUCCESS whatever that value is.
    return SubDeviceBindStatusResp().apply {
        this.code = code
        this.meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply {
            this.code = 200
        }
        meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply {
            this.code = ErrorCode.SUCCESS.code
        }
    }
}

/**
 * Looks up a single child device of [superDevice] (first page, up to 10 entries) to check its bind status.
 * */
suspend fun CoroutineScope.performGetSubDeviceBindStatus(
    superDevice : String,
    subDeviceSerial : String,

) : HppSubDeviceListResp {
    return HcTeamApiService.run {
        // The values 1 and 10 go positionally as the page arguments, with the child serial as the
        // filter. `!!` throws NullPointerException if the platform returns null.
        platformService.getSubDeviceList(getOtapContext(superDevice), 1, 10, subDeviceSerial)!!.toResp_2()
    }
}

package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp

internal suspend fun performGetSubDeviceBindStatus(
    deviceSerial: String,
    superDevice: String,
): SubDeviceBindStatusResp {
    val code = HcApiService.platformService.getSubDeviceBindStatus(
        deviceSerial,
        superDevice,
    )

    // Meta and moreInfo always report success; only code carries the platform's returned value.
    return SubDeviceBindStatusResp().apply {
        this.code = code
        this.meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply {
            this.code = 200
        }
        // meta was assigned just above, so this safe call always sets moreInfo.
        meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply {
            this.code = ErrorCode.SUCCESS.code
        }
    }
}

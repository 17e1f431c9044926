/*
 * Converts the request with toLowPowerDto and forwards it, with additionInfo, to the platform
 * service.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq

/**
 * 设置低功耗属性。
 */
internal suspend fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String) {
    HcApiService.platformService.setLowPowerProp(value.toLowPowerDto(), additionInfo)
}

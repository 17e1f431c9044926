/*
 * Sends a batch update of user information through the SaaS service.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq

/**
 * 批量修改用户信息 kmp版

 * @param req 请求体
 */
suspend fun batchModifyUserInfo(req: BatchUserConfigReq) {
    // The context is built from the first entry's device serial; if the request lists no devices,
    // an empty string is passed instead.
    HcApiService.saasService.batchModifyUserInfo(
        HcApiService.getSaasContext(req.deviceAdditionInfo.firstOrNull()?.deviceSerial ?: ""), req.toDto()
    )
}

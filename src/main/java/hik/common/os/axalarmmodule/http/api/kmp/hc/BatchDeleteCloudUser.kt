/*
 * Deletes cloud users in one batch through the SaaS service.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDeleteUserReqDto
import hik.common.os.axalarmmodule.http.req.UserDeleteReq

/**
 * 删除云端用户 kmp版

 * @param devId 设备id
 */
suspend fun batchDeleteCloudUser(devId: String, req: UserDeleteReq) {
    // The device id is used twice: once to build the SaaS context and once inside the request's
    // DTO conversion.
    HcApiService.saasService.batchDeleteCloudUser(HcApiService.getSaasContext(devId), req.toDeleteUserReqDto(devId))
}

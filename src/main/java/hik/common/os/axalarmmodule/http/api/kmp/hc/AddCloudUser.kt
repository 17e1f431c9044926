/*
 * Adds a cloud user by converting the request to its DTO and sending it with that device's SaaS
 * context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq

/**
 * 添加云端用户 kmp版
 * */
suspend fun addCloudUser(devId: String, req: AddCloudUserReq) {
    HcApiService.saasService.addCloudUser(HcApiService.getSaasContext(devId), req.toDto())
}

/*
 * Asks the SaaS service to compensate cloud users for one device.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

/**
 * 补偿云端用户 kmp版
 */
suspend fun compensationCloudUser(devId: String) {
    HcApiService.saasService.compensationCloudUser(HcApiService.getSaasContext(devId), devId)
}

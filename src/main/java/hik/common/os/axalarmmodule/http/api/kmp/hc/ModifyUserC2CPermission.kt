package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.hcsaas.ModifyUserConfigReq

/**
 * 修改设备 C2C 权限（用户配置） kmp 版
 *
 * @param deviceSerial 设备序列号，用于获取对应设备的 SaaS 上下文
 * @param req 用户配置请求参数
 */
suspend fun modifyUserC2CPermission(deviceSerial: String, req: ModifyUserConfigReq) {
    // The context is chosen per device from deviceSerial, and req is converted to the service DTO.
    HcApiService.saasService.modifyUserC2CPermission(
        HcApiService.getSaasContext(deviceSerial),
        req.toDto()
    )
}

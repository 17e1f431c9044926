package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq

/**
 * B2C 授权后修改用户 C2C 权限 kmp 版
 *
 * @param devId 设备序列号，用于获取对应设备的 SaaS 上下文
 * @param req B2C OTAP 权限编辑请求参数
 */
suspend fun modifyUserC2CAfterB2CPermission(devId: String, req: B2CEditOtapPermissionReq) {
    // The context is chosen per device from devId, and req is converted to the service DTO.
    HcApiService.saasService.modifyUserC2CAfterB2CPermission(
        HcApiService.getSaasContext(devId), req.toDto()
    )
}

/*
 * Fixes moreInfo to CodeMoreInfo, whose code and data are both strings; the class is open, and
 * SubDeviceListResp extends it.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 子设备管理接口通用响应：moreInfo 中 code 为设备返回的错误码
 */
open class SubDeviceCommonResp : BaseResp<SubDeviceCommonResp.CodeMoreInfo>() {

    class CodeMoreInfo {
        var code: String? = null
        var data: String? = null
    }
}

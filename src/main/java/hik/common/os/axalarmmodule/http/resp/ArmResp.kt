/*
 * Arm or disarm result that adds armMode to the fields inherited from SystemFaultResp.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 布撤防响应：布防失败时带回系统、子系统故障
 */
class ArmResp : SystemFaultResp() {
    var armMode: String? = null
}

/*
 * A list, so several failure reasons can come back together with the status.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 设备能耗模式切换结果：失败时 failedReason 为原因列表
 */
class DeviceEnergyModeSwitchResp {
    var status: String? = null
    var failedReason: List<String>? = null
}

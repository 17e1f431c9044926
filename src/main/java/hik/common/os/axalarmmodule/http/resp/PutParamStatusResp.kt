/*
 * Reports the status of a parameter push and the child device IDs it concerns.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 参数下发状态：状态与涉及的子设备 ID 列表
 */
class PutParamStatusResp : BasePropResp() {
    var paramStatus: String? = null
    var childDevIDs: List<String>? = null
}

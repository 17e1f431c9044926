/*
 * Both data and childDevID start null; readers must check each level.
 */
package hik.common.os.axalarmmodule.api.model

/**
 * 网页请求子设备信息时的请求体：data.childDevID 为子设备序列号
 */
class WebChildDeviceModel {
    var data: Data? = null

    class Data {
        var childDevID: String? = null
    }
}

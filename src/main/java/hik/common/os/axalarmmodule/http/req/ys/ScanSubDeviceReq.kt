/*
 * Request body that controls a sub-device scan on one device.
 */
package hik.common.os.axalarmmodule.http.req.ys

/**
 * 扫描(搜索)子设备：scanCtrlType 为开始或停止，subParam 为按父设备、串口限定的扫描范围
 */
class ScanSubDeviceReq {
    var deviceSerial: String? = null
    var scanCtrlType: String? = null
    var childProtocolType: String? = null
    /**
     * Mutable, so scope entries can be appended after construction; null leaves the scope unset.
     */
    var subParam: MutableList<SubParam>? = null

    class SubParam {
        var parentDevID: String? = null
        var serialPortIDList: List<Int>? = null
    }
}

/*
 * Holds the settings of one attached external device, and derives a short serial from its full
 * serial number.
 */
package hik.common.os.axalarmmodule.main.model

import hik.common.os.axalarmmodule.constant.ExtDevType

data class AddedExtDevice(
    var devType: ExtDevType,//外接型号
    var fullSerial: String? = null,//设备序列号
    var zoneId: String? = null,//防区编号
    var sequenceId: Int? = null,//探测器编号
    var supportTopo: Boolean = false,//支持拓扑
    var upgradeAvailable: Int? = null,
    var customModel: String? = null,//自定义类型
) {
    /**
     * Returns the text after the first dash, for example "ABC-123-X" gives "123". Without a dash
     * it returns the full serial unchanged, or null.
     */
    val serialSuffix: String?
        get() {
            if (fullSerial?.contains("-") == true) {
                return fullSerial!!.split("-")[1]
            }
            return fullSerial
        }
}

/*
 * Adds electrical readings to the common extension-device status; each reading is a Double and
 * stays null if it is not reported.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 输出模块状态：电压、电流、负载功率与耗电量
 */
class OutputModuleStatusResp : BaseExtDevStatusResp() {
    var voltValue: Double? = null
    var currentValue: Double? = null
    var loadPower: Double? = null
    var loadPowerConsumption: Double? = null
}

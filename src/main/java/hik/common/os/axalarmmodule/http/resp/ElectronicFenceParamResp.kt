/*
 * Voltages are Floats and sensitivity is an Int; the high-voltage start and stop times stay
 * unparsed strings.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 电子围栏参数：高/低压、灵敏度与高压时段
 */
class ElectronicFenceParamResp : BasePropResp() {
    var highVoltage: Float? = null
    var lowVoltage: Float? = null
    var sensitivityLevel: Int? = null
    var highVoltageStartTime: String? = null
    var highVoltageStopTime: String? = null
}

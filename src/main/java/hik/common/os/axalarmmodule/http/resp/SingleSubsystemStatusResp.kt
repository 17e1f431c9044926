/*
 * Holds one subsystem's status, keyed by subsystemId, with arm and alarm status given as strings.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 单个子系统状态：布防状态、报警状态与延时
 */
class SingleSubsystemStatusResp : BasePropResp() {
    var subsystemId: Int? = null
    var enabled: Boolean? = null
    var subSystemArmStatus: String? = null
    var alarmStatus: String? = null
    var delayTime: Int? = null
}

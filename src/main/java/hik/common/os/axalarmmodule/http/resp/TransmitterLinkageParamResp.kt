/*
 * Holds transmitter linkage settings; voltageOutput, originalStatus and portCfg are strings, and
 * the two heartbeat values are Ints.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 发射器联动参数：电压输出、防拆口、移动报警、原始状态、端口配置与心跳
 */
class TransmitterLinkageParamResp : BasePropResp() {
    var voltageOutput: String? = null
    var tamperPortEnabled: Boolean? = null
    var movedAlarmEnabled: Boolean? = null
    var originalStatus: String? = null
    var portCfg: String? = null
    var heartBeatInterval: Int? = null
    var heartbeatLoss: Int? = null
}

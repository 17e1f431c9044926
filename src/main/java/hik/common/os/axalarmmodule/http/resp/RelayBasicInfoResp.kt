/*
 * Extends the common extension-device basic info with the relay ID and its scenario types.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 继电器基本信息：继电器号与场景类型
 */
class RelayBasicInfoResp : BaseExtDevBasicResp() {
    var relayID: Int? = null
    var scenarioType: List<String>? = null
}

/*
 * Inherits all shared fields from BaseExtDevBasicResp and adds only childDevID and viaRepeater.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 读卡器基本信息：外设基本信息之外的子设备 ID 与是否经中继接入
 */
class CardReaderBasicInfoResp : BaseExtDevBasicResp() {
    var childDevID: String? = null
    var viaRepeater: Boolean? = null
}

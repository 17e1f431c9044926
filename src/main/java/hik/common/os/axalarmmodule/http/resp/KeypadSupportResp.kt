/*
 * Same fields as ExtensionSupportResp but a separate type for keypads, with one info entry per
 * version.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 键盘按型号(及版本)是否支持添加卡片、遥控器
 */
class KeypadSupportResp : BasePropResp() {
    var model: String? = null
    var isVersionEnabled: Boolean? = null
    var info: List<InfoDTO>? = null

    /**
     * One version entry with its card and remote support flags; the is prefix stays in the JSON
     * keys.
     */
    class InfoDTO {
        var version: String? = null
        var isSptAddCard: Boolean? = null
        var isSptAddRemote: Boolean? = null
    }
}

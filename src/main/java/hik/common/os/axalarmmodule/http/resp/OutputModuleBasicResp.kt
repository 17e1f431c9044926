/*
 * Extends the common extension-device basic info with output-module fields; shutterInfo nests one
 * entry per shutter, and each entry lists relay channels with their actions.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 输出模块基本信息：接入数、模块类型、工作模式与卷帘(shutter)配置
 */
class OutputModuleBasicResp : BaseExtDevBasicResp() {
    var accessNum: Int? = null
    var outputModuleType: String? = null
    var workMode: String? = null
    var shutterInfo: List<ShutterItemDTO>? = null

    class ShutterItemDTO {
        var maxLinkageTime: Int? = null
        var channelInfo: List<ShutterChannelDTO>? = null
    }

    class ShutterChannelDTO {
        var relayID: Int? = null
        var action: String? = null
    }
}

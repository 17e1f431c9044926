/*
 * Extension module basic info that adds a module type and port settings to the shared
 * external-device fields.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 扩展模块基本信息：外设通用基本信息、扩展模块类型与端口参数
 */
class ExtensionModuleBasicResp : BaseExtDevBasicResp() {
    var extensionModuleType: String? = null
    var portParam: PortParamDTO? = null

    /**
     * configurablePorts lists port IDs and portAttributeList gives each port's type; nothing
     * checks that the two lists agree.
     */
    class PortParamDTO {
        var configurablePorts: List<Int>? = null
        var portAttributeList: List<PortAttributeListDTO>? = null

        class PortAttributeListDTO {
            var portID: Int? = null
            var portType: String? = null
        }
    }
}

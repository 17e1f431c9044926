/*
 * Inherits BaseExtDevBasicResp and adds only viaRepeater.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 电子围栏扩展模块基本信息：外设通用基本信息与是否经中继器接入
 */
class ElectronicFenceExtensionModuleBasicResp : BaseExtDevBasicResp() {
    var viaRepeater: Boolean? = null
}

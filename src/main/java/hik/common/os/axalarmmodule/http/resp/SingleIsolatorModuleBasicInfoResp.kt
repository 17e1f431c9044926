/*
 * Adds the permanent and temporary deactivation modes to the common basic info.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 隔离模块基本信息：永久/临时停用方式
 */
class SingleIsolatorModuleBasicInfoResp : BaseExtDevBasicResp() {
    var permanentDeactive: String? = null
    var temporaryDeactive: String? = null
}

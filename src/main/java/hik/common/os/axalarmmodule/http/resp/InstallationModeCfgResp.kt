/*
 * Install mode settings: a base time and an extend time plus three enable flags, all nullable, so
 * absent keys stay null.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 安装模式配置
 */
class InstallationModeCfgResp {
    var installationTime: Int? = null
    var installationExtendTime: Int? = null
    var maintenanceEnabled: Boolean? = null
    var eventEnabled: Boolean? = null
    var armOrDisarmEnabled: Boolean? = null
}

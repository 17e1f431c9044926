/*
 * Adds the isolator status strings to the common extension-device status.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 隔离模块状态：各隔离回路状态
 */
class SingleIsolatorModuleStatusResp : BaseExtDevStatusResp() {
    var isolatorStatus: List<String>? = null
}

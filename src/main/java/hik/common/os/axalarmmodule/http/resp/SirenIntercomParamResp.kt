/*
 * Holds a siren's intercom settings; each field is null when it is not reported.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 警号对讲参数：对讲使能、时长与模式
 */
class SirenIntercomParamResp : BasePropResp() {
    var intercomEnabled: Boolean? = null
    var intercomDuration: Int? = null
    var intercomMode: String? = null
}

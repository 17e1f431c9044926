package hik.common.os.axalarmmodule.http.resp

/**
 * PIR 摄像机添加状态：status 为 "success"、"processing" 或失败
 */
class PircamAddStatusResp {
    var status: String? = null
}

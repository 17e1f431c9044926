package hik.common.os.axalarmmodule.http.resp

/**
 * PIRCAM 抓图指令响应
 */
class CapturePircamResp {
    /**
     * 抓图任务时长(秒)
     */
    var taskDurationTime: Int? = null
}

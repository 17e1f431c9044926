/*
 * Holds the query result for one PIR camera capture task; pictureInfoList pairs each picture
 * string with its camera position.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * PIRCAM 抓图任务查询结果
 */
class QueryPircamCaptureResp {
    var taskID: String? = null

    /**
     * 任务状态：executing、completed、abnormal
     */
    var status: String? = null

    /**
     * 剩余时长(秒)
     */
    var remainTime: Int? = null
    var statusException: String? = null
    var filePathType: String? = null
    var pictureInfoList: List<PictureInfo>? = null

    class PictureInfo {
        var picture: String? = null
        var cameraPosition: String? = null
    }
}

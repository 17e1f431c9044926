/*
 * Result of starting a detection: how long it runs and a status string.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 检测(信号检测、查找、防区检测)开启结果
 */
class DetectionResp {
    /**
     * 检测时长(秒)
     */
    var detectionTime: Int? = null
    var status: String? = null
}

/*
 * Wraps the supported one-time deactivation modes inside paramRangeInfo; either level may be null.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 有线探测器支持信息：参数取值范围中支持的一次性撤防方式（如 "alarmOnly"）
 */
class WiredDetectorSupportResp {
    var paramRangeInfo: ParamRangeInfo? = null

    class ParamRangeInfo {
        var oneTimeDeactivationMode: List<String>? = null
    }
}

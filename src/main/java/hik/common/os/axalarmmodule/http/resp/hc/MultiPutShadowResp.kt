/*
 * Holds the per-device results of a batch shadow push; code is a String, not an Int.
 */
package hik.common.os.axalarmmodule.http.resp.hc

/**
 * 批量下发影子属性响应：每台设备一条结果
 */
class MultiPutShadowResp {
    var result: List<ResultDTO>? = null

    class ResultDTO {
        var deviceSerial: String? = null
        var code: String? = null
        var message: String? = null
    }
}

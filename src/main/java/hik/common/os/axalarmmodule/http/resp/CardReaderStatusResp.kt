/*
 * Adds childDevID to the shared status fields from BaseExtDevStatusResp.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 读卡器状态
 */
class CardReaderStatusResp : BaseExtDevStatusResp() {
    var childDevID: String? = null
}

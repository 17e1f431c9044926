/*
 * Declares a keyed event sink: a generic event plus typed reports for log retention days, upload
 * results with time and size, and upload-address fetches, each with a default key.
 */
package hik.common.os.usersubmitlog.callback

interface IEventCallback {
    fun onEvent(key: String, map: Map<String, String>? = null)

    // 当前日志被上传的有效天数
    fun onLogEffectDay(key: String = "USERSUBMIT_LOG_EFFECTIE_DAY", days: Int)

    fun onUploadLog(
        key: String = "USERSUBMIT_LOG_SUBMITTION",
        result: Boolean,
        errorCode: String?,
        useTime: Long,
        logSize: Long,
        logCount: Int
    )

    fun onFetchUploadAddress(
        key: String = "USERSUBMIT_LOG_REQUEST_UPLOAD_PATH",
        result: Boolean,
        errorCode: String?,
        useTime: Long
    )
}

/*
 * Download status event; isFinished is true on both success and failure.
 */
package hik.common.os.videoplayer.view.download

class OSVPRecordDownloadEvent(
    val isFinished: Boolean,//是否完成下载，成功或失败
    val isSuccess: Boolean,//是否下载成功
    val progress: Int = 0,//下载进度
    val playResource: String = "",
    var errorCode: String = "",//下载错误码
)

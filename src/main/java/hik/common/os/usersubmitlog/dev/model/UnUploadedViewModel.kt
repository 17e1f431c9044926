package hik.common.os.usersubmitlog.dev.model

/**
 * description : 未上传日志的ViewModel
 */
data class UnUploadedViewModel(
    val key: String,
    val name: String,
    var uploadStatus: UploadStatus,
    var failMsg: String?
)

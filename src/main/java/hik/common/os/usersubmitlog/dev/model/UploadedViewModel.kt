package hik.common.os.usersubmitlog.dev.model

/**
 * description : 已上传日志的ViewModel
 */
data class UploadedViewModel(
    val key: String,
    val name: String,
    val uploadedTime: Long
)

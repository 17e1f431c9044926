package hik.common.os.usersubmitlog.dev.model

import java.io.File

/**
 * description : 待上传的开发者日志文件；failMsg 不为空表示上次上传失败
 */
data class UnUploadedFile(
    val keyName: String,
    val displayName: String,
    val file: File,
    var failMsg: String?
)

/**
 * The file being uploaded ([uploadingKeyName]) shows as uploading, one with a failure message as
 * failed, any other as waiting.
 */
fun UnUploadedFile.toViewModel(uploadingKeyName: String): UnUploadedViewModel {
    val status = when {
        keyName == uploadingKeyName -> UploadStatus.Uploading
        !failMsg.isNullOrEmpty() -> UploadStatus.Failed
        else -> UploadStatus.Waiting
    }
    return UnUploadedViewModel(keyName, displayName, status, failMsg)
}

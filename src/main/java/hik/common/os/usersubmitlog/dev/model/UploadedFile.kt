/*
 * An uploaded developer log file, and how it becomes the view model.
 */
package hik.common.os.usersubmitlog.dev.model

import java.io.File

/**
 * description : 已上传的开发者日志文件（keyName 为 "sdk 文件夹名-文件名"，uploadedTime 为上传时间）
 */
data class UploadedFile(
    val keyName: String,
    val displayName: String,
    val file: File,
    val uploadedTime: Long
)

/**
 * The view model keeps everything except the file itself.
 */
fun UploadedFile.toViewModel(): UploadedViewModel =
    UploadedViewModel(keyName, displayName, uploadedTime)

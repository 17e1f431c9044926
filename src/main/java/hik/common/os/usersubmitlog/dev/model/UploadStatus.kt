/*
 * Upload states of a log file, each tied to a string resource id for its label.
 */
package hik.common.os.usersubmitlog.dev.model

import hik.common.os.usersubmitlog.R

/**
 * description : 日志文件上传状态
 */
enum class UploadStatus(val resId: Int) {
    Uploading(R.string.osul_upload_doing),
    Waiting(R.string.osul_upload_waiting),
    Failed(R.string.osul_upload_failed)
}

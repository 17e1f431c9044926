/*
 * Download states for one task; each subtype passes its task id up as id, so callers can match any
 * state to its task.
 */
package hik.common.os.videoplayer.biz.download

import hik.common.os.errorcode.management.ErrorEntity

sealed class DownloadState(val id: String) {

    data class Downloading(val taskId: String, val info: DownloadingInfo) : DownloadState(taskId)

    data class Failed(val taskId: String, val error: ErrorEntity) : DownloadState(taskId)

    data class Finished(val taskId: String) : DownloadState(taskId)
}

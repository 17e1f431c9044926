/*
 * Closed set of states a download passes through, from preparation and progress to completion,
 * cancellation or failure.
 */
package hik.common.os.commondownload

sealed interface DownloadState {

    object Cancel : DownloadState

    object Prepare : DownloadState

    data class Downloading(val progress: Int) : DownloadState

    data class Completed(val isDownload: Boolean, val filePath: String = "") : DownloadState

    data class Failed(val error: Throwable) : DownloadState

    object WaitingDownload : DownloadState

    data class UnZipError(val error: Throwable) : DownloadState
}

package hik.common.os.commondownload

/**
 * The state of one resource download, as DownLoadStatusStore keeps it per url: START while it
 * runs, then SUCCESS, FAILED or CANCEL.
 */
enum class DownloadStatus {
    START,
    SUCCESS,
    FAILED,
    CANCEL,
}

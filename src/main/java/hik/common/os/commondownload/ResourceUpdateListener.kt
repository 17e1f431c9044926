/*
 * One callback reports download state per type and resource; onComplete defaults to doing nothing.
 */
package hik.common.os.commondownload

interface ResourceUpdateListener {

    /**
     * 统一的下载状态回调
     */
    fun onResUpdateState(
        downloadType: DownloadType,
        resourceType: String,
        downloadState: DownloadState,
        onComplete: () -> Unit = {}
    )
}

package hik.common.os.playersdk.callback

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDownloader
import hik.common.os.playersdk.stream.DownloadPath

/**
 * 下载回调
 *
 */
interface DownloadListener {
    /**
     * 下载成功
     *
     */
    fun onSuccess(downloader: IDownloader, path: DownloadPath)

    /**
     * 下载失败
     */
    fun onFail(
        downloader: IDownloader,
        error: ErrorEntity,
        path: DownloadPath
    )

    /**
     * 下载进度
     */
    fun onProgress(downloader: IDownloader, progress: Int, path: DownloadPath)

}

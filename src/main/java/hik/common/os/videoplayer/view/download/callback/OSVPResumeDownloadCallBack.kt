package hik.common.os.videoplayer.view.download.callback

/**
 * @Description: 恢复下载回调
 */
interface OSVPResumeDownloadCallBack {
    /**
     * 恢复下载成功
     */
    fun resumeDownloadSuccess()

    /**
     * 恢复下载失败
     */
    fun resumeDownloadFail()
}

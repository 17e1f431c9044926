package hik.common.os.videoplayer.view.download.callback

/**
 * @Description: 本地回放批量下载时，选择后点击批量下载的回调接口
 */
interface OSVPChooseDownloadCallBack {
    /**
     * 批量下载点击回调
     */
    fun batchDownloadClick()
}

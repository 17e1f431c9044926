package hik.common.os.videoplayer.view.download.callback

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

/**
 * 录像下载状态回调
 */
interface OSVPDownloadCallBack : BaseCompControlCallback {

    /**
     * 开始下载
     */
    fun startDownload(dstFilePath: String)

    /**
     * 加入下载列表
     * @param joinedNum 加入的个数
     */
    fun joinDownloadList(joinedNum: Int)

    /**
     * 下载进度
     */
    fun downloadProgress(percent: Int, dstFilePath: String, recordId: String)

    /**
     * 下载成功
     */
    fun downloadSuccess(dstFilePath: String, recordId: String)

    /**
     * 下载失败
     */
    fun downloadFail(errorCode: String, dstFilePath: String, recordId: String)

    /**
     * 下载删除
     */
    fun downloadDelete()

    /**
     * 所有下载任务结束
     */
    fun allDownloadFinish()
}

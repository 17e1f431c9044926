/*
 * Relays download state changes to every registered OSVPDownloadCallBack, each call posted to the
 * main thread. Progress, success and failure events also rewrite the cached queue and completed
 * lists in OSVPDownloadUtils, matching entries by destination file path. Success and failure then
 * advance OSVPDownloadManager's task list, either starting the next task or announcing that all
 * downloads are done.
 */
package hik.common.os.videoplayer.view.download.listener

import android.os.Handler
import android.os.Looper

import app.core.AppUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.getFormatString
import hik.common.os.videoplayer.view.download.OSVPDownloadManager
import hik.common.os.videoplayer.view.download.callback.OSVPDownloadCallBack
import hik.common.os.videoplayer.view.download.util.OSVPDownloadUtils

import java.util.HashSet

/**
 * @Description: 下载状态变更回调
 */
object OSVPDownloadStatusListener {
    private val downloadListenerList: MutableSet<OSVPDownloadCallBack> = HashSet()
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
     * reports the event.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 回放下载状态变更回调
     *
     */
    fun callbackOnDownloadProgress(progress: Int, path: DownloadPath) {
        //只处理每5%的进度
        if (progress <= 100 && progress % 5 == 0) {
            // Only multiples of 5 up to 100 get here: 35 passes, 37 is dropped. Every cached entry
            // whose videoPath equals the destination path takes the new progress. The last match's
            // recordId is sent to listeners, or an empty string if nothing matched.
            val joinDownloadList = OSVPDownloadUtils.joinedDownloadList()
            var recordId = ""
            joinDownloadList.forEach {
                if (it.videoPath == path.dstFilePath) {
                    it.progress = progress
                    recordId = it.recordId
                }
            }
            //缓存数据
            OSVPDownloadUtils.cacheJoinDownloadResource(joinDownloadList)
            synchronized(downloadListenerList) {
                mHandler.post {
                    downloadListenerList.forEach {
                        it.downloadProgress(progress, path.dstFilePath, recordId)
                    }
                }
            }
            //添加下载任务成功，更新对应的进度
            val downloadingData = OSVPDownloadManager.downloadData
            // Keeps the manager's current item in step when one is set.
            downloadingData?.progress = progress
        }
    }

    fun callbackOnDownloadSuccess(path: DownloadPath) {
        // Matching entries get status 2. When storageType is 1, a thumbnail is taken from the
        // finished video and its saved path stored, or an empty string if extraction or saving
        // yields null. The entries are then appended to the completed list.
        var joinDownloadList = OSVPDownloadUtils.joinedDownloadList()
        var downloadCompleteList = OSVPDownloadUtils.downloadCompleteList()

        var recordId = ""
        var selectedStart: Long = 0
        var selectedEnd: Long = 0

        joinDownloadList.forEach {
            if (it.videoPath == path.dstFilePath) {
                it.downloadStatus = 2
                recordId = it.recordId
                selectedStart = it.selectedStart
                selectedEnd = it.selectedEnd
                if (it.storageType == 1) {
                    val videoThumb = OSVPDownloadUtils.getVideoThumb(it.videoPath)
                    val localThumbnailUrl =
                        if (videoThumb != null) OSVPDownloadUtils.setBitmapPath(videoThumb) else null
                    it.localThumbnailUrl = localThumbnailUrl?.toString() ?: ""
                }
                downloadCompleteList.add(it)
            }
        }
        //缓存数据
        OSVPDownloadUtils.cacheDownLoadOverResource(downloadCompleteList)
        // Removes the finished path from the queue after the completed list is cached, moving the
        // item between lists. The start and end times come from the last match, or stay 0.
        joinDownloadList = joinDownloadList.filter { data -> data.videoPath != path.dstFilePath }.toMutableList()

        //缓存数据
        OSVPDownloadUtils.cacheJoinDownloadResource(joinDownloadList)
        //下载结束，存入到文件下载表格
        insertDb(path.dstFilePath, path.thumbnailsPath ?: "", selectedStart, selectedEnd)
        OSVPDownloadUtils.downloadToast(
            AppUtils2.getApp().getFormatString(R.string.osvp_one_download_success_msg)
        )
        synchronized(downloadListenerList) {
            mHandler.post {
                downloadListenerList.forEach {
                    it.downloadSuccess(path.dstFilePath, recordId)
                }
            }
        }
        // Runs after the success post is queued, so on the shared handler listeners see success
        // before any all-finished event.
        doNestDownloadTask()
    }

    fun callbackOnDownloadDelete() {
        synchronized(downloadListenerList) {
            mHandler.post {
                downloadListenerList.forEach {
                    it.downloadDelete()
                }
            }
        }
    }

    fun callbackOnDownloadFail(error: ErrorEntity, path: DownloadPath) {
        // A failed entry stays in the queue with status -1 instead of being removed, and the error
        // text is toasted before the queue advances.
        var joinDownloadList = OSVPDownloadUtils.joinedDownloadList()
        var recordId = ""
        joinDownloadList.forEach {
            if (it.videoPath == path.dstFilePath) {
                it.downloadStatus = -1
                recordId = it.recordId
            }
        }
        OSVPDownloadUtils.cacheJoinDownloadResource(joinDownloadList)
        OSVPDownloadUtils.downloadToast(error.errorString)
        synchronized(downloadListenerList) {
            mHandler.post {
                downloadListenerList.forEach {
                    it.downloadFail(error.code, path.dstFilePath, recordId)
                }
            }
        }
        doNestDownloadTask()
    }

    fun callbackOnStartDownload(dstFilePath: String) {
        synchronized(downloadListenerList) {
            mHandler.post {
                downloadListenerList.forEach {
                    it.startDownload(dstFilePath)
                }
            }
        }
    }

    fun callbackOnAllDownloadFinish() {
        synchronized(downloadListenerList) {
            mHandler.post {
                downloadListenerList.forEach {
                    it.allDownloadFinish()
                }
            }
        }
    }

    fun callbackOnJoinDownloadList(joinedNum: Int) {
        synchronized(downloadListenerList) {
            mHandler.post {
                downloadListenerList.forEach {
                    it.joinDownloadList(joinedNum)
                }
            }
        }
    }

    fun registerGetDownloadStatusListener(listener: OSVPDownloadCallBack) {
        synchronized(downloadListenerList) { downloadListenerList.add(listener) }
    }

    fun unregisterGetDownloadStatusListener(listener: OSVPDownloadCallBack) {
        synchronized(downloadListenerList) { downloadListenerList.remove(listener) }
    }


    /**
     * Clears the running flag and the current item, then drops the head task, which is the one
     * that just ended. For example, with 2 tasks, one is removed and doDownload starts the other.
     * With 1 task, or an empty list, allDownloadFinish is posted.
     */
    private fun doNestDownloadTask() {
        val manager = OSVPDownloadManager
        manager.mIsDownloading = false
        //开始下载下一个录像，完成后使当前的下载数据为null
        manager.downloadData = null
        if (manager.mDownloadingTask.size > 0) {
            manager.mDownloadingTask.removeAt(0)
        }
        if (manager.mDownloadingTask.size > 0) {
            OSVPDownloadManager.doDownload()
        } else {
            //全部下载完毕
            callbackOnAllDownloadFinish()
        }
    }


    /**
     * 下载结束，存入到文件下载表格
     */
    private fun insertDb(
        downVideoPath: String,
        thumbnailsPath: String,
        selectedStartMillis: Long,
        selectedEndMillis: Long
    ) {
        val download = OSVPDownloadManager
        val resource = download.mPlayResource
        // Storage type 2 saves a cloud download record and any other value a local one. Nothing is
        // saved or updated while mPlayResource is null.
        if (download.mStorageType == 2 && resource != null) {
            resource.saveCloudDownLoadInfo(
                resource.id,
                resource.deviceSerial,
                resource.channelNo,
                downVideoPath,
                selectedStartMillis, selectedEndMillis,
                thumbnailsPath
            )
        } else if (download.mStorageType != 2 && resource != null) {
            resource.saveLocalDownLoadInfo(
                resource.id,
                resource.deviceSerial,
                resource.channelNo,
                downVideoPath,
                selectedStartMillis, selectedEndMillis,
                thumbnailsPath
            )
        }
        //修改录像列表里面对应的项为已经下载
        resource?.updateRecordOrDownloadFinish(downVideoPath, true)
    }
}

/*
 * Starts clip downloads as shared flows and keeps each one in an in-memory queue keyed by an MD5
 * task id. Each time a task is added, one combined collector over all queued tasks is restarted,
 * and it re-emits the array of their latest states on a shared flow for observers. A task leaves
 * the queue when its flow completes. Cache paths for clip videos and covers are built from the
 * clip's uid and clip index.
 */
package hik.common.os.videoplayer.biz.download

import app.core.AppUtils2
import com.blankj.utilcode.util.EncryptUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.videoplayer.view.timelapse.CloudPlayParam
import hik.common.os.videoplayer.view.timelapse.LocalPlayParam
import hik.common.os.videoplayer.view.timelapse.PlayParam
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.shareIn

object OSVPDownloadMgr {

    private const val TAG = "OSVPDownloadMgr"

    // 下载结果存放路径
    private const val TIMELAPSE_DIR = "/timelapse"

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val localDownloader = LocalRecordDownloader()

    // UI上显示的区分多个同时下载的任务
    private val downloadQueue =  linkedMapOf<String, DownloadTaskInfo>()

    // 维护多个下载的状态，用于供外部获取所有的下载状态
    private val sharedFlow = MutableSharedFlow<Array<DownloadState>>()

    /**
     * Only the newest combining coroutine is kept, so at most one collector forwards states.
     */
    private var combineJob: Job? = null

    /**
     * 所有下载任务的状态
     */
    val allDownloadTask: Flow<Array<DownloadState>>
        get() = sharedFlow

    /**
     * 持有相关 Task 信息
     */
    data class DownloadTaskInfo(
        val id: String,
        val task: Flow<DownloadState>
    ) {
        var downloadState: DownloadState? = null // Task 当前状态
    }

    /**
     * 加入到下载列表
     */
    private fun addToQueue(playParam: PlayParam, task: Flow<DownloadState>) {
        val id = genDownloadTaskId(playParam)
        downloadQueue[id] = DownloadTaskInfo(id, task)
        // The old combination is cancelled because combine takes a fixed list of flows, so adding
        // a task means building it again over all current tasks.
        combineJob?.cancel()
        combineJob = coroutineScope.launch {
            // Combine emits only after every queued task has emitted at least once. Array order
            // follows the map's insertion order.
            val combineFlow = combine(downloadQueue.values.map { it.task }) { stateArray ->
                stateArray
            }
            combineFlow.cancellable().flowOn(Dispatchers.IO).collect {
                // 在collect的地方不断往另一个 flow emit 值
                sharedFlow.emit(it)
            }
        }

    }

    /**
     * 下载完成后从队列中删除
     */
    private fun removeFromQueue(playParam: PlayParam) {
        downloadQueue.remove(genDownloadTaskId(playParam))
    }

    /**
     * 下载云录像文件 or 本地录像回放片段文件
     */
    fun downloadLocalRecord(playParam: PlayParam): Flow<DownloadState> {
        // Index 0 is used, so a CloudPlayParam takes its first video's index.
        playParam.localCachePath = getFileName(playParam, 0)
        val taskId = genDownloadTaskId(playParam)
        // The count only covers tasks still in the queue. With five queued, a sixth call returns a
        // flow that emits one Failed state and is never queued.
        if (downloadQueue.size >= 5) {
            // 限制5个任务
            return flow {
                emit(DownloadState.Failed(taskId, ErrorEntity("CustomErr001")))
            }
        }

        return localDownloader
            .downloadTimelapseRecord(taskId, playParam)
            .flowOn(Dispatchers.IO)
            .catch {
                // SDK errors keep their code, and any other error uses its message.
                emit(DownloadState.Failed(taskId, if (it is PlayerSDKException) ErrorEntity(it.code) else ErrorEntity(it.message)))
            }.onCompletion {
                removeFromQueue(playParam)
            }
            .shareIn(coroutineScope, SharingStarted.Lazily, 0)
            .also {
                addToQueue(playParam, it)
            }
    }

    /**
     * 获取下载 Task
     * @return 如果 task 不存在，返回 null
     */
    fun getDownloadTask(playParam: PlayParam): Flow<DownloadState>? {
        return getTaskInfo(playParam)?.task
    }

    fun getTaskInfo(playParam: PlayParam): DownloadTaskInfo? {
        val taskId = genDownloadTaskId(playParam)
        return downloadQueue[taskId]
    }

    /**
     * 根据播放片段信息，生成 Task Id
     */
    fun genDownloadTaskId(playParam: PlayParam): String {
        // The same resource, schedule, type and time range always give the same id, so a repeat
        // download replaces the earlier queue entry.
        return EncryptUtils.encryptMD5ToString("${playParam.playResource.id}_${playParam.scheduleId}_${playParam.type}_${playParam.startTime} - ${playParam.endTime}")
    }

    /**
     * 本地化片段缓存文件路径
     */
    fun getFileName(playParam: PlayParam, index: Int): String {
        val uid = playParam.getUid()
        val clipId = when (playParam) {
            is LocalPlayParam -> 0
            is CloudPlayParam -> playParam.videoList[index].index
        }
        // With the SD card disabled or no external cache dir, the prefix is empty. For example,
        // uid "abc" with a LocalPlayParam gives "/timelapse/abc/0.mp4".
        return (if (AppUtils2.isSdCardEnabled()) {
            AppUtils2.getApp().externalCacheDir?.absolutePath
        } else {
            ""
        }).orEmpty() + "$TIMELAPSE_DIR/$uid/$clipId.mp4"
    }

    /**
     * 本地化片段缩略图文件路径
     */
    fun getCoverName(playParam: PlayParam, index: Int): String {
        val uid = playParam.getUid()
        val clipId = when (playParam) {
            is LocalPlayParam -> 0
            is CloudPlayParam -> playParam.videoList[index].index
        }
        val cachePath = if (AppUtils2.isSdCardEnabled()) {
            AppUtils2.getApp().externalCacheDir?.absolutePath
        } else {
            ""
        }.orEmpty()
        // This is the same path as getFileName, with a .jpg extension in place of .mp4.
        return "$cachePath$TIMELAPSE_DIR/$uid/$clipId.jpg"
    }
}

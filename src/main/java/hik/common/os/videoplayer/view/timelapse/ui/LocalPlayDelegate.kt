/*
 * Plays a locally cached recording through the player SDK, downloading it first when the cache
 * file is missing or empty. startPlay saves the views and parameters. It then either builds a file
 * player on the IO scope or calls startDownload, whose Finished state calls startPlay again. The
 * SDK reports back through the listener methods: message 301 starts progress polling on the main
 * handler, and 302 reports the finish. Progress is per-mille (0 to 1000) both in onPlayProgress
 * and in seek. onDestroy tears the player down and cancels the scope, so this delegate cannot play
 * again afterwards.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import android.os.Handler
import android.os.Looper

import app.core.AppUtils2
import kotlinx.coroutines.SupervisorJob

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IFilePlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.LocalFilePlayListener
import hik.common.os.playersdk.param.FilePlayerParam
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.biz.download.DownloadState
import hik.common.os.videoplayer.biz.download.OSVPDownloadMgr
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.timelapse.PlayParam

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 本地录像缓存及播放
 *
 */
class LocalPlayDelegate(
    val callback: IPlayCallback
) : ILocalPlayDelegate, LocalFilePlayListener {

    companion object {
        const val TAG = "LocalPlayDelegate"

        const val MSG_PACKET_PLAY_PREPARE = 1

        const val MSG_PACKET_PLAY_START = 2

        const val MSG_START_DOWNLOAD = 1

        const val MSG_PLAY_START_PARAM = "current_time"

        const val DOWNLOAD_FAILED = -1

        const val DOWNLOAD_INIT = 0

        const val DOWNLOAD_IN_PROGRESS = 1

        const val DOWNLOAD_SUCCESS = 2

        const val DOWNLOAD_NOT_EXIST = 3
    }

    private var filePlayer: IFilePlayer? = null
    /**
     * SupervisorJob keeps one failing launch from cancelling the others. Once onDestroy cancels
     * this scope, every later launch here is skipped.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Polling runs on the main looper, so callback.onPlayProgress is delivered on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance lets onDestroy remove exactly the callback that
     * updatePlayProgress posted.
     */
    private val progressRunnable = Runnable{
        updatePlayProgress()
    }

    /**
     * These saved values let startDownload and didReceivedMessage work without parameters, and
     * both return early while they are null.
     */
    private var curPlayViews: Array<PlayView>? =null
    private var curPlayParam: PlayParam? = null
    private var curThumbPath: String? = null

    override fun startPlay(playViews: Array<PlayView>, playParam: PlayParam) {
        curPlayViews = playViews
        curPlayParam = playParam

        val file = File(playParam.localCachePath ?: "")
        // A zero-length file counts as absent, so an empty cache entry triggers a download instead
        // of playback.
        if (file.exists() && file.length() > 0) {
            coroutineScope.launch {
                val param = FilePlayerParam(playParam.localCachePath ?: "", playViews)
                // Passing this delegate as the listener routes SDK events into didReceivedMessage
                // and didPlayFail.
                this@LocalPlayDelegate.filePlayer = PlayerSDK.createFilePlayer(param, this@LocalPlayDelegate)
                filePlayer?.startPlay(playParam.secretKey)
                filePlayer?.openPlaySound()
            }
        } else {
            startDownload()
        }
    }

    private fun startDownload() {
        // startDownload only does work after startPlay has set both fields.
        val playViews = curPlayViews ?: return
        val playParam = curPlayParam ?: return
        coroutineScope.launch {
            OSVPDownloadMgr.downloadLocalRecord(playParam).collect {
                launch(Dispatchers.Main) {
                    // Each state is handled on Main. Finished re-enters startPlay, which now finds
                    // a non-empty cache file and plays it.
                    when (it) {
                        is DownloadState.Downloading -> callback.onDownloadProgress(
                            it.info.progress, 0f)
                        is DownloadState.Finished -> startPlay(playViews, playParam)
                        is DownloadState.Failed -> {}
                    }
                }
            }
        }
    }


    override fun pauseOrResume(pause: Boolean) {
        if (pause) {
            filePlayer?.pause()
        } else {
            filePlayer?.resume()
        }
    }

    override fun seek(totalProgress: Int) {
        filePlayer?.apply {
            // totalProgress is per-mille. For example, a file time of 60000 with progress 250
            // gives 60000 * 250 / 1000 = 15000.
            seek(getFileTime() * totalProgress / 1000)
        }
    }

    override fun onDestroy() {
        // After filePlayer is set to null, the safe calls in the other methods do nothing.
        filePlayer?.stopPlay()
        filePlayer?.recycle()
        filePlayer = null
        handler.removeCallbacks(progressRunnable)
        try {
            coroutineScope.cancel()
        } catch (tr: Throwable) {
        }
    }

    override fun stopPlay() {
        filePlayer?.stopPlay()
    }

    override fun capture(filePath: String, callback: () -> Unit) {
        coroutineScope.launch {
            val res = filePlayer?.capturePicture(filePath)
            val thumb = File(filePath)
            // The callback runs only when capture reports true and wrote a non-empty file.
            if (res == true && thumb.length() > 0) {
                launch(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }

    override fun getFreeDiskSpace(player: IPlayer): Long {
        return AppUtils2.getFreeDiskSpace()
    }

    override fun getRecordNewFilePath(player: IPlayer): String {
        return ""
    }

    override fun onCaptureOnStop(filePath: String) {
        super.onCaptureOnStop(filePath)
        // The path handed over by the SDK is reported as the finished playback's thumbnail.
        callback.onPlayFinish(filePath, true)
    }

    override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
        val playParam = curPlayParam ?: return
        // 301 means playback started and 302 means it finished, as the inline comments say. Other
        // codes are ignored.
        when (messageCode) {
            // play started
            301 -> {
                LogUtils.d(TAG, "start play success")
                callback.onPlayStart(true)
                curThumbPath = OSVPDownloadMgr.getCoverName(playParam, 0)
                // The lambda reads curThumbPath at the moment of capture, not at the moment it is
                // set here.
                player.setCaptureOnStop { curThumbPath }
                // This first tick starts the loop, because each update posts the next one.
                updatePlayProgress()
            }
            // play finished
            302 -> {
                callback.onPlayFinish(curThumbPath ?: "", true)
            }
        }
    }

    private fun updatePlayProgress() {
        val playerInstance = filePlayer ?: return
        val totalTime = playerInstance.getFileTime()
        if (totalTime > 0) {
            // For example, play time 30000 of 120000 gives 250. Polling stops when the file time
            // is 0 or filePlayer is null.
            val progress = playerInstance.getPlayTime().toDouble() / totalTime * 1000
            callback.onPlayProgress(progress.toInt())
            handler.postDelayed(progressRunnable, 500)
        }
    }

    override fun didOperateFail(player: IPlayer, operateType: Int, error: ErrorEntity) {
        LogUtils.e(TAG, "play operation failed, type: $operateType, reason: $error")
    }

    /**
     * Only this failure path is forwarded to the callback, while didOperateFail only logs.
     */
    override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
        LogUtils.e(TAG, "play failed, reason: $error")
        callback.onPlayFailed(error)
    }

    override fun download(): Flow<DownloadState> {
        return flow { }
    }
}

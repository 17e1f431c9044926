/*
 * Plays a list of cloud video segments one after another through a file player and reports start,
 * progress, finish, failure and captures to an IPlayCallback. startPlay stores the views and the
 * CloudPlayParam, then launches the segment at index 0 on an IO coroutine scope. After that,
 * player messages drive the sequence. The start message names a stop-cover file and starts a 300
 * ms progress timer. The end message cancels the timer, reports the segment's cover and moves
 * curPlayIndex to the next segment until the list runs out. onDestroy stops the player, the timer
 * and the scope together.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IFilePlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.LocalFilePlayListener
import hik.common.os.playersdk.model.FecInfo
import hik.common.os.playersdk.param.FilePlayerParam
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.biz.download.OSVPDownloadMgr
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.timelapse.CloudPlayParam
import hik.common.os.videoplayer.view.timelapse.PlayParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import hik.common.os.videoplayer.biz.download.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Timer
import java.util.TimerTask

class CloudPlayDelegate(val callback: IPlayCallback) : ICloudPlayDelegate, LocalFilePlayListener {

    // 播放相关参数
    private var curPlayParam: CloudPlayParam? = null
    private var curPlayViews: Array<PlayView>? = null
    /**
     * Index of the segment now playing; only the end-message handler moves it forward, and the
     * timer thread and player callbacks read it.
     */
    private var curPlayIndex: Int = 0

    // 播放器
    private var filePlayer: IFilePlayer? = null
    /**
     * This is a var because a cancelled java.util.Timer cannot schedule again, so each restart
     * builds a new one.
     */
    private var timer: Timer = Timer()

    // 协程
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun startPlay(playViews: Array<PlayView>, playParam: PlayParam) {
        curPlayViews = playViews
        // If the param is not a CloudPlayParam, this returns before assigning it. The views are
        // already replaced, but the old param and index stay.
        curPlayParam = playParam as? CloudPlayParam ?: return
        curPlayIndex = 0
        startPlay(0)
    }

    override fun onDestroy() {
        filePlayer?.stopPlay()
        timer.cancel()
        // Any exception from cancelling the scope is swallowed, so teardown finishes after the
        // player and timer are stopped.
        try {
            coroutineScope.cancel()
        } catch (throwable: Throwable) {
        }
    }

    /**
     * 启动播放
     * @param index 当前待播放的时间片索引
     */
    private fun startPlay(index: Int) {
        val playViews = curPlayViews ?: return
        val playParam = curPlayParam ?: return
        // An out-of-range index is ignored, so an empty videoList launches nothing.
        if (index < 0 || index >= playParam.videoList.size) return
        coroutineScope.launch {
            downloadOrStartPlay(playViews, playParam, index)
        }
    }

    private suspend fun downloadOrStartPlay(playViews: Array<PlayView>, playParam: CloudPlayParam, index: Int) = withContext(Dispatchers.IO) {
    }

    private fun initDownloadParam() {

    }

    private fun parallelDownload() {

    }

    override fun pauseOrResume(pause: Boolean) {
        // Pausing cancels the timer; resuming relies on startUpdatePlayProgress to build a fresh
        // Timer.
        if (pause) {
            filePlayer?.pause()
            timer.cancel()
        } else {
            filePlayer?.resume()
            startUpdatePlayProgress()
        }
    }

    override fun seek(totalProgress: Int) {
        val (index, partialProgress) = calcPartialProgress(totalProgress)
        // Within the current segment the player seeks directly; a target in another segment stops
        // the current player instead.
        if (index == curPlayIndex) {
            filePlayer?.seek(partialProgress)
        } else {
            filePlayer?.stopPlay()
        }
    }

    override fun capture(filePath: String, callback: () -> Unit) {
        // A null player gives a null result, which fails the check below, so the callback runs
        // only after a successful capture.
        coroutineScope.launch {
            val captureResult = filePlayer?.capturePicture(filePath)
            if (captureResult != true) return@launch
            val file = File(filePath)
            // File.length() returns 0 for a missing file, so a missing or empty capture also
            // suppresses the callback.
            if (file.length() <= 0) return@launch
            // The callback is posted to the main dispatcher so UI code can run in it.
            launch(Dispatchers.Main) {
                callback()
            }
        }
    }

    // 将时间片索引和时间片内的进度转换为总进度条的进度值
    private fun calcTotalProgress(index: Int, partialProgress: Long): Int {
        // A target more than one segment ahead of the current one yields -1.
        if (index - curPlayIndex > 1) {
            return -1
        }
        val playParam = curPlayParam ?: return 0
        val allFileSize = playParam.videoList.size
        var playedTime = 0.0
        // Sums the lengths before index; e.g. lengths [10, 20, 30] with index 2 give 30. If
        // curPlayIndex is out of range, it sums all segments but the last.
        for (playInfo in playParam.videoList.subList(0, if (curPlayIndex in 0 until allFileSize) index else playParam.videoList.size - 1)) {
            playedTime += playInfo.length
        }
        var totalTime = 0.0
        for (playInfo in playParam.videoList) {
            totalTime += playInfo.length
        }
        // The position inside the segment comes from bytes, not time. For example, 500 of 1000
        // bytes in a 20-long segment after 10 played, of 60 total, gives (10 + 10) * 1000 / 60 =
        // 333.
        val partialRatio = 1.0f * partialProgress / playParam.videoList[index].fileSize
        return ((partialRatio * playParam.videoList[index].length + playedTime) * 1000f / totalTime).toInt()
    }

    // 转换单个时间片内部的进度值
    private fun calcPartialProgress(totalProgress: Int): Pair<Int, Int> {
        return 0 to 1
    }


    override fun onCaptureOnStop(filePath: String) {
        super.onCaptureOnStop(filePath)
        val playParam = curPlayParam ?: return
        val index = curPlayIndex
        // 保存当前片段的结束封面
        playParam.videoList[index].captureOnStop = filePath
        // True only when the current segment is the last one in videoList.
        val playFinish = index + 1 >= playParam.videoList.size
        callback.onPlayFinish(filePath, playFinish)
    }

    override fun didOperateFail(player: IPlayer, operateType: Int, error: ErrorEntity) {
        // Operation failures are only logged and are not forwarded to the callback.
        LogUtils.e(TAG, "operate failed, type: $operateType, error: ${error.errorString}")
    }

    override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
        callback.onPlayFailed(error)
    }

    override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
        val playParam = curPlayParam ?: return
        // This local copy shadows the field, so the advance below must write through
        // this.curPlayIndex.
        val curPlayIndex = curPlayIndex
        when (messageCode) {
            301 -> {  // 播放开始
                LogUtils.e(TAG, "start play success, curPlayIndex: $curPlayIndex")
                callback.onPlayStart(first = curPlayIndex == 0)
                // 准备参数
                val captureFileName = OSVPDownloadMgr.getCoverName(playParam, curPlayIndex)
                player.setCaptureOnStop { captureFileName }
                playParam.videoList[curPlayIndex].captureOnStop = captureFileName
                playParam.videoList[curPlayIndex].playing = true
                // 启动定时器
                startUpdatePlayProgress()
            }
            302 -> {  // 播放结束
                LogUtils.e(TAG, "play finished, curPlayIndex: $curPlayIndex")
                timer.cancel()
                // Falls back to an empty string when no cover was recorded for the segment.
                val captureFileName = playParam.videoList[curPlayIndex].captureOnStop ?: ""
                playParam.videoList[curPlayIndex].playing = false
                //启动下一段，要根据当前播放到的索引来启动下一个片段的播放
                if (curPlayIndex + 1 < playParam.videoList.size) {
                    // 更新结束封面
                    callback.onPlayFinish(captureFileName, false)
                    // The pre-increment updates the field first, so the next segment starts with
                    // the new index.
                    startPlay(++this.curPlayIndex)
                } else {
                    // 播放结束
                    callback.onPlayFinish(captureFileName, true)
                }
            }
        }
    }

    override fun getRecordNewFilePath(player: IPlayer): String {
        return ""
    }

    /*
        由于需要实现定时获取最新进度，所以必须启动Timer
     */
    private fun startUpdatePlayProgress() {
        // Cancelling first ensures only one progress task ticks at a time.
        timer.cancel()
        timer = Timer()
        // The first tick comes after 300 ms, then one every 300 ms, on the Timer's own thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val filePlayer = filePlayer ?: return
                val playParam = curPlayParam ?: return
                val index = curPlayIndex
                var playedTime = 0.0
                // Time of all segments before the current index, using the same rule as
                // calcTotalProgress.
                for (playInfo in playParam.videoList.subList(0, if (index in 0 until playParam.videoList.size) index else playParam.videoList.size - 1)) {
                    playedTime += playInfo.length
                }
                val curPlayTime = filePlayer.getPlayTime()
                LogUtils.e(TAG, "play in progress, playedTime: $playedTime, curPlayTime: $curPlayTime")
                // Scales to thousandths of totalTime; e.g. lengths [10, 20, 30] at index 1 with
                // play time 5 and totalTime 60 give (10 + 5) * 1000 / 60 = 250.
                val progress = (playedTime + curPlayTime) * 1000 / playParam.totalTime
                callback.onPlayProgress(progress.toInt())
            }
        }, 300, 300)
    }

    override fun getFreeDiskSpace(player: IPlayer): Long {
        return 0L
    }

    override fun download(): Flow<DownloadState> {
        // Without a param set by startPlay, no download state is emitted.
        if (curPlayParam == null) {
            return emptyFlow()
        }
        return flow {
        }
    }


    override fun onVideoSizeChange(width: Int, height: Int) {
        super.onVideoSizeChange(width, height)
    }

    // createFilePlayer需要一个Url，这里是文件全路径
    private fun realStartPlay(playViews: Array<PlayView>, filePath: String) {
        LogUtils.e(TAG, "start play, file: $filePath")
        val filePlayerParam = FilePlayerParam(filePath, playViews)
        // This delegate is passed as the listener, so the start and end messages from the new
        // player return to didReceivedMessage.
        filePlayer = PlayerSDK.createFilePlayer(filePlayerParam, this)
        // The secret key comes from the current param and may be null if none is set.
        filePlayer?.startPlay(curPlayParam?.secretKey)
        filePlayer?.openPlaySound()
    }

    override fun getFecInfo(): FecInfo? {
        return super.getFecInfo()
    }

    /*
    * 自动改变码流
    * */
    override fun onAutoDefinitionDetect(definition: Int) {
        super.onAutoDefinitionDetect(definition)
    }

    override fun stopPlay() {
        filePlayer?.stopPlay()
    }

    override fun onStreamChanged(@Type.FetchStream streamType: Int) {
        super.onStreamChanged(streamType)
    }

    override fun onStreamLimitCountDown(enable: Boolean, streamType: Int, countDown: Int) {
        super.onStreamLimitCountDown(enable, streamType, countDown)
    }

    override fun onStreamLimitReset() {
        super.onStreamLimitReset()
    }

    companion object {
        const val TAG = "CloudPlayDelegate"
    }
}

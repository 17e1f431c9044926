/*
 * Backs the record download screen and coordinates three independent jobs: device playback of the
 * selected time range, a timeline of records and marks, and a background download of four six-hour
 * synopsis video files for the day. Device playback callbacks drive the view, a thumbnail capture
 * and an OSD time poll, and the first successful playback can release a deferred download.
 * Downloads run one at a time through a main-thread handler; each finished file gets a frame index
 * built on an IO coroutine into frameCache. Time bar scrolling then picks the synopsis file
 * covering the scrolled time and feeds single packets to a packet player on a dedicated handler
 * thread.
 */
package hik.common.os.videoplayer.view.download.presenter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.annotation.WorkerThread

import app.core.AppUtils2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import io.reactivex.Observable

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.frameworkbase.mvp.BasePresenter
import hik.common.os.playersdk.IDeviceDownloader
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IDownloader
import hik.common.os.playersdk.IPacketPlayer
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.PacketPlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.view.PlayView
import hik.common.os.timebar.ITimeBarMark
import hik.common.os.timebar.ITimeBarSegment
import hik.common.os.timebar.MarkRect
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.OSVPConstant
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.model.OSVPDownloadFileSegment
import hik.common.os.videoplayer.model.OSVPDownloadSegment
import hik.common.os.videoplayer.model.OSVPRecordEvent
import hik.common.os.videoplayer.model.OSVPRecordLabel
import hik.common.os.videoplayer.model.OSVPRecordSegment
import hik.common.os.videoplayer.model.SegmentTime
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity
import hik.common.os.videoplayer.view.download.contract.RecordDownloadContract
import hik.common.os.videoplayer.view.palybackpanel.extType
import hik.common.os.videoplayer.view.palybackpanel.filterTypeToEventType
import hik.common.os.videoplayer.view.videosynopsis.BaseVideoSynopsisControl.OSVPPacketInfo
import hik.common.os.videoplayer.view.videosynopsis.BaseVideoSynopsisControl.VideoSynopsis

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Construction builds the playback parameters from playResource or playbackInfo at once, so both
 * must already hold the camera or connection details. attachView must run before any synopsis
 * work, because it fills the download queue.
 */
class OSVPRecordDownloadPresenter constructor(private val playResource: IOSVPPlayResource? = null, private val clientType: String, private var mediaData: OSVPMediaData? = null, private val playbackInfo: IOSVPPlaybackInfo? = null, playView: PlayView, playSynopsisView: PlayView) : BasePresenter<RecordDownloadContract.IView>(), RecordDownloadContract.IPresenter {

    internal val TAG = "OSVPRecordDownloadPresenter"
    /**
     * 利用协程执行异步操作，合并时间轴等
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Both lists are rebuilt by getFilterRecords from the activity's static record lists.
     * cacheFiles feeds the marks and the filtered segments, and allFiles feeds the full background
     * segments.
     */
    private var cacheFiles: ArrayList<RecordFile> = ArrayList()
    private var allFiles: ArrayList<RecordFile> = ArrayList()

    /**
     * A new player is created for each fresh start in startPlayback; pause and resume reuse it.
     */
    private var playbackPlayer: IDevicePlaybackPlayer? = null
    /**
     * Set true only by the start messages in the listener and cleared by the finish message or
     * stopPlayback; isPlaying reports it.
     */
    private var playing = false
    private val playbackListener = object : PlaybackListener {

        // Stopping the OSD poll here freezes the displayed time at its last value instead of
        // polling a failed player.
        override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
            mView?.handlePlaybackFail(error)
            osdTimerTask.stop()
        }

        override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
            when (messageCode) {
                // 播放结束
                202 -> {
                    playing = false
                    stopPlayback()
                    mView?.handlePlaybackFinish()
                }
                // 开始播放
                201,
                204 -> {
                    playing = true
                    mView?.setFrontCoverBitmap(null)
                    mView?.handlePlaybackSuccess()
                    // Captures the first frame into the thumbnail file without showing it.
                    showCoverBackground(true, false, true)
                    osdTimerTask.start()
                    // Releases a download that initDownloadQueue deferred, so that download begins
                    // only after a successful playback.
                    checkSynopsisDownload()
                }
            }
        }

        override fun didOperateFail(player: IPlayer, operateType: Int, error: ErrorEntity) {

        }

        override fun getNextIPPlaybackFragment(player: IPlayer): RecordFile? {
            return null
        }

        override fun getFreeDiskSpace(player: IPlayer): Long {
            return AppUtils2.getFreeDiskSpace()
        }

        override fun getRecordNewFilePath(player: IPlayer): String {
            return ""
        }

    }
    /**
     * Stays null when neither the resource nor playbackInfo yields parameters, and startPlayback
     * dereferences it with !!.
     */
    private var playParam: PlayerParam? = null
    /**
     * Holds the day's four synopsis windows. List order is the download priority, changed by
     * resortDownloadOrder and by failures moving to the tail, and startDownload always takes the
     * first window not yet downloaded.
     */
    private val downloadQueue = mutableListOf<VideoSynopsis>()
    /**
     * Files here outlive the screen, so a window whose file already exists counts as downloaded
     * without contacting the device.
     */
    private val videoCachePath = PathUtils.getInternalAppCachePath() + "/video_synopsis"
    /**
     * Points at the window last handed to the downloader; the failure callback acts on it.
     */
    private var curDownloadVS: VideoSynopsis? = null
    /**
     * Points at the window that the time bar position currently falls in; stopPlaySv and a scroll
     * outside its range replace it.
     */
    private var curPlayVS: VideoSynopsis? = null
    /**
     * Written by frameAnalysis coroutines on IO and read by playPrepare on the play thread, so
     * every access locks on this map.
     */
    internal val frameCache = hashMapOf<VideoSynopsis, List<OSVPPacketInfo>>()

    /**
     * Created lazily by startPlaySv on the first playable scroll and torn down by stopPlaySv; all
     * packet decoding and file reads run on this thread.
     */
    private var playThread: HandlerThread? = null
    private var playHandler: Handler? = null
    private var player: IPacketPlayer? = null

    /**
     * The open file, its input stream and its frame list for the window being played. playPrepare
     * sets them and playStart reads the next packet through them.
     */
    private var curFile: File? = null
    private var curFis: FileInputStream? = null
    private var curFrames: List<OSVPPacketInfo>? = null

    /**
     * Device and camera info from the play resource take precedence; only when either is missing
     * does playbackInfo decide between the P2P and the IP parameter form. With neither source
     * available, playParam stays null.
     */
    private fun initPlaybackParam(playbackInfo: IOSVPPlaybackInfo?, playView: PlayView) {
        val cameraInfo = playResource?.getPlayDeviceInfo(2)
        val cameraTripodCameraInfo = playResource?.getPlayCameraInfo(2)
        if (null != cameraInfo && null != cameraTripodCameraInfo) {
            playParam = OblatixDevicePlayerParam(Pair(cameraInfo, cameraTripodCameraInfo), arrayOf(playView))
        } else if (playbackInfo != null) {
            val deviceSerial = playbackInfo.deviceSerial
            // Stream mode 1 requires P2P playback info and any other mode requires IP info; a
            // mismatch throws ClassCastException at the cast.
            if (playbackInfo.playerStreamMode == 1) {
                playParam = OblatixDevicePlayerParam(deviceSerial
                        ?: "", (playbackInfo as IOSVPP2PPlaybackInfo).channelNo, arrayOf(playView), playbackInfo.accountInfo, null)
            } else {
                playbackInfo as IOSVPIPPlaybackInfo
                val ipAddress = playbackInfo.ipAddress
                val ipPort = playbackInfo.ipPort
                val userName = playbackInfo.userName
                val pass = playbackInfo.pass
                val channelNo = playbackInfo.channelNo
                playParam = OblatixIPDevicePlayerParam(ipAddress, ipPort, userName, pass, channelNo, arrayOf(playView), 0)
            }
        }
    }

    private var downloader: IDeviceDownloader? = null
    /**
     * Set when the verify code check fails in initDownloadQueue; checkSynopsisDownload turns it
     * into a download start once playback succeeds.
     */
    private var downloadWhenPlay = false
    /**
     * Results arrive per download request. A failure acts on curDownloadVS, while a success looks
     * up its window by destination path.
     */
    private val downloadListener = object : DownloadListener {
        override fun onFail(downloader: IDownloader, error: ErrorEntity, path: DownloadPath) {
            LogUtils.e(TAG, "${curDownloadVS?.fileName} download failed errorCode = ${error.code}")
            curDownloadVS?.let {
                it.downloadEnd = System.currentTimeMillis()
                LogUtils.d(TAG, "${it.fileName} download failed, cost ${it.downloadTime}ms")
                // -1: 下载失败，移到队尾
                it.downloadStatus = -1
                // Removing and re-adding moves the failed window to the end of the queue, so the
                // windows never tried come first in startDownload's scan.
                downloadQueue.remove(it)
                downloadQueue.add(it)
                // 0: 未下载
                if (downloadQueue.any { vs -> vs.downloadStatus == 0 }) {
                    handler.sendEmptyMessage(1)
                }
                it.retries++
                if (it.retries == 0) {
                    val playResource = playResource ?: return
                    val start = OSVPTimeUtils.format(it.start)
                    val end = OSVPTimeUtils.format(it.end)
                    VideoAnalytics.logEvent("playback_timelapse_download_failed", mapOf("timelapse_deviceSerial" to playResource.deviceSerial, "timelapse_time" to "$start-$end", "timelapse_errorCode" to error.code))
                }
            }
        }

        override fun onProgress(downloader: IDownloader, progress: Int, path: DownloadPath) {

        }

        override fun onSuccess(downloader: IDownloader, path: DownloadPath) {
            LogUtils.e(TAG, "${curDownloadVS?.fileName} download successed ")
            // A success whose path matches no queued window changes nothing.
            val findObj = downloadQueue.find { vs -> vs.fileFullPath == path.dstFilePath }
            findObj?.run { handleDownloadSuccess(this) }
        }

    }

    /**
     * All download starts go through this main-looper handler as message 1, so startDownload runs
     * on the main thread regardless of which callback asked for it.
     */
    private val handler = InnerHandler(this)
    private var curTime = OSVPRecordDownloadActivity.currentTimeMillis

    /**
     * Lazy, so no Rx objects exist until playback first starts or stops.
     */
    private val osdTimerTask by lazy { OSDTimerTask() }

    init {
        initPlaybackParam(playbackInfo, playView)
    }

    fun getClientType() = clientType

    fun getCoroutineScope() = coroutineScope

    fun getMediaData() = mediaData

    fun setMediaData(mediaData: OSVPMediaData?) {
        this.mediaData = mediaData
    }

    fun getPlayResource() = playResource

    /**
     * Does nothing when no playback has been created yet.
     */
    override fun capturePic(path: String) {
        playbackPlayer?.capturePicture(path)
    }

    /**
     * The packet player exists only for P2P playback info and while a view is attached; otherwise
     * null comes back, prepare in playPrepare is never true, and no window gets marked prepared.
     */
    private fun createPlayer(): IPacketPlayer? {
        return if (playbackInfo is IOSVPP2PPlaybackInfo && mView != null) {
            val parmm = PacketPlayerParam(mView!!.getSynopsisView())
            PlayerSDK.createPacketPlayer(parmm)
        } else {
            null
        }
    }

    /**
     * The P2P form combines the resource's serial with the playback info's channel and account,
     * and the other form uses the resource's device and camera pair. Without either, null comes
     * back.
     */
    private fun createDownloader(): IDeviceDownloader? {
        val count = 60
        if (playbackInfo is IOSVPP2PPlaybackInfo && playResource != null) {
            val param = OblatixDeviceDownloaderParam(playResource.deviceSerial,
                    playbackInfo.channelNo, playbackInfo.accountInfo, 5, count)
            return PlayerSDK.createDeviceDownloader(param, downloadListener)
        } else {
            val playDeviceInfo = playResource?.getPlayDeviceInfo(2)
            val playCameraInfo = playResource?.getPlayCameraInfo(2)
            if (playDeviceInfo != null && playCameraInfo != null) {
                val param = OblatixDeviceDownloaderParam(Pair(playDeviceInfo, playCameraInfo), 5, count)
                return PlayerSDK.createDeviceDownloader(param, downloadListener)
            }
        }
        return null
    }

    /**
     * Runs on every playback start message but acts only once per deferral, because the flag is
     * cleared right after the request.
     */
    private fun checkSynopsisDownload() {
        if (downloadWhenPlay) {
            handler.sendEmptyMessage(1)
            LogUtils.e(TAG, "playback success, start to download")
            downloadWhenPlay = false
        }
    }

    /**
     * Message 1 prepares the player for the current window and message 2 feeds one packet for the
     * given time. A time of 0 is ignored, and Bundle.getLong returns 0 when the key is missing, so
     * messages carrying no time are dropped.
     */
    private fun startPlaySv() {
        playThread = HandlerThread("play")
        playThread?.start()
        // 1: 准备播放, 2: 开始播放
        playHandler = Handler(playThread?.looper!!) { msg ->
            when (msg.what) {
                1 -> {
                    val time = msg.data.getLong("current_time")
                    if (time != 0L) {
                        playPrepare(time)
                    }
                }
                2 -> {
                    val time = msg.data.getLong("current_time")
                    if (time != 0L) {
                        playStart(time)
                    }
                }
            }
            true
        }
    }

    /**
     * Clearing prepared on every window forces a fresh prepare after the next start.
     */
    private fun stopPlaySv() {
        downloadQueue.forEach { it.prepared = false }
        curPlayVS = null
        player?.stop()
        player?.recycle()
        player = null
        // Pending prepare and packet messages are dropped first. The stream close is then posted
        // to the play thread, so it runs there rather than during a read, and quitSafely still
        // delivers that already-due message before the looper ends.
        playHandler?.removeCallbacksAndMessages(null)
        playHandler?.post { curFis?.close() }
        playThread?.quitSafely()
        playThread = null
        playHandler = null
    }

    /**
     * Windows are half-open ranges: with windows ending and starting at 06:00, a time of exactly
     * 06:00 belongs to the later one. Null comes back when no window covers the time.
     */
    private fun getCurVideoSynopsis(time: Long): VideoSynopsis? {
        return downloadQueue.find { time >= it.start && time < it.end }
    }

    private fun getDisplayTime(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        val format: DateFormat = SimpleDateFormat("HH:mm:ss")
        calendar.timeInMillis = time
        return format.format(calendar.time)
    }

    /**
     * Launched on IO; when frameAnalysis yields null, nothing is cached and playback of that
     * window stays unavailable.
     */
    private fun frameAnalysis(videoSynopsis: VideoSynopsis) {
        coroutineScope.launch {
            val frames = videoSynopsis.frameAnalysis() ?: return@launch
            synchronized(frameCache) { frameCache[videoSynopsis] = frames }
        }
    }

    /**
     * Returns the first index above 0 whose packet time is later than the given time, and -1 for
     * an empty list or when no later packet exists. Example: packet times 0, 100, 200 with time
     * 150 give 2, and time 50 gives 1. Index 0 is never returned.
     */
    private fun calcCurrentFrame(frames: List<OSVPPacketInfo>, time: Long): Int {
        if (frames.isEmpty()) return -1
        for ((index, packInfo) in frames.withIndex()) {
            if (index > 0 && packInfo.time > time) {
                return index
            }
        }
        return -1
    }

    /**
     * Skips windows already prepared. The stream is reopened from the file start and the leading
     * packet of type 0 is read as prepare data. The old player is then replaced and prepared with
     * the resource's secret key. Only on success is the window marked prepared and a message 2
     * sent.
     */
    private fun playPrepare(time: Long) {
        val vs = curPlayVS
        if (vs == null || vs.prepared) return
        curFile = File(vs.fileFullPath)
        curFrames = synchronized(frameCache) { frameCache[vs] }
        // Returns early when the frame analysis for this window has not finished yet; a later
        // scroll retries.
        val frameIndex = calcCurrentFrame(curFrames ?: return, time)
        var iframeData = ByteArray(0)
        if (frameIndex != -1) {
            val frame = curFrames?.firstOrNull()
            // 首帧类型为0时，先读出其数据用于准备播放
            if (frame != null && frame.packetType == 0) {
                val iframeSize = frame.packetSize
                // The previous stream is closed before reopening, so only one stream per window
                // stays open. playStart later repositions this same stream through its channel.
                curFis?.close()
                curFis = curFile?.inputStream()
                try {
                    iframeData = ByteArray(iframeSize)
                    curFis?.read(iframeData, 0, iframeSize)
                } catch (e: Exception) {
                    curFis?.close()
                }
            }
            player?.run {
                stop()
                recycle()
            }
            player = createPlayer()
            // Returns without preparing when no play resource exists, leaving the window
            // unprepared.
            val secretKey = OSVPCacheMgr.getSecretKey(playResource ?: return)
            if (player?.prepare(iframeData, secretKey) == true) {
                LogUtils.d(TAG, "packet play prepare success")
                VideoAnalytics.logEvent("playback_timelapse_use")
                vs.prepared = true
                playHandler?.sendEmptyMessage(2)
            }
        }
    }

    /**
     * Seeks to the packet matching the time by adding up the sizes of all earlier packets, then
     * reads exactly that packet and hands it to the player. Any read error closes the stream, and
     * later calls then stop at the null or closed stream checks.
     */
    @WorkerThread
    private fun playStart(time: Long) {
        if (curPlayVS == null || curFile == null || curFis == null) return
        val frames = curFrames ?: return
        val frameIndex = calcCurrentFrame(frames, time)
        if (frameIndex == -1) return
        var offset = 0L
        // Example: packet sizes 1000, 200, 300 and frame index 2 give offset 1200, the byte where
        // the third packet starts.
        frames.subList(0, frameIndex).forEach { frame -> offset += frame.packetSize }
        try {
            val frame = curFrames!![frameIndex]
            val frameBuffer = ByteBuffer.allocate(frame.packetSize)
            // The channel shares its position with the stream, so this seek also moves any later
            // stream read.
            curFis?.channel?.position(offset)
            curFis?.channel?.read(frameBuffer)
            // Type 0 packets are not played here; the leading one was consumed by prepare.
            if (frame.packetType != 0) {
                LogUtils.d(TAG, "packet play index: $frameIndex")
                player?.play(frameBuffer.array())
            }
        } catch (e: Exception) {
            curFis?.close()
        }
    }

    private fun merge(files: List<RecordFile>): List<OSVPDownloadSegment> {
        val segmentsList = mutableListOf<OSVPDownloadFileSegment>()
        if (files.isNotEmpty()) {
            val segments = files.map { file ->
                val tempSegment = OSVPDownloadFileSegment()
                tempSegment.type = file.extType
                tempSegment.beginTime = Calendar.getInstance().apply { timeInMillis = file.startTime.timeInMillis }
                tempSegment.endTime = Calendar.getInstance().apply { timeInMillis = file.endTime.timeInMillis }
                return@map tempSegment
            }
            segmentsList.addAll(segments)
        }
        if (segmentsList.isNotEmpty() && segmentsList.size > 1) {
            for (i in 0 until segmentsList.size) {
                if (segmentsList[i].drawBeginTime.timeInMillis == segmentsList[i].drawEndTime.timeInMillis) {
                    segmentsList[i].drawSegment = mutableListOf()
                    continue
                }
                if (i + 1 < segmentsList.size) {
                    if (segmentsList[i + 1].drawBeginTime < segmentsList[i].drawEndTime) {
                        if (segmentsList[i + 1].drawEndTime > segmentsList[i].drawEndTime) {

                            if (segmentsList[i + 1].priority > segmentsList[i].priority) {

                                var segmentTimes = mutableListOf<SegmentTime>()
                                var segmentTime = SegmentTime()
                                var drawBeginTime = Calendar.getInstance()
                                drawBeginTime.timeInMillis = segmentsList[i].drawBeginTime.timeInMillis
                                segmentTime.drawBeginTime = drawBeginTime
                                var drawEndTime = Calendar.getInstance()
                                drawEndTime.timeInMillis = segmentsList[i + 1].drawBeginTime.timeInMillis
                                segmentTime.drawEndTime = drawEndTime
                                segmentTimes.add(segmentTime)
                                segmentsList[i].drawSegment = segmentTimes

                                segmentsList[i].drawEndTime.timeInMillis = segmentsList[i + 1].drawBeginTime.timeInMillis

                            } else {
                                var segmentTimes = mutableListOf<SegmentTime>()
                                var segmentTime = SegmentTime()
                                var drawBeginTime = Calendar.getInstance()
                                drawBeginTime.timeInMillis = segmentsList[i].drawBeginTime.timeInMillis
                                segmentTime.drawBeginTime = drawBeginTime
                                var drawEndTime = Calendar.getInstance()
                                drawEndTime.timeInMillis = segmentsList[i].drawEndTime.timeInMillis
                                segmentTime.drawEndTime = drawEndTime
                                segmentTimes.add(segmentTime)
                                segmentsList[i].drawSegment = segmentTimes

                                segmentsList[i + 1].drawBeginTime.timeInMillis = segmentsList[i].drawEndTime.timeInMillis
                            }

                        } else {
                            if (segmentsList[i + 1].priority > segmentsList[i].priority) {
                                var segmentTimes = mutableListOf<SegmentTime>()

                                var segmentTime: SegmentTime? = null
                                segmentTime = SegmentTime()
                                var drawBeginTime = Calendar.getInstance()
                                drawBeginTime.timeInMillis = segmentsList[i].drawBeginTime.timeInMillis
                                segmentTime.drawBeginTime = drawBeginTime
                                var drawEndTime = Calendar.getInstance()
                                drawEndTime.timeInMillis = segmentsList[i + 1].drawBeginTime.timeInMillis
                                segmentTime.drawEndTime = drawEndTime
                                segmentTimes.add(segmentTime)

                                segmentTime = SegmentTime()
                                drawBeginTime = Calendar.getInstance()
                                drawBeginTime.timeInMillis = segmentsList[i + 1].drawEndTime.timeInMillis
                                segmentTime.drawBeginTime = drawBeginTime
                                drawEndTime = Calendar.getInstance()
                                drawEndTime.timeInMillis = segmentsList[i].drawEndTime.timeInMillis
                                segmentTime.drawEndTime = drawEndTime
                                segmentTimes.add(segmentTime)
                                segmentsList[i].drawSegment = segmentTimes
                            } else {
                                var segmentTimes = mutableListOf<SegmentTime>()
                                var segmentTime = SegmentTime()
                                var drawBeginTime = Calendar.getInstance()
                                drawBeginTime.timeInMillis = segmentsList[i].drawBeginTime.timeInMillis
                                segmentTime.drawBeginTime = drawBeginTime
                                var drawEndTime = Calendar.getInstance()
                                drawEndTime.timeInMillis = segmentsList[i].drawEndTime.timeInMillis
                                segmentTime.drawEndTime = drawEndTime
                                segmentTimes.add(segmentTime)
                                segmentsList[i].drawSegment = segmentTimes

                                segmentsList[i + 1].drawBeginTime.timeInMillis = segmentsList[i + 1].drawEndTime.timeInMillis
                            }
                        }
                    } else {
                        var segmentTimes = mutableListOf<SegmentTime>()
                        var segmentTime = SegmentTime()
                        var drawBeginTime = Calendar.getInstance()
                        drawBeginTime.timeInMillis = segmentsList[i].drawBeginTime.timeInMillis
                        segmentTime.drawBeginTime = drawBeginTime
                        var drawEndTime = Calendar.getInstance()
                        drawEndTime.timeInMillis = segmentsList[i].drawEndTime.timeInMillis
                        segmentTime.drawEndTime = drawEndTime
                        segmentTimes.add(segmentTime)
                        segmentsList[i].drawSegment = segmentTimes
                    }

                } else {
                    var segmentTimes = mutableListOf<SegmentTime>()
                    var segmentTime = SegmentTime()
                    var drawBeginTime = Calendar.getInstance()
                    drawBeginTime.timeInMillis = segmentsList[i].drawBeginTime.timeInMillis
                    segmentTime.drawBeginTime = drawBeginTime
                    var drawEndTime = Calendar.getInstance()
                    drawEndTime.timeInMillis = segmentsList[i].drawEndTime.timeInMillis
                    segmentTime.drawEndTime = drawEndTime
                    segmentTimes.add(segmentTime)
                    segmentsList[i].drawSegment = segmentTimes
                }
            }
        } else {
            if (segmentsList.isNotEmpty()) {
                val segmentTimes = mutableListOf<SegmentTime>()
                val segmentTime = SegmentTime()
                val drawBeginTime = Calendar.getInstance()
                drawBeginTime.timeInMillis = segmentsList[0].drawBeginTime.timeInMillis
                segmentTime.drawBeginTime = drawBeginTime
                val drawEndTime = Calendar.getInstance()
                drawEndTime.timeInMillis = segmentsList[0].drawEndTime.timeInMillis
                segmentTime.drawEndTime = drawEndTime
                segmentTimes.add(segmentTime)
                segmentsList[0].drawSegment = segmentTimes
            }
        }
        val segments = mutableListOf<OSVPDownloadSegment>()
        segmentsList.forEach { fileSegment ->
            val drawSegments = fileSegment.convertToDrawSegment()
            if (!drawSegments.isNullOrEmpty()) {
                segments.addAll(drawSegments)
            }
        }
        return segments
    }

    /**
     * The capture goes to a temp file first and is copied over the thumbnail only when the capture
     * reports success and the file exists, so a failed capture keeps the previous thumbnail.
     * Exceptions are swallowed. needShow then displays whatever thumbnail is on disk.
     */
    override fun showCoverBackground(needCapture: Boolean, needShow: Boolean, isDownload: Boolean) {
        if (needCapture) {
            val tempFile = File(thumbnailPath + ".tmp")
            try {
                FileUtils.createFileByDeleteOldFile(tempFile)
                val success = playbackPlayer?.capturePicture(tempFile.absolutePath)
                if (success == true && tempFile.exists()) {
                    FileUtils.copy(tempFile, File(thumbnailPath)) { _, _ -> true }
                }
                tempFile.delete()
            } catch (e: Exception) {

            }
        }
        if (needShow) {
            mView?.setFrontCoverBitmap(thumbnailPath)
        }
    }

    /**
     * A null code is checked as an empty string. For clientType "HCP" the device info serves as
     * the identity checked, and for every other client the serial does.
     */
    override fun checkVerifyCode(verifyCode: String?) = PlayerSDK.checkDeviceSecretKey(verifyCode
            ?: "", if (clientType == "HCP") {
        playResource?.getPlayDeviceInfo(2) ?: ""
    } else {
        playResource?.deviceSerial ?: ""
    }, null, true)

    /**
     * The current thumbnail is copied to the new media entry with overwrite allowed, and only then
     * is mediaData replaced. thumbnailPath is read from mediaData, so the reverse order would copy
     * the new path onto itself.
     */
    override fun generateNewMediaPath() {
        playResource?.let {
            val thumbnailPath = thumbnailPath
            val mediaFilePath = it.getMediaFliePath(it.id, it.deviceSerial)
            if (mediaFilePath != null) {
                FileUtils.copy(File(thumbnailPath), File(mediaFilePath.thumbnailPath + ".jpg")) { _, _ -> true }
            }
            mediaData = mediaFilePath
        }
    }

    /**
     * Returns null only when there are no filtered records; an empty list means records exist but
     * none has one of the five listed types. Types 2 and 6 become labels and the rest become
     * events.
     */
    override fun getMarkList(): List<ITimeBarMark>? {
        if (cacheFiles.isEmpty()) {
            return null
        }
        val filterRes = cacheFiles.filter { it.extType == 4 || it.extType == 5 || it.extType == 7 || it.extType == 2 || it.extType == 6 }
        val markList = mutableListOf<ITimeBarMark>()
        filterRes.forEach {
            val mark = when (it.extType) {
                2, 6 -> {
                    // Type 6 maps to label type 1 and type 2 to label type 2.
                    val labelType = if (it.extType == 6) {
                        1
                    } else {
                        2
                    }
                    OSVPRecordLabel().apply {
                        this.labelType = labelType
                        beginTime = it.startTime
                        endTime = it.endTime
                    }
                }
                else -> {
                    OSVPRecordEvent().apply {
                        // When filterTypeToEventType gives null, target type 2 is used.
                        targetType = it.extType.filterTypeToEventType() ?: 2
                        beginTime = it.startTime
                        endTime = it.endTime
                    }
                }
            }
            markList.add(mark)
        }
        return markList
    }

    /**
     * Rebuilds both lists from the activity's static records. An end time of -1 keeps everything;
     * otherwise a record is kept only when it contains the whole download range. Example: record
     * 10:00–11:00 with range 10:15–10:45 is kept, while range 10:50–11:10 drops it.
     */
    private fun getFilterRecords() {
        cacheFiles.clear()
        allFiles.clear()
        val downloadingEndTimeMillis = OSVPRecordDownloadActivity.downloadingEndTimeMillis
        if (downloadingEndTimeMillis == -1L) {
            cacheFiles.addAll(OSVPRecordDownloadActivity.filteredRecords)
            allFiles.addAll(OSVPRecordDownloadActivity.allRecords)
        } else {
            val downloadingStartTimeMillis = OSVPRecordDownloadActivity.downloadingStartTimeMillis
            cacheFiles.addAll(OSVPRecordDownloadActivity.filteredRecords.filter {
                val startTime = it.startTime.timeInMillis
                val endTime = it.endTime.timeInMillis
                if (startTime <= downloadingStartTimeMillis &&
                        downloadingStartTimeMillis <= endTime &&
                        startTime <= downloadingEndTimeMillis &&
                        downloadingEndTimeMillis <= endTime) {
                    true
                } else {
                    false
                }
            })
            allFiles.addAll(OSVPRecordDownloadActivity.allRecords.filter {
                val startTime = it.startTime.timeInMillis
                val endTime = it.endTime.timeInMillis
                if (startTime <= downloadingStartTimeMillis &&
                        downloadingStartTimeMillis <= endTime &&
                        startTime <= downloadingEndTimeMillis &&
                        downloadingEndTimeMillis <= endTime) {
                    true
                } else {
                    false
                }
            })
        }
    }


    /**
     * With no player, the status comparison sees null, which differs from 0, so the view is reset
     * and stopPlayback runs.
     */
    override fun pausePlayback() {
        // 2: 播放中, 0: 未播放
        if (playbackPlayer?.playStatus == 2) {
            playbackPlayer?.pause()
            osdTimerTask.stop()
            mView?.showPause()
        } else if (playbackPlayer?.playStatus != 0) {
            mView?.showPlaybackInit()
            stopPlayback()
        }
    }

    /**
     * Returns at once for status 1 or 2, and reports error OSCVG000007 when there is no connected
     * network. A paused player resumes. Otherwise a new player is created from playParam, which
     * must be non-null, for the given range with the verify code as secret key. The loading state
     * is shown in both cases.
     */
    override fun startPlayback(verifyCode: String?, startTimeMillis: Long, endTimeMillis: Long) {
        if (playbackPlayer?.playStatus == 1 ||
                playbackPlayer?.playStatus == 2) {
            return
        }
        // 判断网络是否连接
        val conManager = AppUtils2.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val netInfo = conManager?.activeNetworkInfo
        if (!(netInfo != null && netInfo.isConnected)) {
            mView?.handlePlaybackFail(ErrorEntity("OSCVG000007"))
            return
        }
        // 3: 暂停
        if (playbackPlayer?.playStatus == 3) {
            playbackPlayer?.resume()
        } else {
            playbackPlayer = PlayerSDK.createDevicePlaybackPlayer(playParam!!, playbackListener)
            val startCal = Calendar.getInstance().apply { timeInMillis = startTimeMillis }
            val endCal = Calendar.getInstance().apply { timeInMillis = endTimeMillis }
            playbackPlayer?.startPlayback(startCal, endCal, secretKey = verifyCode)
        }
        mView?.showPlaybackLoading(0)
    }

    override fun playStatus(): Int? {
        return playbackPlayer?.playStatus
    }

    override val isPlaying: Boolean get() {
        return playing
    }

    /**
     * The filtered build must run first, because it calls getFilterRecords, which also fills
     * allFiles for the second build. The callback is then posted to the main dispatcher.
     */
    override fun getTimeBarSegment(action: (segment: List<ITimeBarSegment>, cacheSegment: List<ITimeBarSegment>) -> Unit) {
        coroutineScope.launch {
            val segment = buildFilteredTimeBarSegment()
            val cacheSegment = buildAllTimeBarSegment()
            launch(Dispatchers.Main) { action(segment, cacheSegment) }
        }
    }

    /**
     * Records are sorted by start time and copied into fresh Calendars, so later edits to the
     * segments do not touch the RecordFile objects.
     */
    private suspend fun buildFilteredTimeBarSegment(): ArrayList<ITimeBarSegment> = withContext(Dispatchers.IO) {

        getFilterRecords()
        val timeBarSegmentList = ArrayList<ITimeBarSegment>()
        var tempSegmentList: MutableList<OSVPRecordSegment>? = null

        if (cacheFiles.isNotEmpty()) {
            tempSegmentList = mutableListOf()
            cacheFiles.sortedBy { it.startTime.timeInMillis }.forEach { rec ->
                val tempSegment = OSVPRecordSegment()
                tempSegment.type = rec.extType
                tempSegment.beginTime = Calendar.getInstance().apply { timeInMillis = rec.startTime.timeInMillis }
                tempSegment.endTime = Calendar.getInstance().apply { timeInMillis = rec.endTime.timeInMillis }
                tempSegmentList.add(tempSegment)
            }
        }

        if (tempSegmentList?.isNotEmpty() == true) {
            timeBarSegmentList.addAll(tempSegmentList)
        }
        timeBarSegmentList

    }

    /**
     * Reads allFiles without refreshing it and relies on buildFilteredTimeBarSegment having run
     * just before.
     */
    private suspend fun buildAllTimeBarSegment(): ArrayList<ITimeBarSegment> = withContext(Dispatchers.IO) {

        val timeBarSegmentList = ArrayList<ITimeBarSegment>()
        var tempSegmentList: MutableList<OSVPRecordSegment>? = null

        if (allFiles.isNotEmpty()) {
            tempSegmentList = mutableListOf()
            allFiles.sortedBy { it.startTime.timeInMillis }.forEach { rec ->
                val tempSegment = OSVPRecordSegment()
                tempSegment.type = rec.extType
                tempSegment.beginTime = Calendar.getInstance().apply { timeInMillis = rec.startTime.timeInMillis }
                tempSegment.endTime = Calendar.getInstance().apply { timeInMillis = rec.endTime.timeInMillis }
                tempSegmentList.add(tempSegment)
            }
        }

        if (tempSegmentList?.isNotEmpty() == true) {
            timeBarSegmentList.addAll(tempSegmentList)
        }
        timeBarSegmentList

    }

    /**
     * Clusters on IO and returns the result through the callback on the main thread.
     */
    override fun markCluster(rects: List<MarkRect>, callback: (List<MarkRect>) -> Unit) {
        coroutineScope.launch {
            val clusterMarks = markCluster(rects)
            launch(Dispatchers.Main) { callback(clusterMarks) }
        }
    }

    /**
     * x is treated as the mark's center, so each mark spans x ± width/2. Marks sorted by x are
     * swept left to right against an anchor, the first mark of the open cluster. A mark whose left
     * edge reaches the anchor's right edge merges into the cluster; otherwise the cluster closes
     * and that mark becomes the new anchor.
     */
    private fun markCluster(marks: List<MarkRect>): List<MarkRect> {
        val sortedMarks = marks.sortedBy { it.x }
        val clusterMarks = mutableListOf<MarkRect>()
        // 两个相邻的mark可以聚合在一起的距离
        var i = 0
        var tempMarkI = sortedMarks.first().mark
        var tempMarkRectI = sortedMarks.first()
        for (j in 1 until sortedMarks.size) {
            if (i >= sortedMarks.size || j >= sortedMarks.size) {
                break
            }
            val markRectI = sortedMarks[i]
            val markRectJ = sortedMarks[j]
            // Example: anchor x 10, width 8 gives right edge 14. A mark at x 20, width 8 has left
            // edge 16, and 14 < 16 starts a new cluster; at x 17 its left edge 13 joins the
            // cluster.
            if (markRectI.x + markRectI.width / 2 < markRectJ.x - markRectJ.width / 2) {
                clusterMarks.add(tempMarkRectI)
                tempMarkI = sortedMarks[j].mark
                tempMarkRectI = sortedMarks[j]
                i = j
            } else {
                tempMarkI = mergeMark(tempMarkI, markRectJ.mark)
                tempMarkRectI = mergeMarkRect(tempMarkRectI, markRectJ, tempMarkI)
            }
        }
        clusterMarks.add(tempMarkRectI)
        return clusterMarks
    }

    // 合并mark，这里做的比较简单
    private fun mergeMark(markI: ITimeBarMark, markJ: ITimeBarMark): ITimeBarMark {
        // The result always takes markI's begin and end times. With equal priority, events combine
        // through buildMergedEventMark, and a label keeps its existing clusterType or, on first
        // merge, gets clusterType 2 for label type 1 and 1 otherwise.
        return when {
            markI.priority == markJ.priority -> {
                if (markI !is OSVPRecordLabel) {
                    markI as OSVPRecordEvent
                    buildMergedEventMark(markI, markJ as OSVPRecordEvent)
                } else {
                    OSVPRecordLabel().apply {
                        beginTime = markI.beginTime
                        endTime = markI.endTime
                        if (markI.clusterType == null) {
                            labelType = markI.labelType
                            clusterType = if (markI.labelType == 1) 2 else 1
                        } else {
                            clusterType = markI.clusterType
                        }
                    }
                }
            }
            // Two events always combine by target type, whatever their priorities.
            markI is OSVPRecordEvent && markJ is OSVPRecordEvent -> buildMergedEventMark(markI, markJ)
            else -> {
                // For differing priorities, the higher-priority mark supplies the type or, when it
                // is already a cluster, its cluster type.
                val overlayMark = when (markI.priority > markJ.priority) {
                    true -> markI
                    else -> markJ
                }
                when (overlayMark) {
                    is OSVPRecordLabel -> {
                        OSVPRecordLabel().apply {
                            beginTime = markI.beginTime
                            endTime = markI.endTime
                            if (overlayMark.clusterType == null) {
                                labelType = overlayMark.labelType
                            } else {
                                clusterType = overlayMark.clusterType
                            }
                        }
                    }
                    else -> {
                        overlayMark as OSVPRecordEvent
                        OSVPRecordEvent().apply {
                            beginTime = markI.beginTime
                            endTime = markI.endTime
                            if (overlayMark.clusterType == null) {
                                targetType = overlayMark.targetType
                            } else {
                                clusterType = overlayMark.clusterType
                            }
                        }
                    }
                }
            }
        }
    }

    // 构造合并事件Mark
    private fun buildMergedEventMark(markI: OSVPRecordEvent, markJ: OSVPRecordEvent): OSVPRecordEvent {
        // The cluster type is stored alongside the preferred target type, so a later merge can
        // recover the effective type through getEffectiveEventTargetType.
        return OSVPRecordEvent().apply {
            beginTime = markI.beginTime
            endTime = markI.endTime
            targetType = getPreferredEventTargetType(markI, markJ)
            clusterType = getEventClusterType(markI, markJ)
        }
    }

    @OSVPConstant.EventTargetType
    private fun getPreferredEventTargetType(markI: OSVPRecordEvent, markJ: OSVPRecordEvent): Int {
        val markSelectI = getEffectiveEventTargetType(markI)
        val markSelectJ = getEffectiveEventTargetType(markJ)
        // Type 2 beats 3, which beats everything else; any other pair gives 5.
        return when {
            markSelectI == 2 || markSelectJ == 2 -> 2
            markSelectI == 3 || markSelectJ == 3 -> 3
            else -> 5
        }
    }

    private fun getEventClusterType(markI: OSVPRecordEvent, markJ: OSVPRecordEvent): Int {
        val markSelectI = getEffectiveEventTargetType(markI)
        val markSelectJ = getEffectiveEventTargetType(markJ)
        // Both 2 gives 7, exactly one 2 gives 8, any 3 gives 6, otherwise 9. Example: merging
        // targets 2 and 4 gives 8; merging that cluster with a 3 reads it back as 2 and stays 8.
        return when {
            markSelectI == 2 || markSelectJ == 2 -> {
                if (markSelectI == 2 && markSelectJ == 2) 7 else 8
            }
            markSelectI == 3 || markSelectJ == 3 -> 6
            else -> 9
        }
    }

    // 已聚合的事件按聚合类型换算目标类型
    @OSVPConstant.EventTargetType
    private fun getEffectiveEventTargetType(event: OSVPRecordEvent): Int =
            when (event.clusterType) {
                // Inverts getEventClusterType, so a cluster merges like the target type it was
                // built from: 7 and 8 read as 2, 6 as 3, 9 as 5.
                7, 8 -> 2
                6 -> 3
                9 -> 5
                else -> event.targetType
            }

    // 合并markRect
    private fun mergeMarkRect(rectI: MarkRect, rectJ: MarkRect, mark: ITimeBarMark): MarkRect {
        // The merged rectangle keeps rectI's position and size and carries only the new mark.
        val markX = rectI.x
        val markY = rectI.y
        val markRectI = rectI.width
        val markH = rectI.height

        return MarkRect(markX, markY, markRectI, markH, mark)
    }

    /**
     * Polls the player's OSD time every 300 ms on the Rx interval scheduler and delivers it to the
     * view on the main thread.
     */
    inner class OSDTimerTask {

        private var disposable: io.reactivex.disposables.Disposable? = null

        fun start() {
            playbackPlayer ?: return
            // Disposing any earlier subscription first keeps a repeated start from running two
            // polls.
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            disposable = Observable.interval(300L, TimeUnit.MILLISECONDS)
                    .flatMap { Observable.just(playbackPlayer!!.osdTime!!.timeInMillis) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mView?.updatePlaybackTime(it) }
        }

        fun stop() {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable?.dispose()
            }
        }

    }

    /**
     * A thumbnail is captured only while the player is playing or paused (status 2 or 3), before
     * stopPlay runs; the stored cover is shown either way.
     */
    override fun stopPlayback() {
        playing = false
        showCoverBackground(playbackPlayer?.playStatus == 2 || playbackPlayer?.playStatus == 3, true, false)
        osdTimerTask.stop()
        playbackPlayer?.stopPlay()
    }

    /**
     * True while a download entry for this resource's uuid exists in the shared window-state map.
     */
    override val isDownloading get() = downKey in OSVPWindowState.mDownLoadResource.keys

    private val downKey: String get() = playResource?.uuid() ?: ""

    private val downVideoPath: String get() = mediaData?.filePath + ".mp4"

    /**
     * Appends the image extension to the media base path that mediaData holds.
     */
    private val thumbnailPath: String get() = mediaData?.thumbnailPath + ".jpg"

    /**
     * Runs only when the resource has ability 17. It rebuilds the four six-hour windows of the
     * current day, marks windows whose files already exist as downloaded and analyzes them, then
     * starts downloading at once when the cached secret key passes the check, or defers until
     * playback succeeds.
     */
    private fun initDownloadQueue() {
        if (playResource?.getAbility(17) == true) {
            downloadQueue.clear()
            val deviceSerial = playResource?.deviceSerial
            val channelNum = playResource?.channelNo
            val time = OSVPDateUtils.getStartOfTheDay(OSVPRecordDownloadActivity.currentTimeMillis)
            val end = Calendar.getInstance()
            end.timeInMillis = time.timeInMillis
            // 将一天分为4段，每段6小时
            for (i in 0..3) {
                // Example: for window 3, start is set to 18:00 and end rolls to 00:00 of the next
                // day; the lenient Calendar carries a day of month past the last day into the next
                // month.
                time[Calendar.HOUR_OF_DAY] = i * 6
                if (i == 3) {
                    end[Calendar.DAY_OF_MONTH] = end[Calendar.DAY_OF_MONTH] + 1
                    end[Calendar.HOUR_OF_DAY] = 0
                    end[Calendar.MINUTE] = 0
                    end[Calendar.SECOND] = 0
                    end[Calendar.MILLISECOND] = 0
                } else {
                    end[Calendar.HOUR_OF_DAY] = (i + 1) * 6
                    end[Calendar.MINUTE] = 0
                    end[Calendar.SECOND] = 0
                    end[Calendar.MILLISECOND] = 0
                }
                val start = OSVPTimeUtils.format(time.timeInMillis, "yyyyMMddHHmmss")
                // <序列号>_<通道号>_<开始时间>.mp4
                val filePath = "$videoCachePath/${deviceSerial}_${channelNum}_$start.mp4"
                val vs = VideoSynopsis(i, time.timeInMillis, end.timeInMillis, filePath)
                downloadQueue.add(vs)
            }
            downloadQueue.forEach {
                if (File(it.fileFullPath).exists()) {
                    LogUtils.d(TAG, "file exist ${it.fileName}")
                    it.downloadEnd = System.currentTimeMillis()
                    it.downloadStatus = 2
                    frameAnalysis(it)
                }
            }
            playResource?.run {
                if (checkVerifyCode(OSVPCacheMgr.getSecretKey(this))) {
                    handler.sendEmptyMessage(1)
                    downloadWhenPlay = false
                    LogUtils.e(TAG, "verifycode correct start download ")
                } else {
                    downloadWhenPlay = true
                    LogUtils.e(TAG, "verifycode error, download later")
                }
            }
        }
    }

    /**
     * Only one download runs at a time. The first window not yet downloaded, in queue order, is
     * picked, failed ones included. A file found on disk goes straight through
     * handleDownloadSuccess, which chains to the next window.
     */
    fun startDownload() {
        if (downloadQueue.isEmpty() || mView == null) return
        // 1: 下载中
        if (downloadQueue.any { it.downloadStatus == 1 }) return
        // 2: 下载成功
        curDownloadVS = downloadQueue.find { it.downloadStatus != 2 }
        if (curDownloadVS == null) return

        val file = File(curDownloadVS!!.fileFullPath)
        if (file.exists()) {
            LogUtils.d(TAG, "file exist ${curDownloadVS?.fileName}")
            handleDownloadSuccess(curDownloadVS!!)
            return
        }
        curDownloadVS?.run {
            val start = Calendar.getInstance().apply { timeInMillis = this@run.start }
            val end = Calendar.getInstance().apply { timeInMillis = this@run.end }
            val path = DownloadPath(this@run.fileFullPath, null)
            // A new downloader is created for every window.
            downloader = createDownloader()
            // Returns before the start when no play resource exists, leaving the window's status
            // unchanged.
            val key = OSVPCacheMgr.getSecretKey(playResource ?: return)
            downloader?.start(start, end, key, path, 2)
            // Marking status 1 blocks further starts until this window succeeds or fails.
            this@run.downloadStatus = 1
            this@run.downloadStart = System.currentTimeMillis()
            LogUtils.d(TAG, "${this@run.fileName} start download")
        }
    }

    /**
     * Records the end time, logs analytics only for a positive duration and a positive size, marks
     * the window downloaded and starts its frame analysis, then asks for the next download.
     */
    private fun handleDownloadSuccess(vs: VideoSynopsis) {
        vs.downloadEnd = System.currentTimeMillis()
        val duration = vs.downloadTime
        LogUtils.d(TAG, "${vs.fileName} download success, cost ${vs.downloadTime}ms")
        if (duration > 0 && playResource != null) {
            val start = OSVPTimeUtils.format(vs.start)
            val end = OSVPTimeUtils.format(vs.end)
            val videoSize = FileUtils.getLength(vs.fileFullPath)
            // Negative size from FileUtils.getLength is kept as -1, so no analytics event is logged. Example:
            // 3145728 bytes gives "3.00" MB, and a 4500 ms duration is logged as "4.5".
            val sizeMB = if (videoSize < 0) -1.0 else videoSize / 1024.0 / 1024.0
            if (sizeMB > 0) {
                VideoAnalytics.logEvent("playback_timelapse_download_success", mapOf("timelapse_deviceSerial" to playResource.deviceSerial, "timelapse_time" to "$start-$end", "timelapse_size" to String.format("%.2f", sizeMB), "timelapse_duration" to (duration.toFloat() / 1000).toString()))
            }
        }
        vs.downloadStatus = 2
        frameAnalysis(vs)
        handler.sendEmptyMessage(1)
    }

    private fun stopDownload() {
        downloader?.stop()
    }

    override fun attachView(view: RecordDownloadContract.IView) {
        super.attachView(view)
        initDownloadQueue()
    }

    /**
     * Order matters: the downloader stops and queued start messages are dropped before coroutines
     * are cancelled, so no new download begins during teardown. The synopsis player and its thread
     * are released last.
     */
    override fun detachView() {
        super.detachView()
        stopDownload()
        handler.removeCallbacksAndMessages(null)
        coroutineScope.coroutineContext.cancelChildren()
        stopPlaySv()
    }

    /**
     * Stopping, or a null time, hides the synopsis view. When the time leaves the current window,
     * the window switches and the download order is re-sorted around the new time, but nothing
     * plays until the next scroll. Playback goes ahead only for a window that is downloading or
     * downloaded and whose analysis is done.
     */
    override fun onTimeBarScroll(time: Long?, isStop: Boolean) {
        if (isStop || time == null) {
            mView?.getSynopsisView()?.visibility = View.GONE
            return
        } else {
            mView?.getSynopsisView()?.visibility = View.VISIBLE
        }
        curTime = time
        if (curPlayVS == null) {
            curPlayVS = getCurVideoSynopsis(time)
        }
        if (curPlayVS == null) return
        if (time < curPlayVS!!.start || time >= curPlayVS!!.end) {
            curPlayVS?.prepared = false
            curPlayVS = getCurVideoSynopsis(time)
            LogUtils.d(TAG, "current ready to play file: ${curPlayVS?.fileName}")
            resortDownloadOrder(time)
            return
        }
        // 仅在下载中或已下载，且已完成帧分析时播放
        if (curPlayVS?.downloadStatus != 1 && curPlayVS?.downloadStatus != 2 ||
                curPlayVS?.analyzed != true) return
        // The play thread starts on the first playable scroll.
        if (playThread == null) {
            startPlaySv()
        }
        // Both branches carry the time in the bundle; message 1 prepares an unprepared window and
        // message 2 plays the packet at that time.
        val msg = playHandler!!.obtainMessage()
        if (!curPlayVS!!.prepared) {
            msg.what = 1
            val bundle = Bundle()
            bundle.putLong("current_time", time)
            msg.data = bundle
            playHandler!!.sendMessage(msg)
        } else {
            msg.what = 2
            val bundle = Bundle()
            bundle.putLong("current_time", time)
            msg.data = bundle
            playHandler!!.sendMessage(msg)
        }
    }

    /**
     * Sorts by index and renumbers around the window containing time: windows before it get 0, 2,
     * 4 walking backwards, and it and later ones get 1, 3, 5. Example: four windows with the time
     * in the third give indexes 2, 0, 1, 3, so the order becomes second, third, first, fourth. The
     * queue is left as it was when no window contains the time.
     */
    private fun resortDownloadOrder(time: Long) {
        if (downloadQueue.size > 1) {
            downloadQueue.sortBy { it.index }
        }
        val curTimeIndex = downloadQueue.indexOfFirst { time >= it.start && time < it.end }
        if (curTimeIndex == -1) return
        downloadQueue[curTimeIndex].index = 0
        var evenCount = 0
        for (i in curTimeIndex - 1 downTo 0) {
            downloadQueue[i].index = 2 * evenCount
            ++evenCount
        }
        var oddCount = 0
        for (i in curTimeIndex until downloadQueue.size) {
            downloadQueue[i].index = 2 * oddCount + 1
            ++oddCount
        }
        if (downloadQueue.size > 1) {
            downloadQueue.sortBy { it.index }
        }
    }

    /**
     * The weak reference keeps queued messages from holding a detached presenter in memory; once
     * it has been collected, messages are ignored.
     */
    class InnerHandler(persenter: OSVPRecordDownloadPresenter) : Handler(Looper.getMainLooper()) {

        private val ctrlRef: WeakReference<OSVPRecordDownloadPresenter> = WeakReference(persenter)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            ctrlRef.get()?.let {
                // 1: 开始下载
                if (msg.what == 1) {
                    it.startDownload()
                }
            }
        }
    }

}

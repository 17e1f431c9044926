/*
 * Drives time-lapse scrubbing for one playback resource. It splits the day of the current time
 * into four six-hour segments, downloads each segment's file into the video cache one at a time,
 * and analyzes each downloaded file into a per-packet list. While the time bar is dragged, it
 * decodes the packet nearest the dragged time on a packet player. startDownload runs only through
 * MSG_START_DOWNLOAD messages on the main-looper InnerHandler, record searches and frame analysis
 * run in an IO coroutine scope, and packet decoding runs on a separate HandlerThread. onLoad
 * builds the queue and registers the time-bar callback, onPlaySuccess starts the download chain,
 * onViewHide releases playback, and onDetach tears everything down.
 */
package hik.common.os.videoplayer.view.videosynopsis

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import androidx.annotation.WorkerThread

import app.core.FileUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDeviceDownloader
import hik.common.os.playersdk.IDownloader
import hik.common.os.playersdk.IPacketPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.analyze.FrameAnalyze
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.param.PacketPlayerParam
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.IOSVPPlaybackControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.state.VideoSynopsisRecordCache
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.utils.OSVPTimeUtils
import hik.common.os.videoplayer.utils.toCalendar
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControlCallback

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Collections
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * OSVideoPlayer延时摄影播放控制器
 *
 */
class OSVPVideoSynopsisControl(playControl: IOSVPPlayControl) :
        BaseVideoSynopsisControl(playControl) {

    /**
     * MSG_START_DOWNLOAD and MSG_PACKET_PLAY_PREPARE share the value 1 but are only sent to
     * different handlers (InnerHandler and playHandler), so each must stay on its own handler or
     * the what values would collide.
     */
    companion object {
        const val TAG = "VideoSynopsisControl"

        /**
         * 下载视频文件
         */
        const val MSG_START_DOWNLOAD = 1

        /**
         * 初始化播放数据
         */
        const val MSG_PACKET_PLAY_PREPARE = 1

        /**
         * 播放
         */
        const val MSG_PACKET_PLAY_START = 2

        /**
         * Bundle key for the target time in milliseconds; the play handler ignores a value of 0,
         * which is also what getLong returns when the key is absent.
         */
        const val MSG_PLAY_START_PARAM = "current_time"

    }

    /**
     * 协程作用域
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * 当前播放的时间
     */
    private var curTime: Long = playControl.playResource.playbackStartTime.timeInMillis

    /**
     * 当前待下载的延时摄影队列
     */
    private val downloadQueue = ArrayList<VideoSynopsis>()

    /**
     * 视频的帧信息缓存, key为延时摄影片段
     */
    internal val frameCache =
            Collections.synchronizedMap(HashMap<VideoSynopsis, List<OSVPPacketInfo>>())

    /**
     * 播放器
     */
    private var player: IPacketPlayer? = null

    /**
     * 下载器，根据不同驱动生成相应的下载器
     */
    private var downloader: IDeviceDownloader? = null

    /**
     * UI数据不能放进子线程操作，使用handler通知主线程信息
     */
    internal val handler = InnerHandler(this)

    /**
     * 播放线程，播放数据需要放在子线程中
     */
    private var playThread: HandlerThread? = null

    /**
     * 子线程 handler
     */
    private var playHandler: Handler? = null

    /**
     * 当前下载任务文件
     */
    private var curDownloadVS: VideoSynopsis? = null

    /**
     * 当前正在播放的文件
     */
    private var curPlayVS: VideoSynopsis? = null

    /**
     * 当前正在播放的文件的帧列表
     */
    private var curFrames: List<OSVPPacketInfo>? = null

    /**
     * 当前正在播放的文件
     */
    private var curFile: File? = null

    /**
     * 当前正在播放的文件的文件流
     */
    private var curFis: FileInputStream? = null

    /**
     * Answers whether the device holds a time-lapse record for the segment, keyed by resource id,
     * segment day (yyyyMMdd) and segment start (HHmmss). A cached answer is returned directly;
     * with none cached it returns false at once and searches in the IO scope, and a true result
     * posts MSG_START_DOWNLOAD so startDownload runs again and now finds the cached true.
     */
    private fun checkVideoSynopsisIfExist(videoSynopsis: VideoSynopsis): Boolean {
        val resourceId = playControl.playResource.id
        val recordDay = OSVPTimeUtils.format(videoSynopsis.start, "yyyyMMdd")
        val startRecord = OSVPTimeUtils.format(videoSynopsis.start, "HHmmss")

        // getOrPut creates the per-resource cache on first use, so the search result below is
        // stored into the same instance later checks read.
        val recordCache = OSVPCacheMgr.getVideoSynopsisRecordCache().getOrPut(resourceId) {
            VideoSynopsisRecordCache()
        }

        return recordCache.get(recordDay, startRecord)?.also {
            LogUtils.d(TAG,
                    "check video synopsis cache($resourceId-$recordDay-$startRecord): $it")
        } ?: run {
            coroutineScope.launch {
                val start = Calendar.getInstance().apply { timeInMillis = videoSynopsis.start }
                val stop = Calendar.getInstance().apply { timeInMillis = videoSynopsis.end }
                // The search only happens when playControl is a playback control; otherwise result
                // is null, nothing is cached and the next check searches again.
                val result = (playControl as? IOSVPPlaybackControl)?.searchVideoSynopsisRecord(
                        start,
                        stop)

                // Switches to the main thread so the cache write and the handler message happen on
                // the same thread as startDownload.
                launch(Dispatchers.Main) {
                    result?.let {
                        LogUtils.d(TAG,
                                "search video synopsis result($resourceId-$recordDay-$startRecord): $it")

                        recordCache.put(recordDay, startRecord, it)

                        if (it) {
                            handler.sendEmptyMessage(MSG_START_DOWNLOAD)
                        }
                    }
                }
            }
            // False covers both "no record" and "search still pending"; either way startDownload
            // leaves without downloading.
            false
        }
    }

    /**
     * 根据回放信息或设备与通道信息创建下载器
     */
    private fun createDownloader(): IDeviceDownloader? {
        val duration = 60
        val resource = playControl.playResource
        val playbackInfo = (playControl as? IOSVPPlaybackControl)?.playbackInfo

        // P2P 回放信息
        if (playbackInfo is IOSVPP2PPlaybackInfo) {
            return PlayerSDK.createDeviceDownloader(
                    OblatixDeviceDownloaderParam(resource.deviceSerial, playbackInfo.channelNo,
                            playbackInfo.accountInfo, 5, duration), downloadListener)
        }

        // 设备与通道信息
        val fetchType = 2
        // Otherwise device and camera info for fetch type 2 are both required; if either is null
        // no downloader is made, and startDownload's downloader?.start call does nothing.
        val device = resource.getPlayDeviceInfo(fetchType)
        val camera = resource.getPlayCameraInfo(fetchType)
        return if (device != null && camera != null) {
            PlayerSDK.createDeviceDownloader(
                    OblatixDeviceDownloaderParam(Pair(device, camera), 5, duration), downloadListener)
        } else {
            null
        }
    }

    /**
     * Builds a packet player on the play view of this resource's component view; returns null when
     * that view is not an OSVPVideoSynopsisView, so later player?. calls are skipped and
     * playPrepare never marks the segment prepared.
     */
    private fun createPlayer(): IPacketPlayer? {
        val resource = playControl.playResource
        val view = component?.getCompView(resource)
        return (view as? OSVPVideoSynopsisView)?.let {
            PlayerSDK.createPacketPlayer(PacketPlayerParam(it.playView))
        }
    }

    /**
     * onFail attributes the failure to curDownloadVS, which works because startDownload keeps at
     * most one download running; onSuccess instead matches the queue entry by destination path.
     */
    private val downloadListener = object : DownloadListener {
        override fun onFail(downloader: IDownloader, error: ErrorEntity, path: DownloadPath) {
            LogUtils.e(TAG, "${curDownloadVS?.fileName} download failed, errorCode: ${error.code}")
            curDownloadVS?.also {
                it.downloadEnd = System.currentTimeMillis()
                LogUtils.e(TAG, "${it.fileName} download failed, cost ${it.downloadTime}ms")
                // 下载失败
                it.downloadStatus = -1
                // Removing and re-adding moves the failed entry to the queue tail, so the next
                // startDownload, which takes the first entry not in status 2, tries the other
                // segments before returning to this one.
                downloadQueue.remove(it)
                downloadQueue.add(it)
                // The chain only continues here while some entry still has status 0; if every
                // remaining entry has failed, no new download is posted.
                if (downloadQueue.any { video -> video.downloadStatus == 0 }) {
                    handler.sendEmptyMessage(MSG_START_DOWNLOAD)
                }
                it.retries++

                if (it.retries == 0) {
                    val time = OSVPTimeUtils.run {
                        "${format(it.start)}-${format(it.end)}"
                    }
                    val Params = mapOf(
                            "timelapse_deviceSerial" to playControl.playResource.deviceSerial,
                            "timelapse_time" to time,
                            "timelapse_errorCode" to error.code,
                    )
                    VideoAnalytics.logEvent("playback_timelapse_download_failed", Params)
                    LogUtils.e(TAG, "${it.fileName} download failed, add event log to server")
                }
            }
        }

        override fun onProgress(downloader: IDownloader, progress: Int, path: DownloadPath) {
        }

        override fun onSuccess(downloader: IDownloader, path: DownloadPath) {
            // A path with no matching entry is ignored, for example when the queue was rebuilt for
            // another day while the download ran.
            downloadQueue.firstOrNull { it.fileFullPath == path.dstFilePath }?.also {
                handleDownloadSuccess(it)
            }
        }
    }

    /**
     * Marks the segment done (status 2), sends analytics, starts frame analysis and posts the next
     * download. startDownload also calls it for files already on disk, setting downloadStart just
     * before so the cost is close to zero.
     */
    private fun handleDownloadSuccess(video: VideoSynopsis) {
        video.downloadEnd = System.currentTimeMillis()

        val cost = video.downloadTime
        LogUtils.d(TAG, "${video.fileName} download success, cost $cost ms")

        // Analytics are sent only for a positive cost and a positive size; for example 3,145,728
        // bytes gives "3.00" MB and a 2500 ms cost gives "2.5".
        if (cost > 0) {
            val time = OSVPTimeUtils.run {
                "${format(video.start)}-${format(video.end)}"
            }
            val fileSize = FileUtils2.getSize(video.fileFullPath)
            val fileSizeMB = if (fileSize < 0) -1.0 else fileSize.toDouble() / (1024 * 1024)

            if (fileSizeMB > 0.0) {
                val Params = mapOf(
                        "timelapse_deviceSerial" to playControl.playResource.deviceSerial,
                        "timelapse_time" to time,
                        "timelapse_size" to "%.2f".format(Locale.US, fileSizeMB),
                        "timelapse_duration" to (cost / 1000f).toString())
                VideoAnalytics.logEvent("playback_timelapse_download_success", Params)
            }
        }

        // 下载成功
        video.downloadStatus = 2

        // 对下载到的视频进行帧分析
        frameAnalysis(video)

        // Posted rather than called, so the next startDownload runs after this callback has
        // finished on the main thread.
        handler.sendEmptyMessage(MSG_START_DOWNLOAD)
    }

    /**
     * The download chain only starts once playback succeeds and checkAbility passes.
     */
    override fun onPlaySuccess() {
        if (!checkAbility()) {
            return
        }

        handler.sendEmptyMessage(MSG_START_DOWNLOAD)
    }

    /**
     * Starts at most one segment download.
     */
    private fun startDownload() {

        if (downloadQueue.isEmpty()) return

        // 如果有正在运行的任务则退出
        downloadQueue.forEach {
            // Any entry in status 1 means a download is in flight; returning here keeps downloads
            // serial.
            if (it.downloadStatus == 1) {
                return
            }
        }

        // 从队列头开始查找第一个未下载成功的任务
        val idle = downloadQueue.firstOrNull {
            // Failed entries (status -1) are eligible again, only done ones are skipped.
            it.downloadStatus != 2
        }
        // Set before the record check so onFail attributes a failure to this entry.
        curDownloadVS = idle

        // Stops when every entry is done or the record check is false or still pending; a positive
        // search result re-posts the message.
        if (idle == null || !checkVideoSynopsisIfExist(idle)) return

        // A file already at the cache path counts as downloaded without contacting the device.
        if (File(idle.fileFullPath).exists()) {
            idle.downloadStart = System.currentTimeMillis()
            handleDownloadSuccess(idle)
            return
        }

        val start = Calendar.getInstance().apply { timeInMillis = idle.start }
        val stop = Calendar.getInstance().apply { timeInMillis = idle.end }
        val path = DownloadPath(idle.fileFullPath)
        // The key is only fetched for encrypted resources.
        val secretKey = if (playControl.playResource.isEncrypted()) {
            OSVPCacheMgr.getSecretKey(playControl.playResource)
        } else {
            ""
        }

        // A new downloader is created for each segment; setting status 1 after start makes later
        // messages return early until onSuccess or onFail changes it.
        downloader = createDownloader()
        downloader?.start(start, stop, secretKey, path, 2)
        // 下载中
        idle.downloadStatus = 1
        idle.downloadStart = System.currentTimeMillis()
        LogUtils.d(TAG, "${idle.fileName} start download")
    }

    /**
     * Parses the file into per-packet type, size and time in the IO scope; readFrame later treats
     * the list order as the byte layout of the file.
     */
    private fun frameAnalysis(videoSynopsis: VideoSynopsis) {
        coroutineScope.launch {
            val videoFile = File(videoSynopsis.fileFullPath)
            if (!videoFile.exists()) {
                return@launch
            }

            // While analysis runs, the segment has no frameCache entry, so playPrepare finds null
            // and does not prepare it.
            frameCache.remove(videoSynopsis)

            try {
                val info = FrameAnalyze.analyzeFile(videoFile.absolutePath)
                val packetInfoList = info.map { basic ->
                    var timeInMillis = -1L

                    try {
                        // Times are parsed with second precision; an unparsable time becomes -1,
                        // earlier than any real time, so calcFrameIndex never selects that frame
                        // itself for a positive target.
                        timeInMillis = OSVPTimeUtils.parse(basic.time,
                                "yyyy-MM-dd HH:mm:ss").toCalendar().timeInMillis
                    } catch (_: Exception) {
                    }

                    OSVPPacketInfo(basic.packetType, basic.packetSize, timeInMillis)
                }

                frameCache[videoSynopsis] = packetInfoList
                // analyzed is set only after the list is stored, so onTimeBarScroll never sees
                // analyzed without frames in the cache.
                videoSynopsis.analyzed = true
                LogUtils.d(TAG, "${videoSynopsis.fileName} analysis complete")
            } catch (e: Exception) {
                // 分析报错说明文件有问题，删除源文件
                try {
                    // A parse failure means the file cannot be used, so it is deleted and analyzed
                    // stays false for this segment.
                    FileUtils2.delete(videoFile)
                } catch (_: Exception) {
                }
                LogUtils.e(TAG, "${videoSynopsis.fileName} analysis failed, invalid file")
            }
        }
    }

    /**
     * Regular playback starting hides the time-lapse view.
     */
    override fun onPlayStart() {
        super.onPlayStart()
        component?.hidePlayView(playControl.playResource)
    }

    /**
     * Every playPrepare and playStart call runs on this thread, off the main thread, in the order
     * the messages were sent.
     */
    private fun startPlayThread() {
        playThread = HandlerThread("play").also { it.start() }
        playHandler = Handler(playThread!!.looper) { msg ->
            when (msg.what) {
                MSG_PACKET_PLAY_PREPARE -> {
                    // A time of 0 is treated as missing and the message is dropped.
                    msg.data.getLong(MSG_PLAY_START_PARAM).takeIf {
                        it != 0L
                    }?.let {
                        playPrepare(it)
                    }
                }

                MSG_PACKET_PLAY_START -> {
                    msg.data.getLong(MSG_PLAY_START_PARAM).takeIf {
                        it != 0L
                    }?.let {
                        playStart(it)
                    }
                }

                else -> {}
            }
            true
        }
    }

    /**
     * 当时间轴滚动时查找最近的关键帧播放
     */
    private val timebarCallback = object : OSVPPlaybackCompControlCallback {
        // curTime is set before the ability check so a later queue build uses the new day; with
        // ability, the queue is rebuilt for that day and every cached frame list is dropped.
        override fun onDateChange(date: Calendar) {
            super.onDateChange(date)
            curTime = date.timeInMillis

            if (!checkAbility()) {
                return
            }
            initDownloadQueue()
            frameCache.clear()
        }

        /**
         * 寻帧处理
         *
         * @param time 要寻到帧的时间
         * @param isStop 是否停止滑动时间轴
         */
        override fun onTimeBarScroll(time: Long, isStop: Boolean) {
            // Runs on each scroll event and advances at most one step per call: pick the segment,
            // trigger its download, wait for analysis, then prepare or play.
            super.onTimeBarScroll(time, isStop)

            // 无延时摄影能力或停止滑动时，隐藏播放页面
            if (!checkAbility() || isStop) {
                // Releasing the time bar or lacking the ability hides the time-lapse view.
                component?.hidePlayView(playControl.playResource)
                LogUtils.d(TAG, "timebar scroll stop")
                return
            }

            // The view is shown on the first scroll event that gets past the checks above.
            if (component?.isDisplayPlayView(playControl.playResource) != true) {
                LogUtils.d(TAG, "timebar scroll start")
                component?.displayPlayView(playControl.playResource)
            }

            // 当滚动微小时间时不处理
            if (abs(time - curTime) < 30000) {
                // Moves under 30,000 ms from curTime are ignored: with curTime at 10:00:00,
                // scrolling to 10:00:20 does nothing, while 10:00:31 proceeds and becomes the new
                // curTime.
                return
            }

            // curTime only advances past the threshold, so small moves accumulate until they
            // exceed 30 seconds.
            curTime = time

            // 获取当前要播放的timelapse文件
            (curPlayVS ?: getCurVideoSynopsis(time).also { curPlayVS = it }).also { f ->
                if (f == null) {
                    // No segment covers the time, for example a time on a day other than the
                    // queue's, so nothing happens.
                    return
                }

                // 时间在当前文件范围外
                if (time < f.start || time >= f.end) {
                    // 在内存中标记当前文件已经不需要了
                    f.prepared = false
                    // Switches to the segment covering the new time and reprioritizes downloads
                    // around it; playback waits for the next event past the threshold.
                    curPlayVS = getCurVideoSynopsis(time)
                    LogUtils.d(TAG, "current ready to play file: ${curPlayVS?.fileName}")
                    resortDownloadOrder(time)
                    return
                }

                // 文件既不在下载中也未下载成功时，触发下载
                if (f.downloadStatus != 1 && f.downloadStatus != 2) {
                    // A pending message is removed and re-posted 100 ms later, so rapid scroll
                    // events lead to a single startDownload call.
                    if (handler.hasMessages(MSG_START_DOWNLOAD)) {
                        handler.removeMessages(MSG_START_DOWNLOAD)
                    }
                    handler.sendEmptyMessageDelayed(MSG_START_DOWNLOAD, 100)
                    return
                }

                // 文件没分析好的话这次不处理
                if (!f.analyzed) {
                    // Analysis is still running; a later event will retry.
                    return
                }

                // 播放线程未启动，则创建
                if (playThread == null) {
                    // The thread is created lazily; stopPlaySv sets it back to null so it is
                    // recreated here.
                    startPlayThread()
                }

                playHandler?.obtainMessage()?.also {
                    // The first event for a segment prepares it (which also plays); once prepared,
                    // each event just plays the frame for the time.
                    if (!f.prepared) {
                        it.what = MSG_PACKET_PLAY_PREPARE
                        it.data = Bundle().apply {
                            putLong(MSG_PLAY_START_PARAM, time)
                        }

                        playHandler?.sendMessage(it)
                    } else {
                        it.what = MSG_PACKET_PLAY_START
                        it.data = Bundle().apply {
                            putLong(MSG_PLAY_START_PARAM, time)
                        }

                        playHandler?.sendMessage(it)
                    }
                }
            }
        }
    }

    /**
     * 播放指定时间的帧数据
     *
     * @param time 期望播放时间
     */
    @WorkerThread
    private fun playStart(time: Long) {
        // Plays only after playPrepare has set the file, stream and frame list; otherwise the call
        // does nothing.
        if (curPlayVS != null && curFile != null && curFis != null && curFrames != null) {
            curFrames!!.let {
                val index = calcFrameIndex(it, time).also { i ->
                    if (i == -1) {
                        // No frame matches the time, so the view is hidden; the post runs it on
                        // the main looper.
                        handler.post {
                            component?.hidePlayView(playControl.playResource)
                        }
                        return
                    }
                }

                try {
                    val packetInfo = it[index]
                    val packet = readFrame(it, index, curFis!!)

                    // Type-0 packets are not sent to play; playPrepare passes the leading type-0
                    // packet to prepare instead.
                    if (packetInfo.packetType != 0 && packet != null) {
                        LogUtils.d(TAG, "packet play index: $index")
                        player?.play(packet)
                    }
                } catch (e: Exception) {
                    // Any read or play error closes the shared stream.
                    curFis!!.close()
                }
            }
        }
    }

    /**
     * 播放状态准备
     */
    private fun playPrepare(time: Long) {
        // Loads the current segment's frame list, reads its leading type-0 packet as the data for
        // prepare, replaces the player and, on success, marks the segment prepared and plays time
        // at once.
        val vs = curPlayVS
        if (vs == null || vs.prepared) {
            return
        }

        curFile = File(vs.fileFullPath)

        // Null while analysis is running or after a date change cleared the cache; then nothing is
        // prepared and vs stays unprepared.
        curFrames = frameCache[vs]

        curFrames?.also { frameList ->
            calcFrameIndex(frameList, time)

            var idrFrame = ByteArray(0)
            curFrames?.also {
                val firstFrame = it.firstOrNull()
                // The stream is only reopened and read when the first packet has type 0; otherwise
                // prepare gets an empty array.
                if (firstFrame != null && firstFrame.packetType == 0) {
                    val packetSize = firstFrame.packetSize
                    // The previous stream is closed before this file's stream is opened, so only
                    // one stays open.
                    curFis?.close()
                    val fis = FileInputStream(curFile!!)
                    curFis = fis
                    try {
                        idrFrame = ByteArray(packetSize)
                        fis.read(idrFrame, 0, packetSize)
                    } catch (e: Exception) {
                        curFis?.close()
                    }
                }
            }

            // The old player is stopped and recycled before the new one is made, keeping a single
            // player.
            player?.stop()
            player?.recycle()

            player = createPlayer()
            val secretKey = OSVPCacheMgr.getSecretKey(playControl.playResource)
            // The secret key is fetched here whether or not the resource is encrypted, unlike in
            // startDownload.
            if (player?.prepare(idrFrame, secretKey) == true) {
                LogUtils.d(TAG, "packet play prepare success")
                VideoAnalytics.logEvent("playback_timelapse_use")
                vs.prepared = true
                playStart(time)
            }
        }
    }

    /**
     * 根据时间计算此时间应该放第几帧
     *
     * @param frames 当前播放文件中所有帧的列表
     * @param time 当前时间
     */
    private fun calcFrameIndex(
            frames: List<OSVPPacketInfo>,
            time: Long,
    ): Int {
        // Returns the first index i of at least 2 whose time is at or after time while frame i−1
        // is before it; indexes 0 and 1 are never returned. With times 100, 200, 300 at indexes 1
        // to 3, time 250 gives 3, 150 gives 2, and 50 or 400 give -1.
        if (frames.isEmpty()) return -1
        var index = -1
        frames.forEachIndexed { i, frameInfo ->
            if (i < 2) return@forEachIndexed
            val prev = frames[i - 1]
            if (frameInfo.time >= time && prev.time < time) {
                index = i
                // This return leaves calcFrameIndex itself, since forEachIndexed is inline.
                return index
            }
        }
        return index
    }

    /**
     * 读取指定的帧数据
     */
    private fun readFrame(
            curFrames: List<OSVPPacketInfo>,
            index: Int,
            curFis: FileInputStream,
    ): ByteArray? {

        // The offset is the sum of the sizes of all earlier packets, treating packets as stored
        // back to back from byte 0; sizes 40, 1000, 500 with index 2 give offset 1040 and a
        // 500-byte read.
        var offset = 0L

        curFrames.subList(0, index).forEach { packetInfo ->
            offset += packetInfo.packetSize
        }

        return try {
            ByteBuffer.allocate(curFrames[index].packetSize).also {
                // The channel shares its position with curFis, so each read seeks to an absolute
                // offset instead of relying on where the last read stopped.
                curFis.channel.position(offset)
                curFis.channel.read(it)
            }.array()
        } catch (e: Exception) {
            // Any error returns null, and playStart then plays nothing.
            null
        }
    }

    /**
     * Sorts by start, then gives earlier segments even keys by distance (nearest 0, next 2) and
     * the covering and later segments odd keys (1, 3). With four segments and time in the third,
     * the order becomes second, third, first, fourth.
     */
    private fun resortDownloadOrder(time: Long) {
        if (downloadQueue.size > 1) {
            downloadQueue.sortBy { it.start }
        }

        // 调整时间区域内的下载任务与队列头位置
        val idx = downloadQueue.indexOfFirst { it.start <= time && it.end > time }
        // A time outside every segment leaves the queue in start order.
        if (idx == -1) {
            return
        }
        downloadQueue[idx].index = 0

        var i = 0
        for (j in idx - 1 downTo 0) {
            downloadQueue[j].index = (i++) * 2
        }
        i = 0
        for (j in idx until downloadQueue.size) {
            downloadQueue[j].index = i++ * 2 + 1
        }

        // 再根据序号排序
        if (downloadQueue.size > 1) {
            downloadQueue.sortBy { it.index }
        }
    }

    /**
     * Holds the control weakly, so queued messages do not keep a detached control alive; messages
     * arriving after it is collected are dropped.
     */
    class InnerHandler(control: OSVPVideoSynopsisControl) : Handler(Looper.getMainLooper()) {

        private val ctrlRef = WeakReference(control)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            ctrlRef.get()?.also { ctrl ->
                when (msg.what) {
                    MSG_START_DOWNLOAD -> ctrl.startDownload()
                }
            }
        }
    }

    /**
     * Without this call the queue is empty and startDownload returns at once; the queue starts
     * from curTime, the playback start time.
     */
    override fun onLoad() {
        super.onLoad()
        initDownloadQueue()
        (getComponentControl(
                ComponentKey.PLAYBACK_PANEL) as OSVPPlaybackCompControl?)?.registerCallback(
                timebarCallback)
    }

    fun onViewDisplay() {
    }

    /**
     * Releases the player and play thread; downloads and cached frames are kept.
     */
    fun onViewHide() {
        stopPlaySv()
    }

    /**
     * Segments are half-open [start, end), so a time exactly on a boundary belongs to the later
     * segment.
     */
    private fun getCurVideoSynopsis(currentTime: Long): VideoSynopsis? {
        return downloadQueue.firstOrNull {
            it.start <= currentTime && it.end > currentTime
        }
    }

    /**
     * 初始化时间分区下载任务队列
     */
    private fun initDownloadQueue() {
        // Replaces every entry, including download status, with four fresh segments for the day of
        // curTime; files already on disk are reused by startDownload's existence check.
        downloadQueue.clear()

        val splitCount = 4 // 1天分4段（1段就是6小时）

        val deviceSerial = playControl.playResource.deviceSerial
        val channelNo = playControl.playResource.channelNo
        val currentTime = curTime
        val todayTime = OSVPDateUtils.getStartOfTheDay(currentTime)
        // segmentTime starts as a copy of the day start and holds each segment's end, while
        // todayTime is moved to each segment's start.
        val segmentTime = Calendar.getInstance().also { it.timeInMillis = todayTime.timeInMillis }

        for (i in 0 until splitCount) {
            todayTime.set(Calendar.HOUR_OF_DAY, i * 6)
            if (i == splitCount - 1) {
                // The last segment ends at the next midnight; the lenient Calendar rolls day 31
                // over into the first day of the next month.
                segmentTime.set(Calendar.DAY_OF_MONTH, segmentTime[Calendar.DAY_OF_MONTH] + 1)
                segmentTime.set(Calendar.HOUR_OF_DAY, 0)
                segmentTime.set(Calendar.MINUTE, 0)
                segmentTime.set(Calendar.SECOND, 0)
                segmentTime.set(Calendar.MILLISECOND, 0)
            } else {
                segmentTime.set(Calendar.HOUR_OF_DAY, (i + 1) * 6)
                segmentTime.set(Calendar.MINUTE, 0)
                segmentTime.set(Calendar.SECOND, 0)
                segmentTime.set(Calendar.MILLISECOND, 0)
            }

            // The path is deviceSerial_channelNo_start.mp4 under videoCachePath, with the start
            // formatted as yyyyMMddHHmmss, so a segment always maps to the same path; onSuccess
            // and the existence check rely on this.
            val fileName = OSVPTimeUtils.format(todayTime.timeInMillis, "yyyyMMddHHmmss")
            val path =
                    "$videoCachePath/${deviceSerial}_${channelNo}_$fileName.mp4"
            downloadQueue.add(VideoSynopsis(i, todayTime.timeInMillis,
                    segmentTime.timeInMillis, path))
        }
    }

    private fun stopDownload() {
        downloader?.stop()
    }

    /**
     * Clearing prepared on every entry and forgetting curPlayVS makes the next scroll choose and
     * prepare a segment again; the thread quits and pending play messages are removed.
     */
    private fun stopPlaySv() {
        downloadQueue.forEach {
            it.prepared = false
        }
        curPlayVS = null
        player?.stop()
        player?.recycle()
        player = null
        playThread?.quitSafely()
        playThread = null
        playHandler?.removeCallbacksAndMessages(null)
        playHandler = null
    }

    /**
     * Also closes the open stream, stops the downloader and cancels the coroutine scope, which
     * stops pending searches and analyses; coroutines launched on the cancelled scope afterwards
     * do not run.
     */
    override fun onDetach() {
        super.onDetach()
        player?.stop()
        player?.recycle()
        player = null
        playThread?.quitSafely()
        playThread = null
        playHandler = null
        curFis?.close()
        curFis = null
        stopDownload()
        coroutineScope.cancel()
        (getComponentControl(
                ComponentKey.PLAYBACK_PANEL) as OSVPPlaybackCompControl?)?.unregisterCallback(
                timebarCallback)
    }
}

/*
 * Drives a single device's recorded-video playback and clip download for one play resource,
 * reporting results to an attached RecordDownloadContract.IView. The init block builds the
 * downloader and player parameters from either the resource's device and camera info or the
 * supplied playback info, and the lazy downloader and player are created from them on first use.
 * Player messages and downloader callbacks update the view and the shared
 * OSVPWindowState.mDownLoadResource map, and they switch mediaData to a new file path once a
 * download ends. While playback runs, OSDTimerTask polls the player's OSD time and feeds it to the
 * view.
 */
package hik.common.os.videoplayer.presenter

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.v_2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.frameworkbase.mvp.BasePresenter
import hik.common.os.playersdk.IDeviceDownloader
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IDownloader
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.DownloadListener
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.param.OblatixDeviceDownloaderParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDeviceDownloaderParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.abs.DownloaderParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.playersdk.stream.DownloadPath
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.contract.RecordDownloadContract
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadData
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadEvent
import hik.common.os.videoplayer.view.download.PlaybackDownloadUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tn.b_2

/**
 * The view is reached only through mView, so every UI call is skipped while no view is attached.
 * mediaData decides where the next download and thumbnail are written.
 */
internal class OSVPRecordDownloadPresenter(
    val playResource: IOSVPPlayResource? = null,
    var mediaData: OSVPMediaData? = null, //截图及下载后更新，不能使用val
    playbackInfo: IOSVPPlaybackInfo? = null,
    playView: PlayView
) : BasePresenter<RecordDownloadContract.IView>(), RecordDownloadContract.IPresenter {
    /**
     * Set to true by messages 201 and 204, and set back to false by 202 and by stopPlayback.
     * isPlaying returns it directly.
     */
    private var playing = false
    /**
     * Holds the entry for the download in progress. It is set in startDownload and cleared when
     * the download succeeds or fails, so onProgress after that point changes nothing.
     */
    internal var downloadData: OSVPRecordDownloadData? = null
    /**
     * Both params are assigned only in init. The lazy downloader and playbackPlayer read them
     * once. If neither branch of init sets them, both stay null for the whole life of the
     * presenter.
     */
    private var downloadParam: DownloaderParam? = null
    private var playParam: PlayerParam? = null

    private val playbackListener = object : PlaybackListener {
        override fun didPlayFail(player: IPlayer, error: ErrorEntity) {
            mView?.handlePlaybackFail(error.code)
            osdTimerTask?.stop()
        }

        override fun didOperateFail(
            player: IPlayer,
            operateType: Int,
            error: ErrorEntity
        ) {

        }

        override fun didReceivedMessage(player: IPlayer, messageCode: Int, playView: PlayView?) {
            when (messageCode) {
                // Messages 201 and 204 are handled the same way: clear the cover, report success,
                // refresh the thumbnail from a live frame without showing it, and start polling
                // the OSD time.
                201 ->{
                    playing = true
                    mView?.setFrontCoverBitmap(null)
                    mView?.handlePlaybackSuccess()
                    showCoverBackground(needCapture = true, needShow = false, isDownload = true)
                    osdTimerTask.start()
                }
                // The player is stopped here as well, so the cover is redrawn and the OSD timer is
                // halted.
                202 -> {
                    //单次回放结束
                    playing = false
                    stopPlayback()
                    mView?.handlePlaybackFinish()
                }
                204 -> {
                    playing = true
                    mView?.setFrontCoverBitmap(null)
                    mView?.handlePlaybackSuccess()
                    showCoverBackground(needCapture = true, needShow = false, isDownload = true)
                    osdTimerTask.start()
                }
            }
        }

        override fun getNextIPPlaybackFragment(player: IPlayer): RecordFile? {
            return null
        }

        override fun getFreeDiskSpace(player: IPlayer): Long {
            return v_2.a()
        }

        override fun getRecordNewFilePath(player: IPlayer): String {
            return ""
        }
    }

    private val downloadListener = object : DownloadListener {
        override fun onSuccess(downloader: IDownloader, path: DownloadPath) {
            // The downloader writes the thumbnail without an extension. It is copied to the same
            // path plus ".jpg", and the listener answers true so an existing file is replaced.
            val thumCoverPath = "${path.thumbnailsPath}.jpg"

            //复制thumbnail-temp到正式文件
            val destFile = FileUtils.getFileByPath(thumCoverPath)
            FileUtils.copy(
                FileUtils.getFileByPath(path.thumbnailsPath),
                destFile
            ) { _, _ -> true }

            // This runs after thumCoverPath has been taken from the callback's path. Changing
            // mediaData here therefore cannot affect the paths used below.
            mView?.let {
                generateNewMediaPath()//会进行文件复制
            }

            playResource?.updateRecordOrDownloadFinish(path.dstFilePath, true)

            // The shared map entry and the local downloadData are both cleared, so isDownloading
            // turns false. The event passed to b_2 has its first flag true (finished) and its
            // second true (success).
            OSVPWindowState.mDownLoadResource.remove(downKey)
            downloadData = null
            b_2.b().f(
                OSVPRecordDownloadEvent(
                    true,
                    true, 0, downKey)
            )

            PlaybackDownloadUtils.showDownloadRecordSuccessLayout(
                thumCoverPath, path.dstFilePath, playResource)
        }

        override fun onFail(downloader: IDownloader, error: ErrorEntity) {
            // The path is read before generateNewMediaPath replaces mediaData. Afterwards
            // getDownVideoPath would point at the next, unused file.
            val downVideoPath = getDownVideoPath()

            mView?.let {
                generateNewMediaPath()
            }

            playResource?.updateRecordOrDownloadFinish(downVideoPath, false)

            OSVPWindowState.mDownLoadResource.remove(downKey)
            downloadData = null
            // This is the same event shape as onSuccess, but the second flag is false and the
            // error code is appended.
            b_2.b().f(
                OSVPRecordDownloadEvent(
                    true,
                    false, 0, downKey, error.code
                )
            )

            mView?.handleDownloadFail(error.code)
        }

        // Progress events carry false in both flags. This separates them from the terminal events
        // sent by onSuccess and onFail.
        override fun onProgress(downloader: IDownloader, progress: Int) {
            downloadData?.apply {
                this.progress = progress
            }

            b_2.b().f(
                OSVPRecordDownloadEvent(
                    false,
                    false, progress, downKey
                ))
        }
    }

    private val osdTimerTask: OSDTimerTask by lazy {
        OSDTimerTask()
    }

    /**
     * The downloader is created on first access. A null result is cached too, so startDownload and
     * stopDownload then do nothing.
     */
    private val downloader: IDeviceDownloader? by lazy {
        downloadParam ?.let {
            PlayerSDK.createDeviceDownloader(
                it,
                downloadListener
            )
        }
    }

    private val playbackPlayer: IDevicePlaybackPlayer? by lazy {
        playParam ?.let {
            PlayerSDK.createDevicePlaybackPlayer(
                it,
                playbackListener
            )
        }

    }


    init {
        // Device and camera info from the resource take priority. playbackInfo is used only when
        // either of them is null.
        val deviceName = playResource?.getPlayDeviceInfo(2)
        val cameraInfo = playResource?.getPlayCameraInfo(2)
        if (deviceName != null && cameraInfo != null) {
            val deviceDownloadInfo = Pair(deviceName, cameraInfo)
            downloadParam = OblatixDeviceDownloaderParam(deviceDownloadInfo)
            val devicePlayInfo = Pair(deviceName, cameraInfo)
            playParam = OblatixDevicePlayerParam(devicePlayInfo, arrayOf(playView))
        }else if(playbackInfo != null){
            val serialNo = playbackInfo.getDeviceSerial()
            // Stream mode 1 casts to IOSVPP2PPlaybackInfo and builds serial and channel params.
            // Any other mode casts to IOSVPIPPlaybackInfo and builds address, port and credential
            // params. A missing serial becomes "".
            if(playbackInfo.getPlayerStreamMode() == 1 ){
                val p2PPlaybackInfo = playbackInfo as IOSVPP2PPlaybackInfo
                downloadParam = OblatixDeviceDownloaderParam(serialNo ?: "",p2PPlaybackInfo.getChannelNo(),p2PPlaybackInfo.getAccountInfo())
                playParam = OblatixDevicePlayerParam(serialNo ?: "",p2PPlaybackInfo.getChannelNo(),arrayOf(playView),p2PPlaybackInfo.getAccountInfo(), null)
            }else{
                val ipPlaybackInfo = playbackInfo as IOSVPIPPlaybackInfo
               downloadParam =  OblatixIPDeviceDownloaderParam(
                    ipPlaybackInfo.getIpAddress(),
                    ipPlaybackInfo.getIpPort(),
                    ipPlaybackInfo.getUserName(),
                    ipPlaybackInfo.getPass(),
                    ipPlaybackInfo.getChannelNo(),
                    serialNo ?: ""
                )
                playParam = OblatixIPDevicePlayerParam(
                    ipPlaybackInfo.getIpAddress(),
                    ipPlaybackInfo.getIpPort(),
                    ipPlaybackInfo.getUserName(),
                    ipPlaybackInfo.getPass(),
                    ipPlaybackInfo.getChannelNo(),
                    arrayOf(playView),
                    0
                )
            }
        }
    }

    /**
     * This is the key for this presenter's entry in the shared download map, taken from the
     * resource's uuid().
     */
    internal val downKey: String
        get() = playResource ?.uuid() ?: ""

    /**
     * The suffix is added to whatever mediaData reports. For example, a file path "/x/v1" gives
     * "/x/v1.mp4".
     */
    internal fun getDownVideoPath() = "${mediaData?.getFilePath()}.mp4"

    private fun getThumbnailPath() = "${mediaData?.getThumbnailPath()}.jpg"

    /**
     * This reads the shared map rather than local state. The answer therefore follows any other
     * code that edits mDownLoadResource under the same key.
     */
    override fun isDownloading(): Boolean {
        return OSVPWindowState.mDownLoadResource.containsKey(downKey)
    }

    /**
     * The map entry is removed before the downloader is stopped. onFail later removes it again,
     * which has no effect on a missing key.
     */
    override fun stopDownload() {
        OSVPWindowState.mDownLoadResource.remove(downKey)
        downloader?.stop()
    }

    override fun startDownload(
        verifyCode: String?,
        slideStartMillis: Long,
        selectedStartMillis: Long,
        selectedEndMillis: Long
    ){

        // The two epoch-millisecond bounds are turned into Calendar objects for the SDK. The video
        // and thumbnail paths come from the current mediaData, so they must be read before any
        // callback changes it.
        downloader ?.let {downloader ->

            val startCalender = Calendar.getInstance()
            startCalender.timeInMillis = selectedStartMillis
            val endCalender = Calendar.getInstance()
            endCalender.timeInMillis = selectedEndMillis
            downloader.start(startCalender, endCalender, verifyCode, DownloadPath(getDownVideoPath(), getThumbnailPath()), 1)
            //本地存储
            playResource ?.saveLocalDownLoadInfo(playResource.id, playResource.deviceSerial, playResource.channelNo,
                getDownVideoPath(), selectedStartMillis, selectedEndMillis, getThumbnailPath())

            // slideStartMillis is not sent to the downloader. It is kept only in the recorded
            // OSVPRecordDownloadData.
            val downData = OSVPRecordDownloadData(slideStartMillis, selectedStartMillis, selectedEndMillis, getDownVideoPath(), getThumbnailPath())
            OSVPWindowState.mDownLoadResource[downKey] = downData
            downloadData = downData
            mView ?.handleStartDownload()
        }
    }

    /**
     * The thumbnail at the current path is copied to the new media's ".jpg" path first, and only
     * then is mediaData reassigned. Reversing the order would copy from the new, empty location.
     */
    override fun generateNewMediaPath() {
        playResource?.let {
            val resMediaData = it.getMediaFliePath(it.id, it.deviceSerial)
            resMediaData ?.let {resMediaData ->
                //复制thumbnail-temp到正式文件
                FileUtils.copy(
                    File(getThumbnailPath()),
                    File("${resMediaData.getThumbnailPath()}.jpg")
                ) { _, _ -> true }
            }
            mediaData = resMediaData
        }

    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun playStatus(): Int? {
        return playbackPlayer ?.playStatus
    }

    override fun capturePic(path: String) {
        playbackPlayer?.capturePicture(path)
    }

    /**
     * A frame is captured to "<thumbnail>.jpg.tmp". For example, thumbnail path "/x/t" gives
     * "/x/t.jpg.tmp". The temp file is deleted beforehand so that exists() can only succeed for a
     * fresh capture. It is copied over the ".jpg" only when the capture also reports success, and
     * is deleted afterwards in every case.
     */
    override fun showCoverBackground(needCapture: Boolean, needShow: Boolean, isDownload: Boolean) {

        //抓图存到temp,需要删除
        if (needCapture) {
            val file = File("${getThumbnailPath()}.tmp")
            file.delete()

            val isSuccess = playbackPlayer ?.capturePicture(file.absolutePath) ?: false
            if (isSuccess && file.exists()) {
                FileUtils.copy(
                    file,
                    File(getThumbnailPath())
                ) { _, _ -> true }
            }
            file.delete()
        }

        if (needShow) {
            mView?.setFrontCoverBitmap(getThumbnailPath())
        }

    }

    /**
     * Nothing happens while playStatus is 1 or 2. Otherwise a network check runs first, and
     * failure reports "OSCVG000007" without touching the player. A null activeNetworkInfo counts
     * as not connected.
     */
    override fun startPlayback(verifyCode: String?, startTimeMillis: Long, endTimeMillis: Long) {

        if (playbackPlayer ?.playStatus != 1){
            if (playbackPlayer ?.playStatus != 2) {
                //联网判断
                val systemService = Utils.getApp()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val activeNetworkInfo = systemService?.activeNetworkInfo
                val isConnected = activeNetworkInfo ?.isConnected
                if (isConnected != true) {
                    mView?.handlePlaybackFail("OSCVG000007")
                    return
                }

                // Status 3 resumes the existing session. Any other status starts a new playback
                // over the given time range. The loading indicator is shown in both cases.
                if (playbackPlayer?.playStatus == 3) {
                    playbackPlayer ?.resume()
                } else {
                    playbackPlayer?.let { playbackPlayer ->
                        val startCalender = Calendar.getInstance()
                        startCalender.timeInMillis = startTimeMillis
                        val endCalender = Calendar.getInstance()
                        endCalender.timeInMillis = endTimeMillis

                        playbackPlayer.startPlayback(startCalender, endCalender, null, verifyCode)
                    }
                }
                mView ?.showPlaybackLoading(0)
            }
        }

    }

    override fun pausePlayback() {
        // Status 2 pauses and freezes the OSD time. Any status other than 0 stops playback fully.
        // A null player also takes the second branch, because null != 0, and stopPlayback then
        // only resets the flag, the cover and the timer.
        when {
            playbackPlayer?.playStatus == 2 -> {
                playbackPlayer?.pause()
                osdTimerTask.stop()
                mView ?.showPause()
            }
            playbackPlayer?.playStatus != 0 -> {
                mView?.showPlaybackInit()
                stopPlayback()
            }
        }
    }

    override fun stopPlayback() {
        playing = false

        // The status is read before stopPlay, so a frame is captured for the cover only while
        // status is 2 or 3. The saved thumbnail is shown either way.
        val isPlaying =
            playbackPlayer?.playStatus == 2 || playbackPlayer?.playStatus == 3
        showCoverBackground(needCapture = isPlaying, needShow = true, isDownload = false)
        osdTimerTask.stop()
        playbackPlayer?.stopPlay()
    }

    /**
     * It polls the player every 300 ms and delivers the OSD time in milliseconds to the view on
     * the main thread. The player's timer can be started repeatedly, because start first disposes
     * any previous subscription so intervals never stack.
     */
    internal inner class OSDTimerTask {
        private var disposable : Disposable ?= null

        fun start() {
            if (playbackPlayer == null) {
                return
            }
            if (disposable != null && disposable?.isDisposed() == false) {
                disposable?.dispose()
            }
            // The interval ticks off the main thread and reads osdTime at each tick. Only the call
            // to updatePlaybackTime is moved to the main thread.
            disposable = Observable.interval(300, TimeUnit.MILLISECONDS)
                .flatMap {
                    Observable.just(
                        playbackPlayer!!.osdTime!!.timeInMillis
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s: Long -> mView?.updatePlaybackTime(s) }
        }

        /**
         * The disposable is kept after disposal. A later start still sees it as disposed and
         * simply replaces it.
         */
        fun stop() {
            if (disposable != null && disposable?.isDisposed() == false) {
                disposable?.dispose()
            }
        }
    }

}

/*
 * Base class for a video playback controller that wraps an optional SDK player (playCtrl), which
 * subclasses assign. It keeps per-window state in OSVPWindowState and forwards zoom, fisheye,
 * audio and noise calls to the player. Play-state changes go out to registered IOSVPPlayCallback
 * listeners, and the relay registered in init passes them on to the global listener. Recording
 * must follow getNewRecordFile, then startRecord, then stopRecord, because the record path is set
 * only by the first and read with !! by the other two; stopRecord converts the file to MP4 and
 * notifies record components. Component controllers sit in an ordered list, and lookups and
 * message dispatch favour the most recently added controller.
 */
package hik.common.os.videoplayer.business

import android.content.res.AssetFileDescriptor
import android.graphics.RectF
import android.media.MediaPlayer
import android.os.Looper
import android.os.Message
import app.core.AppUtils2
import app.core.FileUtils2
import app.core.SimpleCallback
import app.core.ThreadUtils
import hik.common.hi.core.function.media.entity.HiMediaFile
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.param.CloudStoragePlayerParam
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.IPDevicePlayerParamV2
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.OSVPGlobalPlayCallback
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPMediaData
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.CountDownTool
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPSpUtils
import hik.common.os.videoplayer.utils.devChanTag
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.capture.OSVPCaptureControl
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomController
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Timer
import kotlin.concurrent.timer

abstract class OSVPBasePlayControl(
    final override val playResource: IOSVPPlayResource,
    playWindow: IOSVPPlayWindow,
    final override var playParam: PlayParam
) : IOSVPPlayControl {

    companion object {

        const val TAG = "OSVP_BPC"

        const val CUSTOM_SP_PREFIX = "/p2p_secretKey/"

        /**
         * Free-space threshold for capture and recording: 56 * 1024 * 1024 = 58,720,256 bytes. It
         * is compared against AppUtils2.getSdCardAvailableSize().
         */
        private const val SDCARD_MINIMUM_CAPACITY = 56L * 1024 * 1024

        /**
         * Number of wakeUp attempts doWakeUp makes; a resource that succeeds on the third call
         * still counts as woken.
         */
        const val WAKEUP_RETRY_COUNT = 3
    }

    /**
     * Null until a subclass assigns a player and again after destroy, so most forwarding methods
     * below do nothing while it is null.
     */
    var playCtrl: IPlayer? = null

    final override var playWindow: IOSVPPlayWindow = playWindow

    /**
     * Holds play state, recording, audio and FEC flags and media data for this window; playMode is
     * read from OSVPWindowState's companion, so it is shared by all instances.
     */
    final override var windowState: OSVPWindowState = OSVPWindowState(playResource)

    override val isLocal = playResource.isLocal

    /**
     * True when the resource returns no device info for type 1.
     */
    override val isHcbDevice: Boolean = playResource.getPlayDeviceInfo(1) == null

    /**
     * Taken from the play window; changePlayWindow hands the first view to the player, and the
     * player-param builders pass the whole array.
     */
    var surfaceViews: Array<PlayView> = emptyArray()

    /**
     * Read only when init builds countDownTool: 5 * 60 * 1000 = 300,000 ms. Changing it later does
     * not change the existing countdown.
     */
    var playLimitTime = 5 * 60 * 1000L

    val videoPrivacyMaskHolder = mutableMapOf<String, Boolean>()

    /**
     * Each dispatch iterates a copy of this list, so a listener may register or unregister during
     * its own callback.
     */
    val callbacks = arrayListOf<IOSVPPlayCallback>()

    /**
     * Guards stopRecord against re-entry: it is StopRecord while a stop is in progress, and every
     * exit path of stopRecord sets it back to Normal.
     */
    private var recordStatus: RecordStatus = RecordStatus.Normal

    /**
     * Output and thumbnail paths of the current recording; getNewRecordFile sets them, and
     * startRecord, stopRecord and transToMP4 read them.
     */
    private var recordFilePath: OSVPMediaData? = null

    /**
     * Created lazily by playSound for the shutter sound and released in destroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var mediaFile: HiMediaFile? = null

    /**
     * startPlay passes its inverse to stopPlay, so when true the pre-start stop is called with
     * false.
     */
    internal var splitePlayAndWalkie = false

    /**
     * Simulated loading percentage; updateStartProgress resets it to 0 on every call and its timer
     * advances it.
     */
    private var startingProgress = 0f

    /**
     * Non-null from when updateStartProgress starts a timer until a call with stop=true; while
     * set, no second timer is started.
     */
    private var startingProgressTimer: Timer? = null

    var countDownTool: CountDownTool? = null

    /**
     * Last value read from the player; volatile because a worker thread writes it while the
     * streamFlow getter may read it on the main thread.
     */
    @Volatile
    private var cachedStreamFlow: Long = 0

    /**
     * Copies sourceFile byte for byte into targetFile through 5 KiB buffers, truncating any
     * existing target. A missing parent is created one level deep with mkdir; if that fails, the
     * method logs and returns without copying or throwing. IOExceptions from opening or copying
     * propagate, and transToMP4 turns them into onFailed.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, targetFile: File) {

        // 创建目标文件夹
        val parent = targetFile.parentFile
        if (!parent.exists()) {
            if (!parent.mkdir()) {
                LogUtils.e(TAG, "PlayerUtil mkdir fail")
                return
            }
        }

        // 新建文件输入流并对它进行缓冲
        val input = FileInputStream(sourceFile)
        val inBuff = BufferedInputStream(input)
        inBuff.use {

            // 新建文件输出流并对它进行缓冲
            val output = FileOutputStream(targetFile)
            val outBuff = BufferedOutputStream(output)
            outBuff.use {

                // 缓冲数组
                val b = ByteArray(1024 * 5)
                var len: Int
                // also stores the number of bytes read, so each write covers only the filled part
                // of the buffer; -1 marks end of input.
                while (inBuff.read(b).also { len = it } != -1) {
                    outBuff.write(b, 0, len)
                }
                // 刷新此缓冲的输出流
                outBuff.flush()

                //关闭流
                inBuff.close()
                outBuff.close()
                output.close()
                input.close()
            }
        }
    }

    /**
     * Converts the recording to an MP4 at a temp path in the app files dir. On success, it moves
     * on the UI thread: the original is copied to the external cache's transfer folder with a
     * .source suffix and deleted, the MP4 is copied onto the original path, and the temp file is
     * removed. onSuccess runs on the UI thread; onFailed runs either there after a copy error or
     * on the SDK's error-callback thread.
     */
    private fun transToMP4(mediaData: OSVPMediaData, onSuccess: () -> Unit, onFailed: () -> Unit) {
        val transPath = HiFrameworkApplication.getInstance().filesDir.absolutePath + File.separator
        val strs1 = mediaData.filePath.split("/").toTypedArray()
        val fileNameTemp = strs1[strs1.size - 1]
        val strs2 = fileNameTemp.split(".").toTypedArray()
        val filePath = mediaData.filePath.substring(0, mediaData.filePath.length - fileNameTemp.length)
        // The millisecond timestamp gives each conversion its own temp name of the form
        // temp_<millis>_t.mp4.
        val transferPath = transPath + "temp_" + Calendar.getInstance().timeInMillis + "_t.mp4"

        LogUtils.d(TAG, "${playInfo()} transToMP4  filepath=${mediaData.filePath}，transferPath=$transferPath")

        LogUtils.d(TAG, "${playInfo()} updateRecordOrDownloadFinish  transToMP4 >>> ${recordFilePath?.filePath}")

        PlayerSDK.transToMP4(
            mediaData.filePath,
            transferPath,
            null,
            { },
            {
                // Success callback; the file moves below are posted to the UI thread.
                LogUtils.d(TAG, "${playInfo()}   transToMP4 success.")
                ThreadUtils.runOnUiThread(Runnable {
                    val sourceFile = File(mediaData.filePath)
                    // Keeps a copy of the unconverted stream as <name>.source before deleting it,
                    // so the converted MP4 can take over the original path.
                    if (sourceFile.isFile && sourceFile.exists()) {
                        val delStreamFile = File(sourceFile.path + ".source")
                        val dest = HiFrameworkApplication.getInstance().externalCacheDir?.path + File.separator + "transfer" + File.separator + delStreamFile.name

                        LogUtils.d(TAG, "${playInfo()}   copy and delete source file >>> $dest")
                        FileUtils2.copy(FileUtils2.toFile(sourceFile.path), FileUtils2.toFile(dest), null)
                        sourceFile.delete()
                    }

                    val transferFile = File(transferPath)
                    // A failed copy is logged and reported through onFailed, and the temp file is
                    // kept.
                    try {
                        copyFile(transferFile, File(mediaData.filePath))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        onFailed()
                        return@Runnable
                    }
                    LogUtils.d(TAG, "${playInfo()}   transToMP4 success transferFile delete.")
                    transferFile.delete()
                    mediaData.filePath = mediaData.filePath
                    onSuccess()
                })
            },
            { error, throwable ->
                LogUtils.e(TAG, "${playInfo()} transToMP4 failed. error=${error?.code}", throwable)
                // On a conversion error no file is moved, so the recording stays at its original
                // path unconverted.
                onFailed()
            }
        )
    }


    /**
     * Hard decoding is a global SDK switch taken from the global callback and is off when none is
     * set; the countdown ticks every 1000 ms into the open hooks below.
     */
    init {
        PlayerSDK.setHardDecode(OSVPGlobalPlayCallback.globalCallback?.enableHardDecode() ?: false)
        surfaceViews = playWindow.getPlayViews()
        countDownTool = CountDownTool(playLimitTime,
            1000,
            object : CountDownTool.OnCountDownListener {
                override fun onFinish() {
                    onPlayTimeOver()
                }

                override fun onTick(millisUntilFinished: Long) {
                    onPlayTimeTick(millisUntilFinished)
                }
            })
        // Registered during construction, so it is the first entry in callbacks and the global
        // listener hears each state before listeners added later.
        registerCallback(object : IOSVPPlayCallback {

            override fun onPlayStart() {
                OSVPGlobalPlayCallback.callbackGlobalPlayListener {
                    it.onPlayStart(playResource, OSVPWindowState.playMode)
                }
            }

            override fun onPlaySuccess() {
                OSVPGlobalPlayCallback.callbackGlobalPlayListener {
                    it.onPlaySuccess(playResource, OSVPWindowState.playMode)
                }
            }

            override fun onPlayPause() {
                OSVPGlobalPlayCallback.callbackGlobalPlayListener {
                    it.onPlayPause(playResource, OSVPWindowState.playMode)
                }
            }

            override fun onPlayResume() {
                OSVPGlobalPlayCallback.callbackGlobalPlayListener {
                    it.onPlayResume(playResource, OSVPWindowState.playMode)
                }
            }

            override fun onPlayStop() {
                OSVPGlobalPlayCallback.callbackGlobalPlayListener {
                    it.onPlayStop(playResource, OSVPWindowState.playMode)
                }
            }

            override fun onPlayFailure(error: ErrorEntity?) {
                OSVPGlobalPlayCallback.callbackGlobalPlayListener {
                    it.onPlayFailure(playResource, OSVPWindowState.playMode, error)
                }
            }
        })
    }

    /**
     * Lookups (getComponentControl) and dispatch (postMessage) scan from the end, so the latest
     * controller added for a key wins.
     */
    val componentControllers = arrayListOf<BaseCompControl>()

    /**
     * Called by the countdown when the play-time limit runs out; empty here for subclasses to
     * override.
     */
    open fun onPlayTimeOver() {

    }

    /**
     * Receives the remaining milliseconds from the countdown once per second.
     */
    open fun onPlayTimeTick(
        millisUntilFinished: Long,
    ) {

    }

    // capture is allowed only in play states 2 and 4 with enough free external storage
    private fun checkCaptureAbility(): Boolean {
        if (windowState.playState == 2 || windowState.playState == 4) {
            if (!AppUtils2.isSdCardEnabled()) {
                return false
            }
            // Example: with 50 MiB free, capture is refused even in play state 2, since 50 MiB is
            // below the 56 MiB threshold.
            val external = AppUtils2.getSdCardAvailableSize()
            if (external < SDCARD_MINIMUM_CAPACITY) {
                return false
            }
            return true
        }
        return false

    }

    /**
     * Same play states as capture (2 and 4), with no storage check.
     */
    private fun checkEnlargeAbility(): Boolean {
        return windowState.playState == 2 || windowState.playState == 4
    }

    /**
     * Stricter than capture: only play state 2, resource permission 5, and the same 56 MiB of free
     * space.
     */
    private fun checkRecordAbility(): Boolean {
        if (windowState.playState != 2) {
            return false
        }
        if (!windowState.playResource.getPermission(5)) {
            return false
        }
        return if (!AppUtils2.isSdCardEnabled()) {
            false
        } else AppUtils2.getSdCardAvailableSize() >= SDCARD_MINIMUM_CAPACITY
    }

    //还原
    fun resetZoom() {
        runCatching {
            componentControllers.firstOrNull { it is OSVPZoomController }?.let { zc ->
                (zc as OSVPZoomController).reset()
                LogUtils.d("OSVPLiveCtl", "changeStream reset zoom success")
            }
        }.onFailure {
            LogUtils.d("OSVPLiveCtl", "changeStream reset zoom error=${it.message}")
        }

    }


    override fun setNoiseReduceLevel(level: Int) {
        playCtrl?.setNoiseReduceLevel(level)
    }


    override fun isSupportTroubleShooting(): Boolean {
        return super.isSupportTroubleShooting()
    }

    override fun diagnoseStream(errorEntity: ErrorEntity?) {
        super.diagnoseStream(errorEntity)
    }

    override fun optimalStream(errorEntity: ErrorEntity?) {
        super.optimalStream(errorEntity)
    }

    override fun gotoSDCardManagerPage(deviceSerial: String) {
        super.gotoSDCardManagerPage(deviceSerial)
    }

    /**
     * Duplicates are not filtered, so a callback registered twice gets every event twice;
     * unregister removes one occurrence.
     */
    override fun registerCallback(callback: IOSVPPlayCallback) {
        callbacks.add(callback)
    }

    override fun unregisterCallback(callback: IOSVPPlayCallback) {
        callbacks.remove(callback)
    }

    /**
     * Maps a numeric state to listener calls: 0 stop, 1 start, 2 success, 3 and 4 pause, 5 failure
     * with the given error; any other value notifies no one.
     */
    fun dispatchPlayState(playState: Int, error: ErrorEntity? = null) {
        when (playState) {
            0 -> callbacks.toList().forEach { it.onPlayStop() }
            1 -> callbacks.toList().forEach { it.onPlayStart() }
            2 -> callbacks.toList().forEach { it.onPlaySuccess() }
            3 -> callbacks.toList().forEach { it.onPlayPause() }
            4 -> callbacks.toList().forEach { it.onPlayPause() }
            5 -> callbacks.toList().forEach { it.onPlayFailure(error) }
        }
    }

    fun notifyPlayRetry() {
        callbacks.toList().forEach { it.onPlayRetry() }
    }

    fun notifyPwdChanged(pwd: String) {
        callbacks.toList().forEach { it.onPwdChanged(pwd) }
    }

    /**
     * Calls wakeUp up to WAKEUP_RETRY_COUNT times with one shared ErrorEntity, back to back with
     * no delay, and stops at the first success. For example, fail, fail, succeed returns true
     * after three calls. The parameter shadows the playResource property.
     */
    fun doWakeUp(playResource: IOSVPPlayResource): Boolean {
        val errorEntity = ErrorEntity("0")
        for (i in 0 until WAKEUP_RETRY_COUNT) {
            if (playResource.wakeUp(errorEntity)) {
                return true
            }
        }
        return false
    }

    override fun setSecondFecView(secondPlayView: PlayView?) {
        playCtrl?.setSecondFecView(secondPlayView)
    }

    /**
     * Zoom is disabled before fisheye correction starts. A correctMode of -1 is still forwarded to
     * the player but is recorded as FEC closed.
     */
    override fun openFec(placeType: Int, correctMode: Int) {
        if (playCtrl == null) {
            return
        }
        closeEnlarge()
        playCtrl?.openFec(placeType, correctMode)
        windowState.isFECOpen = correctMode != -1
    }

    /**
     * After fisheye correction closes, resetEnlarge turns zoom back on if the play state allows
     * it.
     */
    override fun closeFec() {
        if (playCtrl == null) {
            return
        }
        playCtrl?.closeFec()
        windowState.isFECOpen = false

        resetEnlarge()
    }

    override fun zoom(originalRect: RectF, targetRect: RectF) {
        playCtrl?.electricZoom(originalRect, targetRect)
    }

    override fun zoomMove(moveX: Float, moveY: Float) {
        playCtrl?.zoomMove(moveX, moveY)
    }


    override fun zoomScale(scale: Float, x: Float, y: Float) {
        playCtrl?.zoomScale(scale, x, y)
    }

    /**
     * The audio flag is stored before any check, so windowState records the request even when
     * nothing reaches the player. The return inside run exits openAudio itself when the player
     * status is not 2 or 3.
     */
    override fun openAudio() {
        windowState.isAudioOpen = true
        playCtrl?.run {
            if (!(playStatus == 2 || playStatus == 3)) {
                return
            }
            // In play mode 256, a resource that supports a silent opening gets setAudioANR(2000)
            // instead of a direct openPlaySound.
            if (OSVPWindowState.playMode == 256 && playResource.isSupportSilenceFirstSeconds()) {
                LogUtils.d(TAG, "setAudioANR=true==${windowState.playResource.name}")
                playCtrl!!.setAudioANR(2000)
            } else {
                LogUtils.d(TAG, "setAudioANR=false==${windowState.playResource.name}")
                playCtrl!!.openPlaySound()
            }
        }
    }

    /**
     * As with openAudio, the flag is cleared first, and the player is only touched in status 2 or
     * 3.
     */
    override fun closeAudio() {
        windowState.isAudioOpen = false
        playCtrl?.run {
            if (!(playStatus == 2 || playStatus == 3)) {
                return
            }
            LogUtils.d(TAG, "-----closeAudio-------isAudioNeedResume------${windowState.playResource.name}")
            playCtrl!!.closePlaySound()

        }
    }

    /**
     * Any exception from setting the overlay font path is swallowed, so player setup continues
     * without the font.
     */
    fun setPostConfig(player: IPlayer?) {
        try {
            player?.setOverlayFontPath(playParam.privateDataFontPath)
        } catch (e: Exception) {
        }
    }

    /**
     * An empty list returns true; otherwise the scan runs front to back and returns false at the
     * first controller whose playIntercept returns false.
     */
    fun checkPlayIntercept(error: ErrorEntity): Boolean {
        if (componentControllers != null && componentControllers.isEmpty()) {
            return true
        }
        for (it in componentControllers) {
            if (!it.playIntercept(error)) {
                return false
            }
        }
        return true
    }

    fun renderPrivateData(enable: Boolean, type: IntArray) {
        if (playCtrl == null) {
            return
        }
        playCtrl!!.renderPrivateData(enable, *type)
    }

    /**
     * The base version logs a trace with the first 500 characters of the caller's stack, then
     * stops any existing player so a subclass can start a fresh one.
     */
    override fun startPlay(secretKey: String?, ringLiveView: Boolean) {
        val stack = Throwable().stackTraceToString().take(500)
        LogUtils.e(
            "AccessPlayTrace",
            "BasePlayControl.startPlay res=${playResource.devChanTag}" +
                    " playCtrl=${playCtrl}" +
                    " playState=${windowState.playState}" +
                    " splitePlayAndWalkie=${splitePlayAndWalkie}" +
                    " stack=${stack}"
        )
        playCtrl?.run {
            playCtrl?.stopPlay(!splitePlayAndWalkie)
            LogUtils.e(TAG, "startPlay[${playResource.devChanTag}]" + ", stop before start, player=${playCtrl}")
        }
    }


    /**
     * Disables zoom and stops the play-time countdown; the player itself is not stopped here.
     */
    override fun stopPlay() {
        closeEnlarge()
        stopLeftTimeTick()
    }

    /**
     * Sets StopRecord up front, so a second call during the asynchronous MP4 conversion returns at
     * once.
     */
    override fun stopRecord() {
        var currentState: RecordStatus = recordStatus
        if (currentState is RecordStatus.StopRecord) {
            LogUtils.d(TAG, "Stopping Recording")
            return
        }

        recordStatus = RecordStatus.StopRecord(mediaFile?.mediaFilePath ?: "")

        if (playCtrl == null) {
            recordStatus = RecordStatus.Normal
            LogUtils.d(TAG, "playCtrl is null")
            return
        }
        if (!windowState.isRecording) {
            LogUtils.d(TAG, "not Recording")
            recordStatus = RecordStatus.Normal
            return
        }

        // Captured before the asynchronous conversion, so the success callback notifies the record
        // controls that were present when the stop began.
        val featureControlList = componentControllers.filterIsInstance<OSVPRecordControl>()

        // Success path: mediaData points at the recording with fileType 2. After conversion,
        // record controls get message 112, the window leaves recording and the resource is told
        // the file finished.
        if (playCtrl!!.stopLocalRecord()) {
            windowState.mediaData?.run {
                thumbnailPath = recordFilePath?.thumbnailPath ?: thumbnailPath
                filePath = recordFilePath?.filePath ?: filePath
                fileType = 2
            }

            // The success lambda is already on the UI thread because transToMP4 posts it there.
            transToMP4(
                recordFilePath!!,
                {
                    featureControlList.forEach {
                        Message.obtain().apply {
                            what = 112
                            arg1 = 0
                            arg2 = 0
                        }.let { message ->
                            it.handleMessage(112, message)
                        }
                    }
                    playWindow.hideLoading()

                    windowState.isRecording = false

                    LogUtils.d(TAG, "${playInfo()} updateRecordOrDownloadFinish  transToMP4 finish >>> ${recordFilePath?.filePath}")

                    windowState.playResource.updateRecordOrDownloadFinish(recordFilePath?.filePath!!, true)

                    LogUtils.d(TAG, "transToMP4 success")

                    recordStatus = RecordStatus.Normal
                }) {
                // Failure may arrive off the UI thread, so UI work is posted; recordStatus is
                // reset right away, before the posted block runs.
                ThreadUtils.runOnUiThread(Runnable {
                    playWindow.hideLoading()
                    ToastEx.show(AppUtils2.getApp(), AppUtils2.getString(R.string.kOSCVGSavingFailed))
                    LogUtils.d(TAG, "updateRecordOrDownloadFinish  false${recordFilePath?.filePath}")
                    windowState.playResource.updateRecordOrDownloadFinish(recordFilePath?.filePath!!, false)
                })

                LogUtils.d(TAG, "transToMP4 fail")

                recordStatus = RecordStatus.Normal
            }

        } else {
            // When the player cannot stop recording, no conversion is attempted and the resource
            // gets a failed-finish report.
            windowState.playResource.updateRecordOrDownloadFinish(recordFilePath?.filePath!!, false)
            recordStatus = RecordStatus.Normal
            LogUtils.d(TAG, "stopLocalRecord fail")
        }


    }

    /**
     * Only when the player starts recording does this mark the window as recording, send message
     * 110 with [filePath, thumbnailPath] to each OSVPRecordControl and save the record info. Both
     * paths come from recordFilePath, so getNewRecordFile must have run first.
     */
    override fun startRecord() {

        if (playCtrl == null) {
            return
        }

        LogUtils.d(TAG, "${playInfo()} startRecord.")
        val startRecord = playCtrl!!.startLocalRecord()
        LogUtils.d(TAG, "${playInfo()} startRecord result=$startRecord.")

        if (startRecord) {
            windowState.isRecording = true
            componentControllers.forEach {
                if (it is OSVPRecordControl) {
                    Message.obtain().apply {
                        what = 110
                        arg1 = 0
                        arg2 = 0
                    }.let { message ->
                        message.obj = arrayListOf(recordFilePath?.filePath!!, recordFilePath?.thumbnailPath!!)
                        it.handleMessage(110, message)
                    }

                }
            }

            LogUtils.d(TAG, "${playInfo()} saveRecordInfo resourceId=${windowState.playResource.id},"
                    + " serial=${windowState.playResource.deviceSerial},"
                    + "channelNo=${windowState.playResource.channelNo},"
                    + "filePath=${recordFilePath?.filePath},"
                    + "thumbnailPath=${recordFilePath?.thumbnailPath}.")

            windowState.playResource.saveRecordInfo(
                windowState.playResource.id, windowState.playResource.deviceSerial,
                "${windowState.playResource.channelNo}",
                recordFilePath?.filePath!!, recordFilePath?.thumbnailPath!!
            )
        }


    }

    override fun stopPlayOnError(errMsg: String, canResume: Boolean) {

    }

    /**
     * Asynchronous capture: after the same null and ability checks as captureSync, CaptureThread
     * runs on pool 4.
     */
    override fun capture() {
        if (playCtrl == null) {
            return
        }
        if (!checkCaptureAbility()) {
            return
        }
        ThreadUtils.execute(ThreadUtils.getPool(4), CaptureThread())
    }

    /**
     * Synchronous variant that returns the player's result for a caller-chosen path. It plays no
     * sound, notifies no capture control and saves no picture info.
     */
    fun captureSync(filePath: String): Boolean {
        if (playCtrl == null) {
            return false
        }

        if (!checkCaptureAbility()) {
            return false
        }
        return playCtrl?.capturePicture(filePath) ?: false
    }

    /**
     * Plays the shutter sound, points mediaData at the picture with fileType 1 and saves the
     * picture on the resource.
     */
    private fun captureSuccess(filePath: String, thumbPath: String) {
        playSound()
        windowState.mediaData?.run {
            this.filePath = filePath
            fileType = 1
        }

        windowState.playResource.savePictureInfo(
            windowState.playResource.id,
            windowState.playResource.deviceSerial, filePath, thumbPath
        )
    }

    /**
     * Reuses one MediaPlayer, resetting it before each load of the raw shutter sound. State and IO
     * errors are only printed, so a failed sound does not interrupt capture handling.
     */
    private fun playSound() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            mediaPlayer!!.reset()
            val file: AssetFileDescriptor = AppUtils2.getApp().resources.openRawResourceFd(R.raw.paizhao)
            mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
            file.close()
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the current wall-clock time, not a position in the stream.
     */
    override val playedTime: Calendar?
        get() {
            return Calendar.getInstance()
        }

    /**
     * -1 without a player; the device and IP player-param builders pass this value to the resource
     * lookups.
     */
    override val playType: Int
        get() {
            playCtrl?.run {
                return playCtrl!!.fetchStreamType
            }
            return -1
        }

    override val streamFlow: Long
        get() {
            // on the main thread in play mode 258 the cached value is returned
            if (OSVPWindowState.playMode == 258 && Looper.myLooper() == Looper.getMainLooper()) {
                return cachedStreamFlow
            }
            return readAndCacheStreamFlow()
        }

    /**
     * Reads the player's flow (0 without a player) and stores it; main-thread reads in play mode
     * 258 then get the value from the last read made elsewhere.
     */
    private fun readAndCacheStreamFlow(): Long {
        val cachedStreamFlow = playCtrl?.streamFlow ?: 0
        this.cachedStreamFlow = cachedStreamFlow
        return cachedStreamFlow
    }

    override val isHardDecode: Boolean
        get() {
            playCtrl?.run {
                return playCtrl!!.isHardDecode
            }
            return false
        }


    override val maxMainStreamWindowCount: Int
        get() = 1

    /**
     * The window and view array are replaced even when the new window has no views; only rebinding
     * the player is skipped then.
     */
    override fun changePlayWindow(playWindow: IOSVPPlayWindow) {
        this.playWindow = playWindow
        this.surfaceViews = playWindow.getPlayViews()
        if (surfaceViews.isEmpty()) {
            return
        }
        playCtrl?.setPlayViewForChange(surfaceViews.get(0))
    }

    override fun removeControlForChange() {
        playCtrl?.run {
            removeControlForChange()
        }
    }

    /**
     * Drops the player reference, releases the shutter-sound player and stops the countdown;
     * subclasses override this to add their own teardown.
     */
    open fun destroy() {
        LogUtils.e("playCtrlTag", "destroy[${playResource.devChanTag}]")
        LogUtils.d("CoverDebug", "destroy res=${playResource.deviceSerial}" + "-" + "${playResource.channelNo}" + " player=${playCtrl}")
        playCtrl = null
        mediaPlayer?.release()
        countDownTool?.stop()
    }

    /**
     * Builds the device player param from the device and camera info for the current playType. If
     * either is missing it returns null and logs which one, e.g. "true : false" means device info
     * was missing.
     */
    fun getHCDevicePlayerParam(): OblatixDevicePlayerParam? {
        val deviceInfo = playResource.getPlayDeviceInfo(playType)
        val cameraInfo = playResource.getPlayCameraInfo(playType)
        if (deviceInfo == null || cameraInfo == null) {
            LogUtils.d(TAG, "${deviceInfo == null} : ${cameraInfo == null}")
            return null
        }
        return OblatixDevicePlayerParam(Pair(deviceInfo, cameraInfo), surfaceViews)
    }

    /**
     * Like getHCDevicePlayerParam but always looks up type 3 rather than playType, and logs
     * nothing on a miss.
     */
    val HCCloudStoragePlayerParam: CloudStoragePlayerParam?
        get() {
            val deviceInfo = playResource.getPlayDeviceInfo(3)
            val cameraInfo = playResource.getPlayCameraInfo(3)
            if (deviceInfo == null || cameraInfo == null) {
                return null
            }
            return CloudStoragePlayerParam(Pair(deviceInfo, cameraInfo), surfaceViews)
        }

    /**
     * Same lookup and null handling as getHCDevicePlayerParam, producing an IPDevicePlayerParamV2.
     */
    fun getHCIPDevicePlayerParam(): IPDevicePlayerParamV2? {
        val deviceInfo = playResource.getPlayDeviceInfo(playType)
        val cameraInfo = playResource.getPlayCameraInfo(playType)
        if (deviceInfo == null || cameraInfo == null) {
            LogUtils.d(TAG, "${deviceInfo == null} : ${cameraInfo == null}")
            return null
        }
        return IPDevicePlayerParamV2(Pair(deviceInfo, cameraInfo), surfaceViews)
    }

    /**
     * Looks up the in-memory map on OSVPWindowState by serial, then by checksum, and falls back to
     * OSVPSpUtils storage when either level misses; a null checksum uses the same fallback key in
     * both lookups.
     */
    fun getCloudSecretKey(sn: String, checkSum: String?): String? {
        val map = OSVPWindowState.cloudSecretKey[sn]
        map?.run {
            val secretKey = map[checkSum ?: ""]
            secretKey?.let {
                return secretKey
            }
        }

        val secretKey = OSVPSpUtils.getCloudSecretKey(sn, checkSum ?: "")
        return secretKey
    }

    /**
     * Takes the next media path from the resource, stores P.mp4 and P.jpg for base path P in
     * recordFilePath, and captures the thumbnail immediately. It throws when the resource returns
     * no path or there is no player.
     */
    fun getNewRecordFile(): String {
        val mediaFliePath = windowState.playResource.getMediaFliePath(windowState.playResource.id, windowState.playResource.deviceSerial)!!
        val filePath = mediaFliePath.filePath + ".mp4"
        val thumbnailPath = mediaFliePath.thumbnailPath + ".jpg"
        recordFilePath = OSVPMediaData(filePath, thumbnailPath)
        playCtrl!!.capturePicture(thumbnailPath, true)

        LogUtils.d(TAG, "${playInfo()} getNewRecordFile  thumbnailPath=${recordFilePath?.thumbnailPath}")
        LogUtils.d(TAG, "${playInfo()} getNewRecordFile  filepath=${recordFilePath?.filePath}")
        return recordFilePath?.filePath!!
    }


    /**
     * doInBackground picks a new media path and captures to <path>.jpg. onSuccess then sends
     * message 108 or 109 to capture controls and calls captureSuccess when the file exists and is
     * non-empty.
     */
    inner class CaptureThread : SimpleCallback<Boolean>() {

        private var mediaFile: OSVPMediaData? = null

        private var filePath: String? = null

        override fun doInBackground(): Boolean {
            val mediaFliePath = windowState.playResource.getMediaFliePath(windowState.playResource.id, windowState.playResource.deviceSerial)
            mediaFile = mediaFliePath
            filePath = mediaFliePath?.filePath + ".jpg"
            var captured = false
            if (!filePath.isNullOrEmpty()) {
                captured = playCtrl!!.capturePicture(filePath!!)
                // The last error is only logged; the result depends on capturePicture alone.
                val lastError = ErrorManager.getInstance().getLastError()
                LogUtils.d("CaptureThread", "lastError=${lastError?.code}")
            }
            return captured
        }

        override fun onSuccess(result: Boolean?) {
            if (result == true) {
                componentControllers.forEach {
                    if (it is OSVPCaptureControl) {
                        Message.obtain().apply {
                            what = 108
                            arg1 = 0
                            arg2 = 0
                        }.let { message ->
                            message.obj = filePath!!
                            it.handleMessage(108, message)
                        }

                    }
                }

                // Message 108 is sent on a true result before this check, while captureSuccess
                // also requires a non-empty file on disk.
                val file = File(filePath!!)
                if (file.exists() && file.length() > 0) {
                    captureSuccess(filePath!!, "${mediaFile?.thumbnailPath}.jpg")
                }

            } else {
                componentControllers.forEach {
                    if (it is OSVPCaptureControl) {
                        Message.obtain().apply {
                            what = 109
                            arg1 = 0
                            arg2 = 0
                        }.let { message ->
                            message.obj = filePath!!
                            it.handleMessage(109, message)
                        }
                    }
                }
            }

        }

    }

    /**
     * Log prefix of the form [serial-channel], e.g. [ABC123-1].
     */
    fun playInfo(): String {
        return "[${playResource.deviceSerial}${"-"}${playResource.channelNo}]"
    }

    /**
     * Unchecked cast: returns the most recently added controller whose component key matches, or
     * null; because of erasure, a wrong T fails only where the caller uses the result.
     */
    override fun <T : BaseCompControl> getComponentControl(key: IComponentKey): T? {
        return componentControllers.findLast { it.component?.key == key } as T?
    }

    /**
     * Simulated progress: every 100 ms the value rises by 1 up to 80, then by random steps below
     * 0.5 until a random ceiling, where the timer cancels itself. Each tick posts the truncated
     * value to the window on the UI thread, e.g. 80 after 80 ticks (8 s). A self-cancelled timer
     * leaves the field set, so a new run needs a call with stop=true first.
     */
    fun updateStartProgress(stop: Boolean = false) {
        startingProgress = 0f
        if (stop) {
            startingProgressTimer?.cancel()
            startingProgressTimer = null
            return
        }
        if (!shouldUpdateStartProgress() || startingProgressTimer != null) {
            return
        }
        // Ceiling in [80, 100); for example, Math.random() of 0.5 gives 90.
        val maxProgress = Math.random() * 20 + 80
        startingProgressTimer = timer(daemon = false, period = 100, action = {
            if (startingProgress < 80) {
                startingProgress++
            } else if (startingProgress < maxProgress) {
                startingProgress += (Math.random() * 0.5).toFloat()
            } else {
                startingProgressTimer?.cancel()
            }
            ThreadUtils.runOnUiThread(Runnable {
                playWindow.updateLoadingProgress(startingProgress.toInt())
            })
        })
    }

    /**
     * Subclasses return false to suppress the simulated progress.
     */
    open fun shouldUpdateStartProgress() = true

    /**
     * The new controller inherits from the latest one with the same key, then is appended, so
     * getComponentControl finds it for that key.
     */
    override fun addComponentControl(control: BaseCompControl) {
        componentControllers.lastOrNull { it.component?.key == control.component?.key }?.let {
            control.onInherit(it)
        }
        componentControllers.add(control)

    }

    private fun closeEnlarge() {
        if (playCtrl == null) {
            return
        }
        playCtrl?.enableZoom(false)
    }

    /**
     * Zoom is enabled only with a player, in play state 2 or 4, and while the window's
     * electronic-enlarge flag is off.
     */
    private fun openEnlarge() {
        if (playCtrl == null) {
            return
        }
        if (!checkEnlargeAbility()) {
            return
        }
        if (windowState.isElecEnlargeOpen) {
            return
        }
        playCtrl?.enableZoom(true)

    }

    fun resetEnlarge() {
        openEnlarge()
    }

    /**
     * Stops the countdown and starts it again.
     */
    fun resetStreamLimitTime() {
        stopLeftTimeTick()
        countDownTool?.start()
    }

    fun stopLeftTimeTick() {
        countDownTool?.stop()
    }

    // dispatches from the last controller backwards until one handles the message
    fun postMessage(messageId: Int, message: Message) {
        // findLast stops at the first controller from the end that returns true, so earlier
        // controllers never see a handled message; which controller handled it is not returned.
        componentControllers.findLast { it.handleMessage(messageId, message) }

    }

    /**
     * After removal, the latest remaining controller with the same key inherits from the removed
     * one, mirroring addComponentControl.
     */
    override fun removeComponentControl(control: BaseCompControl) {
        componentControllers.remove(control)
        componentControllers.lastOrNull { it.component?.key == control.component?.key }?.let {
            it.onInherit(control)
        }
    }

}

/*
 * Wraps an Ezviz-style device stream in the IPlayer contract, tying a play controller, the chosen
 * video control (a texture view container or a Flutter texture) and an optional second fish-eye
 * view to one listener. preparePlayInfo must run first: under mPlayInfoLock it fills mPlayInfo,
 * from which capacity, channel status, video level and error mapping are read. The controller then
 * drives onPlayPreStart, onPlayStarted, handlePlayStreamChanged and onPlayStopped, which forward
 * lifecycle events to the controls and statistics. Results reach the listener through sendMsg and
 * sendError, which hop to the main thread and drop everything once the player is abandoned or
 * stopped by the user. recycle tears the player down for good.
 */
package hik.common.os.playersdk.stream.ez.device.abs

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.View

import androidx.annotation.WorkerThread

import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.listener.PlayListener

import kotlinx.coroutines.SupervisorJob
import ezpm.builder.Helpers as MainThreadChecker

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.ezdevicemgr.cache.DeviceExtCacheInfo
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.DeviceOperateProxy
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.ConvertStreamParam
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.playersdk.param.OblatixIPDevicePlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.stream.FecUtil
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.ez.cloud.CloudStoragePlaybackPlayer
import hik.common.os.playersdk.stream.ez.device.EzDevicePlaybackPlayer
import hik.common.os.playersdk.stream.ez.device.EzDevicePreviewPlayer
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.playersdk.view.EzTextureViewContainer
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.TextureViewContainer
import hik.common.os.playersdk.view.control.VideoControl
import hik.common.os.playersdk.view.flutter.FlutterVideoControl
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.MediaPlayer.PlayM4.Player

/**
 * Subclasses decide preview, device playback or cloud playback; getPlayType, isPreview and
 * isCloudPlayback tell them apart by runtime type checks.
 */
abstract class AbsEzDevicePlayer(
    val playerParam: OblatixDevicePlayerParam,
    var listener: hik.common.os.playersdk.callback.PlayListener?,
    forSmoothChangeVideoLevel: Boolean = false
) : AbsPlayCtrlWrapper(), IPlayer, IPlayerForStatic {

    /**
     * Container that currently hosts the picture; bringViewToFront and changePlayView can replace
     * it after construction.
     */
    var mViewContainer: EzTextureViewContainer
    /**
     * Target of zoom, size and texture calls; a FlutterVideoControl when playerParam carries a
     * Flutter texture, otherwise the same object as mViewContainer.
     */
    private var mVideoControl: VideoControl
    var mPlayController: IPlayController? = null
    private var playController: IPlayController? = null
    /**
     * Set only by recycle; nearly every public entry point checks it first and returns early, so
     * late callbacks from the controller have no effect.
     */
    var mIsAbandoned = false
    /**
     * Volatile because it is written by callers and read inside runnables posted to the main
     * handler; while true, messages, errors and stream-change notices are not delivered.
     */
    @Volatile
    var mIsStoppedByUser = false
    var mIsEnableStreamLimit = false

    var mLastSecretKey: String? = null

    /**
     * Device and camera data resolved by preparePlayInfo; written under mPlayInfoLock but read
     * without it, so readers copy it to a local before testing it.
     */
    @Volatile
    var mPlayInfo: Pair<DeviceData, CameraData>? = null

    /**
     * Shared entity that setPlayerNotStartError stores as the last error whenever an operation
     * needs a running stream that is not there.
     */
    val mPlayerNoStartError = ErrorEntity(2, 13, mapOf("desc" to "player is not started yet."))
    private val mPlayInfoLock = ReentrantLock()
    private var startTakeSecretKeyFlag = false
    private var hasPlayStartedThisTime = false
    /**
     * Dispatchers.IO is added last, so it replaces any dispatcher carried by SupervisorJob().
     */
    val mPlayScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * lateinit, so any read before a subclass assigns it throws.
     */
    lateinit var mPlayListener: PlayListener
    /**
     * Supplies the file path for the snapshot taken when playback stops; a null result skips that
     * snapshot.
     */
    private var mCapturePathOnStop: (() -> String?)? = null
    val mStartStopLock = ReentrantLock()
    /**
     * True while a start is in flight; sendMsg clears it on message codes 101, 103 and 201, and
     * sendError clears it on operation types 0 and 6.
     */
    var mIsStarting = AtomicBoolean(false)
    /**
     * Only written and logged here; openPlaySound sets it, closePlaySound clears it together with
     * isSoundOpenByAnr.
     */
    private var isSoundOpen = false
    private var isSoundOpenByAnr = false
    private var openSoundAnrTime = 0
    /**
     * Width and centre of the last manual zoom rectangle; a width of 0 means no manual zoom is
     * active, and electricZoom compares against it to choose between moving and rescaling.
     */
    private var mManualZoomWidth = 0f
    private var mManualZoomCenterX = 0f
    private var mManualZoomCenterY = 0f
    private var mForceStreamTypeVtdu = false
    /**
     * Null means no noise reduction was requested; onPlayStarted re-applies a stored level on the
     * new port or turns the filter off.
     */
    private var noiseReduceLevel: Int? = null
    /**
     * The second fish-eye view pieces are held weakly, so a discarded PlayView can be collected
     * without calling setSecondFecView(null).
     */
    private var mSecondFecPlayView: WeakReference<PlayView>? = null
    private var mSecondFecViewContainer: WeakReference<Any?>? = null
    /**
     * Bumped each time the second fish-eye view is replaced; switchSecondFecContainer compares a
     * captured token against it and skips switches meant for an earlier view.
     */
    private var mSecondFecSwitchToken: Int = 0
    private var mSecondFecVideoControl: WeakReference<VideoControl>? = null
    /**
     * Copied into the camera info as streamTypeForced by each branch of preparePlayInfo; null is
     * copied as is.
     */
    var forceBitStreamType: Int? = null


    init {
        // first() throws if playerParam has no play views, so at least one is required.
        mViewContainer = playerParam.playViews.first().ezViewContainer
        mVideoControl =
            playerParam.flutterTexture?.let { FlutterVideoControl(it) } ?: mViewContainer
        mIsEnableStreamLimit = PlayerSDK.isEnableStreamLimit
        // View visibility may only be changed on the main thread, so the same show/hide pass runs
        // directly there and is posted otherwise; in both cases the plain containers are hidden
        // and the Ez containers shown and raised.
        if (MainThreadChecker.isMainThread(Thread.currentThread())) {
            playerParam.playViews.forEach {
                it.viewContainers.forEach { view ->
                    view.visibility = View.GONE
                }
                it.ezViewContainers.forEach { ezView ->
                    ezView.visibility = View.VISIBLE
                }
                it.ezViewContainer.bringToFront()
            }
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                playerParam.playViews.forEach {
                    it.viewContainers.forEach { view ->
                        view.visibility = View.GONE
                    }
                    it.ezViewContainers.forEach { ezView ->
                        ezView.visibility = View.VISIBLE
                    }
                    it.ezViewContainer.bringToFront()
                }
            }
        }

        // With forSmoothChangeVideoLevel false, zoom is switched off and any existing controller
        // is released; with true, both are left untouched.
        if (!forSmoothChangeVideoLevel) {
            mPlayController?.release()
            mIsZoomEnabled = false
        }
    }

    /**
     * Returns silently when either weak reference is gone or the stored container is not a
     * TextureViewContainer.
     */
    private fun bringSecondFecContainerToFront() {
        val playView = mSecondFecPlayView?.get() ?: return
        val container = mSecondFecViewContainer?.get() as? TextureViewContainer ?: return
        playView.bringViewToFront(container.mainSubView)
    }

    /**
     * Makes the Ez container whose main sub-view is playWindow the active one, then raises it in
     * the first PlayView after an optional delay. Nothing happens when playWindow is already the
     * active main sub-view. Example: with extraActionBefore supplied and the listener reporting
     * placeType 1 and correctType 2, the raise is posted 150 ms later; with placeType 0,
     * correctType -1, no fish-eye info or no before-action it is posted with 0 ms. The second
     * fish-eye container is raised again last so it stays above the main one.
     */
    fun bringViewToFront(playWindow: Any?, extraActionBefore: (() -> Unit)? = null, extraActionAfter: (() -> Unit)? = null) {
        log { "bringViewToFront, playWindow: $playWindow" }
        log { "mViewContainer.getMainSubView(): ${mViewContainer.mainSubView}" }
        if (mViewContainer.mainSubView == playWindow) {
            return
        }
        val playView = playerParam.playViews.first()
        // If no container matches, the active container and control stay as they were but the
        // raise is still posted.
        playView.ezViewContainers.forEach {
            if (playWindow == it.mainSubView) {
                log { "container: $it" }
                mViewContainer = it
                mVideoControl = it
            }
        }
        extraActionBefore?.invoke()
        val fecInfo = listener?.getFecInfo()
        val delay = if (extraActionBefore != null && fecInfo != null && fecInfo.placeType != 0 && fecInfo.correctType != -1) {
            150L
        } else {
            0L
        }
        playView.postDelayed(
            {
                playView.bringViewToFront(playWindow)
                if (extraActionAfter != null) {
                    extraActionAfter()
                }
                bringSecondFecContainerToFront()
            }, delay
        )
    }


    /**
     * Resets per-attempt state before a start: prePlaySurfaceCheck is turned off and
     * hasPlayStartedThisTime is cleared, and the key flag is stored so convertError can tell
     * whether a key failure happened before any picture in this attempt.
     */
    fun onPlayPreStart(startTakeSecretKeyFlag: Boolean) {
        if (mIsAbandoned) return
        mPlayController?.prePlaySurfaceCheck = false
        hasPlayStartedThisTime = false
        this.startTakeSecretKeyFlag = startTakeSecretKeyFlag
        // Open-platform accounts get their delegate flag cached under the serial, with a null
        // account counting as not delegated.
        if (GlobalHolder.isOpenPlatform(accountInfo)) {
            DeviceExtCacheInfo.instance.saveDelegate(deviceSerial, accountInfo?.isDelegate ?: false)
        }
        mVideoControl.onPlayPreStart()
        mSecondFecVideoControl?.get()?.onPlayPreStart()
        StatisticsReporter.onEzPlayPreStart(this, videoLevel, true)
    }

    /**
     * Reads the capability from the device data of mPlayInfo; the elvis binds before ==, so only a
     * value parsing to 1 counts. Example: "1" gives true, "2" or "abc" gives false, and missing
     * play info or a missing key gives 0, so false.
     */
    override fun getCapacitySupport(supportItem: SupportItem): Boolean {
        return mPlayInfo?.first?.getSupport(
            supportItem.id,
            supportItem.key
        )?.toIntOrNull() ?: 0 == 1
    }

    /**
     * Runs when the controller reports a started stream: it records success, re-applies audio
     * noise reduction, arms the stop-time snapshot, resets manual zoom, prepares fish-eye
     * correction when enabled, notifies the video controls, and finally delivers msgCode. The
     * message is sent only after the FEC step so listeners see the picture with its correction
     * state settled; FEC failure still sends the same message.
     */
    open fun onPlayStarted(msgCode: Int) {
        if (mIsAbandoned) return
        StatisticsReporter.onEzPlayResult(this, true)
        hasPlayStartedThisTime = true

        // result is null when no level was stored or no port exists; in the first case the filter
        // is turned off on the port, in the second nothing is called.
        val result = noiseReduceLevel?.let {
            playPort?.let { port ->
                Player.getInstance().setANRParam(port, 1, it)
            }
        }
        if (result == null) {
            playPort?.let {
                Player.getInstance().setANRParam(it, 0, 0)
            }
        }

        log { "port: ${playPort}, isSoundOpenByAnr： $isSoundOpenByAnr， isSoundOpen: $isSoundOpen @$this" }
        // When playback stops, take a snapshot to the path supplied by setCaptureOnStop
        mPlayController?.onPlayStopCallback = { _ ->
            log { "停止时抓图， $mCapturePathOnStop" }
            mCapturePathOnStop?.invoke()?.let { path ->
                if (snapshotWrap(path, true, playPort)) {
                    log { "抓图成功" }
                    // The listener is always called on the main thread, whichever thread stops
                    // playback.
                    if (MainThreadChecker.isMainThread(Thread.currentThread())) {
                        listener?.onCaptureOnStop(path)
                    } else {
                        GlobalHolder.MAIN_HANDLER.post {
                            listener?.onCaptureOnStop(path)
                        }
                    }
                } else {
                    log { "抓图失败[${ErrorManager.getInstance().getLastError()?.code}]" }
                }
            }
        }
        resetManualZoomParam()
        if (playerParam.isEnableFishEyeCorrect) {
            prepareFishEye(playerParam.isAnimateFromArcWhenSwitchToLat, playerParam.isFishEyeAntialias)
        }
        mVideoControl.onPlayStart(this)
        // Only message code 103 triggers the swap of the second fish-eye container, using the
        // token current at this moment.
        if (msgCode == 103) {
            switchSecondFecContainer(mSecondFecSwitchToken)
        }
        mSecondFecVideoControl?.get()?.onPlayStart(this)
        val fecInfo = listener?.getFecInfo()
        // Without fish-eye info correction is closed; without a controller the message is sent
        // directly; otherwise FEC is opened with both controllers before sending.
        if (fecInfo == null) {
            closeFec()
            sendMsg(msgCode)
        } else if (mFecController == null) {
            sendMsg(msgCode)
        } else {
            FecUtil.open(mFecController, mFecController2, fecInfo.correctType, fecInfo.placeType, true, object : Callback<Boolean, PlayerSDKException>() {
                override fun onError(error: PlayerSDKException) {
                    sendMsg(msgCode)
                }

                override fun onResult(result: Boolean) {
                    sendMsg(msgCode)
                }
            })
        }
    }

    /**
     * Called on stop and from recycle; a failed result is reported only when the old status was
     * not Doing and the new stop status carries byError, so a stream that was already playing and
     * then fails is not counted as a failed start.
     */
    fun onPlayStopped(oldStatus: StreamStatus? = null, newStatus: StreamStatus.Stop? = null, clearStatisticCache: Boolean = true) {
        stopRenderCheck()
        if (oldStatus != null && oldStatus !is StreamStatus.Doing) {
            if (newStatus != null && newStatus.byError) {
                StatisticsReporter.onEzPlayResult(this, false, ErrorEntity(newStatus.errorCode, ErrorEnum.OblatixMidWare.type, null))
            }
        }
        mVideoControl.onPlayStop()
        mSecondFecVideoControl?.get()?.onPlayStop()
        // Passing false keeps statistics data gathered so far, for example when a caller stops
        // without ending the session.
        if (clearStatisticCache) {
            StatisticsReporter.onEzPlayStop(this)
        }
    }

    /**
     * Statistics always see the new fetch type; the listener does not once the user has stopped
     * playback.
     */
    fun handlePlayStreamChanged(streamFetchType: Int) {
        log { "onStreamFetchTypeChange:${streamFetchType}" }
        StatisticsReporter.onEzPlayStreamType(this, streamFetchType)
        if (!mIsStoppedByUser) {
            listener?.onStreamChanged(streamFetchType)
        }
    }

    private fun resetManualZoomParam() {
        mManualZoomWidth = 0f
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    /**
     * Reports an operation failure to the listener on the main thread, either directly or through
     * a post. Nothing is sent after recycle or a user stop. Middleware errors become
     * ErrorManager's last error before conversion. Operation type 0 goes to didPlayFail; any other
     * type, for example 9 from openFecCallback, goes to didOperateFail.
     */
    fun sendError(@Type.Operate opType: Int, error: ErrorEntity, isAlreadyPlayingBeforeError: Boolean = false) {
        if (mIsAbandoned || mIsStoppedByUser) return
        if (MainThreadChecker.isMainThread(Thread.currentThread())) {
            if (error.errorEnum == ErrorEnum.OblatixMidWare) {
                ErrorManager.getInstance().setLastError(error)
            }
            if (opType == 0 || opType == 6) {
                mIsStarting.set(false)
            }
            val convertedError = convertError(opType, error, isAlreadyPlayingBeforeError)
            if (opType == 0) {
                listener?.didPlayFail(this, convertedError)
            } else {
                listener?.didOperateFail(this, opType, convertedError)
            }
        } else GlobalHolder.MAIN_HANDLER.post {
            if (error.errorEnum == ErrorEnum.OblatixMidWare) {
                ErrorManager.getInstance().setLastError(error)
            }
            if (opType == 0 || opType == 6) {
                mIsStarting.set(false)
            }
            val convertedError = convertError(opType, error, isAlreadyPlayingBeforeError)
            if (opType == 0) {
                listener?.didPlayFail(this, convertedError)
            } else {
                listener?.didOperateFail(this, opType, convertedError)
            }
        }
    }

    /**
     * Maps raw errors to what the listener sees, in order. A middleware code with "05" after the
     * prefix is rewritten with the HCNetSDK prefix and "00". HCNetSDK code 11 becomes the
     * channel's real code from NetSdkUtil, or HCNETSDK000009 if the stream was already playing.
     * HCNetSDK code 0 on a local OpenDeviceData with a stored credential error becomes HCNetSDK
     * code 1. A start failure with middleware code 21, before any picture in an attempt that asked
     * for the key, gets ManualEnterSecretKeyFlag added to its attachment.
     */
    internal fun convertError(@Type.Operate opType: Int, error: ErrorEntity, isAlreadyPlayingBeforeError: Boolean): ErrorEntity {
        var errorEntity = error
        if (errorEntity.code.startsWith(ErrorEnum.OblatixMidWare.codePrefix + "05")) {
            errorEntity = ErrorEntity(errorEntity.code.replace(
                ErrorEnum.OblatixMidWare.codePrefix + "05", ErrorEnum.HCNetSDK.codePrefix + "00"))
        }
        if (errorEntity.code == ErrorEnum.HCNetSDK.joinPrefixToCode(11)) {
            val internalErrorCode = NetSdkUtil.getRealErrorCode(channelStatus)
            if (internalErrorCode != null) {
                return ErrorEntity(internalErrorCode)
            } else if (isAlreadyPlayingBeforeError) {
                return ErrorEntity("HCNETSDK000009")
            }
        } else if (errorEntity.code == ErrorEnum.HCNetSDK.joinPrefixToCode(0)) {
            // mPlayInfo?.first.let runs even when the play info is null; the is-check then fails,
            // so null play info leaves the code unchanged.
            mPlayInfo?.first.let {
                if (it is OpenDeviceData && it.isLocal) {
                    if (LocalDeviceManager.hasCredentialErrorRecord(
                            it.deviceInfo.ip,
                            it.deviceInfo.port,
                            it.deviceInfo.userName ?: "",
                            it.deviceInfo.password ?: ""
                        )
                    ) {
                        errorEntity = ErrorEntity(ErrorEnum.HCNetSDK.joinPrefixToCode(1))
                    }
                }
            }
        }
        if (opType == 0 && errorEntity.code == ErrorEnum.OblatixMidWare.joinPrefixToCode(21) && startTakeSecretKeyFlag && !hasPlayStartedThisTime) {
            // An existing attachment is reused and extended, so other entries stay in place.
            val attachment = errorEntity.attachment ?: LinkedHashMap<String, Any>()
            attachment["ManualEnterSecretKeyFlag"] = true
            errorEntity.attachment = attachment
        }
        return errorEntity
    }

    /**
     * Only local devices have a channel status; remote ones and a missing play info give 0.
     */
    private val channelStatus: Int
        get() {
            val playInfo = mPlayInfo
            if (playInfo != null && playInfo.first.isLocal) {
                return playInfo.first.getChannelStatus(playInfo.second.channelNo)
            }
            return 0
        }

    @Type.PLAY
    private fun getPlayType(): Int {
        // The first matching type wins, so a class matching several branches gets the earlier
        // value; any other subclass counts as preview.
        return when (this) {
            is EzDevicePreviewPlayer -> 0
            is CloudStoragePlaybackPlayer -> 2
            is EzDevicePlaybackPlayer -> 1
            else -> 0
        }
    }


    override val videoLevel: VideoLevel get() {
        return VideoLevel.getVideoLevel(mPlayInfo?.second?.videoLevel)
    }

    override val isLocal: Boolean get() {
        // Without device data, any OblatixIPDevicePlayerParam counts as local.
        return playerParam.deviceCameraData?.first?.isLocal ?: (playerParam is OblatixIPDevicePlayerParam)
    }

    override val isOpenDevice: Boolean get() {
        return GlobalHolder.isOpenPlatform(accountInfo)
    }

    override val isPreview: Boolean get() {
        return this is EzDevicePreviewPlayer
    }

    override val player: IPlayer
        get() = this

    override val param: PlayerParam get() {
        return playerParam
    }

    /**
     * 0 before a controller exists.
     */
    override val streamFlow: Long
        get() = mPlayController?.streamFlow ?: 0L

    override val streamInfo: StreamInfo? get() {
        return StreamInfo.getFromPort(playPort)
    }

    /**
     * A negative port from the controller is turned into null, so every port-guarded call below
     * treats it like no controller.
     */
    override val playPort: Int? get() {
        return mPlayController?.playPort?.takeIf { it >= 0 }
    }

    override fun setPlayViewForChange(playView: PlayView) {
        changePlayView(playView)
    }

    /**
     * Moves playback to another PlayView: the container, play window and playViews array are
     * replaced at once, and visibility plus a refresh follow on the main thread. With a Flutter
     * texture the Flutter control stays in charge and only the container changes. Returns early
     * for an abandoned player or the container already in use.
     */
    override fun changePlayView(playView: PlayView) {
        if (mIsAbandoned || playView.ezViewContainer === mViewContainer) return
        playView.setPlayTextInfo(playerParam.playViews.first().playTextInfo)
        val container = playView.ezViewContainer
        mViewContainer = container
        if (playerParam.flutterTexture == null) {
            mVideoControl = container
        }
        mPlayController?.setPlayWindow(playWindow = container.mainSubView)
        mViewContainer.onPlayStart(this)
        playerParam.playViews = arrayOf(playView)
        if (MainThreadChecker.isMainThread(Thread.currentThread())) {
            playView.ezViewContainers.forEach {
                it.visibility = View.VISIBLE
            }
            playView.ezViewContainer.bringToFront()
            playView.viewContainers.forEach {
                it.visibility = View.GONE
            }
            refreshPlay()
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                playView.ezViewContainers.forEach {
                    it.visibility = View.VISIBLE
                }
                playView.ezViewContainer.bringToFront()
                playView.viewContainers.forEach {
                    it.visibility = View.GONE
                }
                refreshPlay()
            }
        }
    }

    override fun closeZoomIfOpen() {
        closeElectricZoom()
    }

    /**
     * Prefers the channel from deviceCameraData and falls back to the bare channelNo of the param.
     */
    override val channelNo: Int get() {
        return playerParam.deviceCameraData?.second?.channelNo ?: playerParam.channelNo
    }

    /**
     * Maps controller status to numbers: Load gives 1, Doing 2, Pause 3, and any other status or
     * no controller gives 0.
     */
    override val playStatus: Int get() {
        val status = mPlayController?.status
        return when (status) {
            is StreamStatus.Load -> {
                1
            }
            is StreamStatus.Doing -> {
                2
            }
            is StreamStatus.Pause -> {
                3
            }
            else -> {
                0
            }
        }
    }

    /**
     * Reports hard decoding when no controller exists yet.
     */
    override val isHardDecode: Boolean get() {
        return mPlayController?.isHard ?: true
    }

    private fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
    }

    /**
     * Opens sound on the current port and calls setStreamCB with a 0 argument, then after duration
     * milliseconds calls it again with 1 on the same port. Without a port only the flags and
     * duration are stored. The delayed call captures the port, so it targets that port even if
     * playback moved on.
     */
    override fun setAudioANR(duration: Int) {
        if (mIsAbandoned) return
        log { "setAudioANR @$this" }
        isSoundOpenByAnr = true
        openSoundAnrTime = duration
        playPort?.let { port ->
            switchSound(port, true)
            Player.getInstance().setStreamCB(port, null, 2, 0, 1)
            GlobalHolder.MAIN_HANDLER.postDelayed({
                Player.getInstance().setStreamCB(port, null, 2, 1, 1)
            }, duration.toLong())
        }
    }

    /**
     * Returns true after recycle but false when there is no port.
     */
    override fun closePlaySound(): Boolean {
        if (mIsAbandoned) return true
        log { "closePlaySound @$this" }
        isSoundOpen = false
        isSoundOpenByAnr = false
        return playPort?.let {
            switchSound(it, false)
        } ?: false
    }

    override fun openPlaySound(): Boolean {
        if (mIsAbandoned) return false
        log { "openPlaySound @$this" }
        isSoundOpen = true
        return playPort?.let {
            switchSound(it, true)
        } ?: false
    }

    /**
     * Applies a manual zoom from a rectangle change. Zero-width rectangles are rejected with error
     * OSCVG000055. Same width as last time means a pan by the centre difference; otherwise a scale
     * with offsets derived from the left and top edges. Example: original (0,0,100,100) and target
     * (-50,-50,150,150) give scale 2 and offsets 50, 50; a later target of width 200 centred at
     * (60,50) moves by 10, 0. Scale 1 uses the target centre to avoid dividing by zero.
     */
    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        if (mIsAbandoned) return
        if (playPort != null) {
            if (targetRect.width() == 0f || originalRect.width() == 0f) {
                sendError(999, ErrorEntity("OSCVG000055", null))
                return
            } else {
                val zoomScale = targetRect.width() / originalRect.width()
                if (targetRect.width() == mManualZoomWidth) {
                    mVideoControl.zoomMove(0, targetRect.centerX() - mManualZoomCenterX, targetRect.centerY() - mManualZoomCenterY)
                } else {
                    val xOffset = if (zoomScale - 1 == 0f) targetRect.centerX() else (originalRect.left - targetRect.left) / (zoomScale - 1)
                    val yOffset = if (zoomScale - 1 == 0f) targetRect.centerY() else (originalRect.top - targetRect.top) / (zoomScale - 1)
                    mVideoControl.zoomScale(0, zoomScale, xOffset, yOffset)
                }
                // Scale at or below 1 clears the stored zoom, so the next call rescales instead of
                // panning.
                if (zoomScale <= 1.0f) {
                    resetManualZoomParam()
                } else {
                    mManualZoomWidth = targetRect.width()
                    mManualZoomCenterX = targetRect.centerX()
                    mManualZoomCenterY = targetRect.centerY()
                }
            }
        }
    }

    /**
     * The reset is only sent when a port exists and the current zoom is above 1, but the stored
     * manual zoom is cleared in every case.
     */
    override fun closeElectricZoom() {
        if (playPort != null && mVideoControl.getZoomScale(0) > 1.0f) {
            mVideoControl.zoomReset(0)
        }
        resetManualZoomParam()
    }

    override fun renderPrivateData(islocked: Boolean, @Type.RENDER vararg renderArray: Int): Boolean {
        return super<IPlayer>.renderPrivateData(islocked, *renderArray)
    }

    override fun renderPrivateDataEx(islocked: Boolean, @Type.RENDER renderType: Int, renderParam: Int): Boolean {
        return super<IPlayer>.renderPrivateDataEx(islocked, renderType, renderParam)
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(calendar: Calendar): List<DateRecord> {
        return super<IPlayer>.searchMonthlyRecord(calendar)
    }

    override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    /**
     * Recording needs a stream in Doing; a paused or missing stream sets the not-started error.
     */
    override fun startLocalRecord(): Boolean {
        if (mIsAbandoned) return false
        if (mPlayController?.status == StreamStatus.Doing) {
            return startRecord(listener)
        }
        setPlayerNotStartError()
        return false
    }

    override fun startLocalRecord(fileFullName: String): Boolean {
        if (mIsAbandoned) return false
        if (mPlayController?.status == StreamStatus.Doing) return startRecord(listener, fileFullName)
        setPlayerNotStartError()
        return false
    }

    override fun stopLocalRecord(): Boolean {
        return stopRecord()
    }

    override fun stopPlay(clearStatisticCache: Boolean) {
        super<IPlayer>.stopPlay(clearStatisticCache)
    }

    /**
     * Same fallback as channelNo: deviceCameraData first, then the bare field on the param.
     */
    override val deviceSerial: String get() {
        return playerParam.deviceCameraData?.first?.deviceSerial ?: playerParam.deviceSerial
    }

    val accountInfo: AccountInfo?
        get() = playerParam.deviceCameraData?.first?.account
            ?: playerParam.accountInfo

    val convertStreamParam: ConvertStreamParam?
        get() = playerParam.deviceCameraData?.second?.playConvertStreamParam
            ?: playerParam.convertStreamParam

    override val deviceData: DeviceData? get() {
        return mPlayInfo?.first
    }

    /**
     * Unlike recording, a snapshot is also allowed while paused; a missing controller or any other
     * status sets the not-started error.
     */
    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        if (mIsAbandoned) return false
        val status = mPlayController?.status ?: return setPlayerNotStartError().let { false }
        if (status !is StreamStatus.Doing && status !is StreamStatus.Pause) {
            setPlayerNotStartError()
            return false
        }
        return snapshotWrap(fileFullName, isGlobal, playPort)
    }

    /**
     * The snapshot runs on mPlayScope's IO dispatcher and both callbacks are invoked from that
     * coroutine, not on the main thread. OSCVG000099 is used when ErrorManager has no last error.
     * After recycle the scope is cancelled, so nothing runs.
     */
    override fun capturePictureAsync(
        fileFullName: String,
        isGlobal: Boolean,
        success: (String) -> Unit,
        fail: (ErrorEntity) -> Unit
    ) {
        if (mIsAbandoned) return
        mPlayScope.launch {
            if (snapshotWrap(fileFullName, isGlobal, playPort)) {
                success(fileFullName)
            } else {
                fail(ErrorManager.getInstance().getLastError() ?: ErrorEntity("OSCVG000099", null))
            }
        }
    }

    /**
     * Playback time is only reported while the stream is in Doing; paused or stopped streams give
     * null.
     */
    override val osdTimeMillis: Long? get() {
        if (mPlayController?.status == StreamStatus.Doing) {
            return mPlayController?.playTime
        }
        return null
    }

    override val osdTime: Calendar? get() {
        return if (mPlayController?.status == StreamStatus.Doing) {
            Calendar.getInstance().also {
                it.timeInMillis = mPlayController?.playTime ?: 0L
            }
        } else {
            null
        }
    }

    override fun removeControlForChange() {
    }

    override fun setOverlayFontPath(overlayFontPath: String) {
        mPlayController?.overlayFontPath = overlayFontPath
    }

    /**
     * Does nothing when the flag is unchanged; enabling re-applies the current video size,
     * disabling resets any zoom.
     */
    override fun enableZoom(enable: Boolean) {
        if (enable == mIsZoomEnabled) return
        mIsZoomEnabled = enable
        if (mIsZoomEnabled) {
            onVideoSizeChanged(videoWidth, videoHeight)
        } else {
            closeZoomIfOpen()
        }
    }

    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {
        mCapturePathOnStop = captureFilePath
    }

    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return mVideoControl.getMainPlayWndSize()
    }

    override fun getMainPlayWndTexture(): SurfaceTexture? {
        return mVideoControl.getMainPlayWndTexture()
    }

    /**
     * Fetch types 0 to 7 pass through; anything else, or no controller, gives -1.
     */
    override val fetchStreamType: Int get() {
        val streamFetchType = mPlayController?.streamFetchType ?: return -1
        return when (streamFetchType) {
            in 0..7 -> streamFetchType
            else -> -1
        }
    }

    override val isCloudPlayback: Boolean
        get() = this is CloudStoragePlaybackPlayer

    /**
     * The level is stored even without a port, so the next onPlayStarted applies it; the return
     * value only reflects the immediate call.
     */
    override fun setNoiseReduceLevel(level: Int): Boolean {
        if (mIsAbandoned) return false
        noiseReduceLevel = level
        return playPort?.let {
            Player.getInstance().setANRParam(it, 1, level)
        } ?: false
    }

    override fun setSubText(enable: Boolean) {
        mPlayController?.setSubText(enable)
    }

    override fun setWatermarkFontDisplayControl(
        watermarkFontArray: Array<String>,
        watermarkFontLengthArray: IntArray,
        watermarkFontNum: Int,
        fontSpace: Float,
        nR: Int,
        nG: Int,
        nB: Int,
        nAlpha: Int,
        nFontHeight: Int,
        nFontWidth: Int,
        fRotateAngle: Int
    ): Boolean {
        if (mIsAbandoned) return false
        // The property is copied to a local so the null check and the call use the same port.
        val playPort = playPort
        if (playPort != null) {
            return setWatermarkFontDisplayControl(
                playPort, watermarkFontArray, watermarkFontLengthArray, watermarkFontNum, fontSpace,
                nR, nG, nB, nAlpha, nFontHeight, nFontWidth, fRotateAngle
            )
        }
        setPlayerNotStartError()
        return false
    }

    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        if (mIsAbandoned) return
        // Completion goes through openFecCallback, which reports failure as operation 9 or success
        // as message 402.
        FecUtil.open(mFecController, mFecController2, correctMode, placeType, false, openFecCallback)
    }

    /**
     * Correction type -1 with place type 0 is passed to both controllers with no callback, after
     * the stored FEC state is cleared.
     */
    override fun closeFec() {
        if (mIsAbandoned) return
        clearFecStatus()
        FecUtil.open(mFecController, mFecController2, -1, 0, false, null)
    }

    override fun setPosBGRectColor(alpha: Int, red: Int, green: Int, blue: Int) {
        playPort?.let {
            Player.getInstance().setPosBGRectColor(it, alpha, red, green, blue)
        }
    }

    /**
     * Replaces the view that shows the second fish-eye controller's output. It returns early when
     * that controller is absent or the new container equals the old one. The old view is always
     * detached and the token bumped, so a pending switch for it is skipped. With a new view, it is
     * marked and started, and, if the primary FEC controller exists, the second one takes its PTZ
     * listener and current correct and place types. Passing null only clears.
     */
    override fun setSecondFecView(playView: PlayView?) {
        log { "setSecondFecView: $playView" }
        if (mFecController2 == null) {
            return
        }
        val oldContainer = mSecondFecVideoControl?.get()
        val newContainer = playView?.viewContainer
        if (oldContainer === newContainer) {
            return
        }
        mFecController2?.setPtzSelectedListener(null)
        mFecController2?.internalControllerListener = null
        mFecController2?.closeFec(false)
        mSecondFecVideoControl = null
        mSecondFecPlayView = null
        mSecondFecViewContainer = null
        mSecondFecSwitchToken++
        if (playView == null) {
            return
        }
        mSecondFecPlayView = WeakReference(playView)
        val container = playView.viewContainer
        container.setSecondFecView(true)
        container.onPlayStart(this)
        mSecondFecVideoControl = WeakReference(container)
        mSecondFecViewContainer = WeakReference(container)
        mFecController?.let { controller ->
            mFecController2?.setPtzSelectedListener(controller.function)
            FecUtil.open(null, mFecController2, controller.fecCorrectType, controller.fecPlaceType, false, null)
        }
    }

    /**
     * Hands the second fish-eye role to the other container of the same PlayView and points
     * sub-view 0 of the second controller at it. A stale token, a collected PlayView or a
     * container that is not a TextureViewContainer ends the call. first throws when the PlayView
     * has no other container.
     */
    private fun switchSecondFecContainer(token: Int) {
        if (token != mSecondFecSwitchToken) {
            log { "switchSecondFecContainer: token mismatch (${token} != ${mSecondFecSwitchToken}), skip" }
            return
        }
        val playView = mSecondFecPlayView?.get() ?: return
        val targetContainer = mSecondFecViewContainer?.get() as? TextureViewContainer ?: return
        val container = playView.viewContainers.first { it != targetContainer }
        targetContainer.setSecondFecView(false)
        container.setSecondFecView(true)
        mSecondFecVideoControl = WeakReference(container)
        mSecondFecViewContainer = WeakReference(container)
        container.getFecSubView(0)?.let {
            mFecController2?.setFecPlayView(0, it)
        }
        log { "switchSecondFecContainer: from $targetContainer to $container" }
    }

    override fun forceStreamTypeVtdu(enable: Boolean) {
        mForceStreamTypeVtdu = enable
    }

    /**
     * Resolves device and camera data into mPlayInfo, under mPlayInfoLock so concurrent calls do
     * not interleave. Full remote data is refreshed in place from DeviceOperateProxy. An
     * OblatixIPDevicePlayerParam builds local data once and later only rewrites address, port,
     * credentials and channel fields. Any other param fetches by serial, updating existing data in
     * place or creating it. Failures are printed and only rethrown when no earlier play info
     * exists, so a refresh keeps the old data.
     */
    open fun preparePlayInfo(shouldOnLine: Boolean = false) {
        if (mIsAbandoned) return
        // The playback flag is set before the lock and before data is fetched, even if the call
        // later fails.
        GlobalHolder.setPlaybackFlag(deviceSerial, channelNo, this is AbsEzDevicePlaybackPlayer)
        mPlayInfoLock.withLock {
            try {
                val deviceData = playerParam.deviceCameraData?.first
                val channelData = playerParam.deviceCameraData?.second
                if (deviceData != null && channelData != null) {
                    // Local device data and non-Open types are taken as given, without a network
                    // fetch.
                    if (deviceData is OpenDeviceData && channelData is OpenCameraData && !deviceData.isLocal) {
                        val data = DeviceOperateProxy.getDeviceCameraDetail(
                            deviceData.deviceSerial,
                            channelData.channelNo,
                            deviceData.deviceInfo.accountInfo,
                            shouldOnLine, this is EzDevicePreviewPlayer
                        )
                        log { "isForceStreamTypeVtduOuter: $mForceStreamTypeVtdu" }
                        data.first.isForceStreamTypeVtduOuter = mForceStreamTypeVtdu
                        deviceData.deviceInfo.copyFrom(data.first)
                        channelData.cameraInfo.copyFrom(data.second)
                        channelData.cameraInfo.streamTypeForced = forceBitStreamType
                    }
                    // The param's own pair is shared, not copied, so later changes through either
                    // reference are seen by both.
                    mPlayInfo = playerParam.deviceCameraData
                    log { "isOnline: ${channelData.isOnline}" }
                    mPlayInfo?.second?.playType = getPlayType()
                } else if (playerParam is OblatixIPDevicePlayerParam) {
                    val localData = mPlayInfo
                    if (localData == null) {
                        val localChannelData =
                                OpenCameraData(CameraInfo().apply {
                                    isLocal = true
                                    channelNo = playerParam.channelNo
                                    voiceChannelNo = (playerParam as OblatixIPDevicePlayerParam).voiceChannelNo
                                    convertStreamParam = playerParam.convertStreamParam
                                }).apply {
                                    channelType = (playerParam as OblatixIPDevicePlayerParam).channelType
                                }
                        mPlayInfo = LocalDeviceManager.getDevice(
                            (playerParam as OblatixIPDevicePlayerParam).deviceAddress,
                            (playerParam as OblatixIPDevicePlayerParam).serverPort,
                            (playerParam as OblatixIPDevicePlayerParam).userName,
                            (playerParam as OblatixIPDevicePlayerParam).password,
                            playerParam.deviceSerial
                        ) to localChannelData
                    } else {
                        (localData.first as OpenDeviceData).deviceInfo.apply {
                            deviceLocalIp = (playerParam as OblatixIPDevicePlayerParam).deviceAddress
                            localCmdPort = (playerParam as OblatixIPDevicePlayerParam).serverPort
                            userName = (playerParam as OblatixIPDevicePlayerParam).userName
                            password = (playerParam as OblatixIPDevicePlayerParam).password
                            byHttps = (playerParam as OblatixIPDevicePlayerParam).byHttps
                        }
                        (localData.second as OpenCameraData).let {
                            it.cameraInfo.apply {
                                channelNo = playerParam.channelNo
                                voiceChannelNo = (playerParam as OblatixIPDevicePlayerParam).voiceChannelNo
                                convertStreamParam = playerParam.convertStreamParam
                            }
                            it.channelType = (playerParam as OblatixIPDevicePlayerParam).channelType
                        }
                    }
                    mPlayInfo?.second?.playType = getPlayType()
                    (mPlayInfo?.first as? OpenDeviceData)?.let {
                        it.deviceInfo?.byHttps = (playerParam as OblatixIPDevicePlayerParam).byHttps
                    }
                    (mPlayInfo?.second as? OpenCameraData)?.let {
                        it.cameraInfo?.streamTypeForced = forceBitStreamType
                    }
                } else {
                    val data = DeviceOperateProxy.getDeviceCameraDetail(
                        playerParam.deviceSerial,
                        playerParam.channelNo,
                        playerParam.accountInfo,
                        shouldOnLine, this is EzDevicePreviewPlayer
                    )
                    log { "isForceStreamTypeVtduOuter: $mForceStreamTypeVtdu" }
                    data.first.isForceStreamTypeVtduOuter = mForceStreamTypeVtdu
                    // Reuse the existing play info when both parts can be updated in place
                    mPlayInfo?.let {
                        (it.first as? OpenDeviceData)?.deviceInfo?.copyFrom(data.first)
                        (it.second as? OpenCameraData)?.cameraInfo?.copyFrom(data.second)
                    } ?: run {
                        mPlayInfo =
                            OpenDeviceData(data.first) to OpenCameraData(data.second)
                    }
                    mPlayInfo?.second?.playType = getPlayType()
                    (mPlayInfo?.second as? OpenCameraData)?.let {
                        it.cameraInfo?.streamTypeForced = forceBitStreamType
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if (mPlayInfo == null) {
                    throw e
                }
            }
        }
    }

    /**
     * Tear-down order matters: the abandoned flag goes first so callbacks from the following steps
     * are ignored, and the controller listener is removed before stopPlay so the stop does not
     * report back. The controller is then released and dropped. The player cannot be reused
     * afterwards.
     */
    override fun recycle() {
        mIsAbandoned = true
        mPlayScope.cancel()
        listener = null
        mPlayController?.controllerListener = null
        stopPlay()
        onPlayStopped()
        mPlayController?.release()
        mPlayController = null
    }

    override fun updatePlayTextInfo(playTextInfo: String) {
        super<IPlayer>.updatePlayTextInfo(playTextInfo)
    }

    override fun zoomMove(deltaX: Float, deltaY: Float) {
        mVideoControl.zoomMove(0, deltaX, deltaY)
    }

    override fun zoomScale(scale: Float, centerX: Float, centerY: Float) {
        mVideoControl.zoomScale(0, scale, centerX, centerY)
    }

    companion object {
        /**
         * Used with the "OSPS-" prefix as the tag of every log line from this class.
         */
        const val TAG = "AbsEzDevicePlayer"
        private const val FEC_ANTI_ALIAS_FRAME_RATE_LOWER_LIMIT = 15
        private const val FEC_ANTI_ALIAS_RESOLUTION_LOWER_LIMIT = 2500 * 2500
    }

    override val streamType: Int get() {
        return super<IPlayer>.streamType
    }

    /**
     * Created once and shared by every openFec call.
     */
    private val openFecCallback = object : Callback<Boolean, PlayerSDKException>() {
        override fun onError(error: PlayerSDKException) {
            sendError(9, ErrorEntity(error.code, null))
        }

        override fun onResult(result: Boolean) {
            sendMsg(402)
        }
    }

    /**
     * Defaults are read from PlayerSDK when the player is constructed; setHardDecode overrides
     * them per instance.
     */
    var isHardDecodeFirst: Boolean = PlayerSDK.isHardDecodeFirst

    var isHardDecodeForce: Boolean = PlayerSDK.isHardDecodeForce

    /**
     * Delivers msgCode with the first play view to the listener on the main thread, posting when
     * called elsewhere. The stopped-by-user check runs inside the posted runnable, so a stop
     * between post and run still suppresses the message. Codes 101, 103 and 201 also clear
     * mIsStarting. Nothing is sent after recycle.
     */
    fun sendMsg(msgCode: Int) {
        if (mIsAbandoned) return
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.e("OSPS-$TAG", "sendMsg: ${msgCode}")
        }
        if (!MainThreadChecker.isMainThread(Thread.currentThread())) {
            GlobalHolder.MAIN_HANDLER.post(object : Runnable {
                override fun run() {
                    if (!mIsStoppedByUser) {
                        if (101 == msgCode
                            || 103 == msgCode
                            || 201 == msgCode
                        ) {
                            mIsStarting.set(false)
                        }
                        listener?.didReceivedMessage(this@AbsEzDevicePlayer, msgCode, playerParam.playViews[0])
                    }
                }
            })
            return
        }
        if (!mIsStoppedByUser) {
            if (101 == msgCode
                || 103 == msgCode
                || 201 == msgCode
            ) {
                mIsStarting.set(false)
            }

            listener?.didReceivedMessage(this, msgCode, playerParam.playViews[0])
        }
    }

    /**
     * Inline with a lambda, so the message string is built only when user logging is on.
     */
    private inline fun log(message: () -> String) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", message())
        }
    }

}

/*
 * Base player for local IP devices that combines the playback parameters, one or more play views,
 * and a media and session pair supplied by subclasses with the shared play-control wrapper.
 * Subclasses provide media, playSession and the stream quality. This class keeps the view
 * bookkeeping: main and assistant texture views, an optional second fish-eye view, zoom state, and
 * the device and camera info built by preparePlayInfo. Errors and messages reach the listener on
 * the main thread. Operation codes are queued on operateHandler, whose thread lives until recycle
 * along with sessionHandlerThread and the IO coroutine scope. Play status moves through
 * onPlayPreStart, onPlayStarted and onPlayStop, and each of these also notifies the active video
 * control and any second fish-eye control.
 */
package hik.common.os.playersdk.stream.local.v2

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.TextureView
import android.view.View
import com.hikvision.netsdk.HCNetSDK
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.ezdevicemgr.cache.LocalDeviceManager
import hik.common.os.ezdevicemgr.model.camera.CameraInfo
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlayListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.TextureManager
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenCameraData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.playersdk.param.IPDevicePlayerParamV2
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.stream.FecUtil
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.stream.frame.session.AbsPlaySession
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.TextureViewContainer
import hik.common.os.playersdk.view.control.VideoControl
import hik.common.os.playersdk.view.flutter.FlutterVideoControl
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.MediaPlayer.PlayM4.Player

/**
 * The parameter must carry at least one play view, and that view must hold at least one texture
 * view. The field initialisers below read the first of each, and first() throws on an empty
 * collection.
 */
abstract class AbsIPDevicePlayer(
    val playerParam: IPDevicePlayerParamV2,
    var listener: PlayListener?,
) : AbsPlayCtrlWrapper(), IPlayer, IPlayerForStatic {
    /**
     * Main render target. When the play view has a single texture view, this and
     * assistantTextureView are the same object, because first() and last() return the same
     * element.
     */
    var textureView: TextureView = playerParam.playViews.first().textureViews.first()
    var assistantTextureView: TextureView =
        playerParam.playViews.first().textureViews.last()
    /**
     * Active video control: a Flutter-backed control when a Flutter texture is supplied, otherwise
     * the container of the first play view. Zoom, start and stop, and window-size calls all go
     * through it, and changePlayView and bringViewToFront replace it.
     */
    private var mVideoControl: VideoControl =
        playerParam.flutterTexture?.let { FlutterVideoControl(it) }
            ?: playerParam.playViews.first().viewContainer

    /**
     * Set to 1 by onPlayPreStart, 2 by onPlayStarted and 0 by onPlayStop, and exposed read-only
     * through playStatus.
     */
    @Type.PlayStatus
    var mPlayStatus: Int = 0

    /**
     * Device and camera pair used for the stream. It is written under mPlayInfoLock in
     * preparePlayInfo and read elsewhere without the lock, so it is volatile to keep those reads
     * current.
     */
    @Volatile
    var mPlayInfo: Pair<DeviceData, CameraData>? = null

    /**
     * While true, sendError and sendMsg drop everything, so a stop requested by the user produces
     * no listener callbacks.
     */
    var mIsStopByUser: Boolean = false
    /**
     * Lets sendError report didPlayFail only while this is false. The report sets it to true, so
     * repeated play errors are dropped until the flag is cleared again.
     */
    var mIsAlreadyStopped = true
    /**
     * Lazily created IO scope. SupervisorJob keeps one failed async capture from cancelling the
     * others, and recycle cancels the whole scope.
     */
    val mPlayScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /**
     * Width and centre of the last enlarging target rectangle passed to electricZoom, with all
     * three at zero when no manual zoom is active. A later call with the same width is treated as
     * a pan rather than a rescale.
     */
    private var mManualZoomWidth: Float = 0F
    private var mManualZoomCenterX: Float = 0F
    private var mManualZoomCenterY: Float = 0F
    /**
     * The second fish-eye view and its container are held weakly, so every lookup must tolerate a
     * cleared reference and then does nothing.
     */
    private var mSecondFecPlayView: WeakReference<PlayView>? = null
    private var mSecondFecVideoControl: WeakReference<VideoControl>? = null
    private var mSecondFecViewContainer: WeakReference<Any>? = null

    // Bumped whenever the second fec view changes, so a pending container switch can tell it is stale
    private var mSecondFecSwitchToken: Int = 0

    /**
     * Supplied by subclasses. Its port is the play port, and while it is null, port-dependent
     * operations return early or record the not-started error.
     */
    abstract val media: Media?

    abstract val playSession: AbsPlaySession?

    open val operateHandler: Handler by lazy { Handler(operateHandlerThread.looper) { true } }
    /**
     * Shared entity stored as the last error when a port-dependent call runs before playback has a
     * port.
     */
    val mPlayerNoStartError =
        ErrorEntity(3, ErrorEnum.PlayerSDK, mapOf("desc" to "player is not started yet."))
    var mIsAbandoned: Boolean = false
    var mQualityType = VideoLevel.HD.ipVideoLevel
    /**
     * Read by convertError: a non-empty key marks play errors with the manual secret key flag.
     */
    var mLastSecretKey: String? = null
    /**
     * Supplies a snapshot path that actionOnStop evaluates when playback stops. A null supplier or
     * a null path skips the capture.
     */
    private var mCapturePathOnStop: (() -> String?)? = null
    private val mPlayInfoLock = ReentrantLock()
    /**
     * Started at construction and quit in recycle; its looper backs operateHandler.
     */
    val operateHandlerThread =
        HandlerThread("operateHandlerThread").apply { start() }

    val sessionHandlerThread = HandlerThread("sessionHandlerThread").apply { start() }
    /**
     * Both flags are seeded from the PlayerSDK defaults in init and can be overridden per player
     * through setHardDecode.
     */
    var isHardDecodeFirst: Boolean
    var isHardDecodeForce: Boolean

    /**
     * Registers the Flutter texture if there is one. On the main thread it shows the normal view
     * containers, brings the main one to front and hides the ez containers. It then configures
     * HCNetSDK reconnect with the value 5000, enabled only when byReconnect is non-zero.
     */
    init {
        playerParam.flutterTexture?.let { TextureManager.add(it) }
        GlobalHolder.callOnMainThread {
            playerParam.playViews.forEach {
                it.viewContainers.forEach { view ->
                    view.visibility = View.VISIBLE
                }
                it.viewContainer.bringToFront()
                it.ezViewContainers.forEach { view ->
                    view.visibility = View.GONE
                }
            }
        }
        HCNetSDK.getInstance().NET_DVR_SetReconnect(
            5000,
            playerParam.byReconnect.toInt() != 0
        )
        isHardDecodeFirst = PlayerSDK.isHardDecodeFirst
        isHardDecodeForce = PlayerSDK.isHardDecodeForce
    }

    /**
     * Status of the played channel as reported by the device data, or 0 when no play info has been
     * prepared yet.
     */
    private val channelStatus: Int
        get() = mPlayInfo?.run {
            first.getChannelStatus(second.channelNo)
        } ?: 0

    /**
     * Target view for listener messages; the result is the first play view whatever subView is
     * passed.
     */
    private fun getCurPlayView(subView: TextureView?): PlayView {
        return playerParam.playViews.first()
    }

    /**
     * Rewrites or annotates an error before delivery. For the HCNetSDK code built from 11, a
     * mapping from the channel status wins first. Otherwise a fixed HCNETSDK000009 entity replaces
     * the error if playback was already running, and the original is kept if it was not. For
     * operation type 0 failing with the PlayerSDK code built from 1 while a secret key was last
     * used, the same entity is returned with ManualEnterSecretKeyFlag added to its attachment.
     */
    private fun convertError(
        @Type.Operate opType: Int,
        error: ErrorEntity,
        isAlreadyPlayingBeforeError: Boolean,
    ): ErrorEntity {
        // The returns inside also are non-local and leave convertError with a new entity. Falling
        // through returns the original entity, possibly with its attachment changed.
        return error.also {
            if (it.code == ErrorEnum.HCNetSDK.joinPrefixToCode(11)) {
                val realErrorCode = NetSdkUtil.getRealErrorCode(channelStatus)
                if (realErrorCode != null) {
                    return ErrorEntity(realErrorCode)
                }
                if (isAlreadyPlayingBeforeError) {
                    return ErrorEntity("HCNETSDK000009")
                }
            }
            if (opType == 0 &&
                it.code == ErrorEnum.PlayerSDK.joinPrefixToCode(1) &&
                !mLastSecretKey.isNullOrEmpty()
            ) {
                // Keeps any existing attachment entries and adds the flag, so the caller's own
                // entity is changed as well.
                val attachment = it.attachment ?: mutableMapOf()
                attachment["ManualEnterSecretKeyFlag"] = true
                it.attachment = attachment
            }
        }
    }

    /**
     * Converts the error, records it in ErrorManager and notifies the listener, all on the main
     * thread. Operation type 0 goes to didPlayFail, which is guarded by mIsAlreadyStopped. All
     * other types go to didOperateFail every time. Nothing is sent once the player is abandoned or
     * stopped by the user.
     */
    fun sendError(
        @Type.Operate opType: Int,
        error: ErrorEntity,
        isAlreadyPlayingBeforeError: Boolean = false,
    ) {
        if (mIsAbandoned || mIsStopByUser) return
        val entity = convertError(opType, error, isAlreadyPlayingBeforeError)
        GlobalHolder.callOnMainThread {
            ErrorManager.getInstance().setLastError(entity)
            if (opType == 0) {
                // The flag is checked and set on the main thread, so concurrent play errors from
                // worker threads are serialised there and only the first one is reported.
                if (!mIsAlreadyStopped) {
                    mIsAlreadyStopped = true
                    listener?.didPlayFail(this, entity)
                }
            } else {
                listener?.didOperateFail(this, opType, entity)
            }
        }
    }

    /**
     * Forwards a message code to the listener on the main thread along with the current play view.
     * It is dropped after recycle or a user stop.
     */
    fun sendMsg(msgCode: Int, subView: TextureView? = null) {
        if (mIsAbandoned || mIsStopByUser) return
        GlobalHolder.callOnMainThread {
            listener?.didReceivedMessage(this, msgCode, getCurPlayView(subView))
        }
    }

    /**
     * A repeated value is ignored. Enabling replays the current video size into onVideoSizeChanged
     * so zoom is set up for the present frame, and disabling resets any active zoom.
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

    override fun startLocalRecord(): Boolean {
        if (mIsAbandoned) return false
        return startRecord(listener)
    }

    override fun stopLocalRecord(): Boolean {
        if (mIsAbandoned) return false
        // Passes -1 when there is no port yet.
        return stopRecord(playPort ?: -1)
    }

    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        if (mIsAbandoned) return false
        return snapshotWrap(fileFullName, isGlobal, playPort)
    }

    /**
     * Takes the snapshot on the IO scope. On failure it passes the last recorded error, or a new
     * OSCVG000099 entity when none is recorded. Both callbacks run on the IO dispatcher, not on
     * the main thread.
     */
    override fun capturePictureAsync(
        fileFullName: String,
        isGlobal: Boolean,
        success: (String) -> Unit,
        fail: (ErrorEntity) -> Unit,
    ) {
        if (mIsAbandoned) return
        mPlayScope.launch {
            if (snapshotWrap(fileFullName, isGlobal, playPort)) success(fileFullName)
            else fail(ErrorManager.getInstance().getLastError() ?: ErrorEntity("OSCVG000099", null))
        }
    }

    /**
     * The serial from the explicit device and camera pair wins over the plain parameter.
     */
    override val deviceSerial: String get() {
        return playerParam.deviceCameraData?.first?.deviceSerial
            ?: playerParam.deviceSerial
    }

    override val param: PlayerParam get() {
        return playerParam
    }

    override val player: IPlayer get() {
        return this
    }

    /**
     * Preview or playback is decided only by the concrete subclass type.
     */
    override val isPreview get() = this is IPDevicePreviewPlayer

    override val isLocal get() = true

    override val isCloudPlayback get() = false

    override val isOpenDevice get() = true

    abstract fun getStreamQuality(): Int

    override val streamInfo: StreamInfo? get() {
        return StreamInfo.getFromPort(playPort)
    }

    /**
     * Moves playback to another play view. It copies the text info across, repoints the control
     * and both texture views, hands the new main texture to the session, starts the new control,
     * and replaces the parameter's view list. Visibility changes run on the main thread. Passing
     * the current container, or calling after recycle, does nothing.
     */
    override fun changePlayView(playView: PlayView) {
        if (mIsAbandoned || playView.viewContainer === mVideoControl) return
        playView.setPlayTextInfo(playerParam.playViews.first().playTextInfo)
        mVideoControl = playView.viewContainer
        textureView = playView.textureViews.first()
        assistantTextureView = playView.textureViews.last()
        // Posted to the view's message queue, so the session switches texture on the UI thread.
        textureView.post {
            playSession?.changeTextureView(textureView)
        }
        mVideoControl.onPlayStart(this)
        // Other code reads playViews.first(), so this reassignment is what makes the new view
        // current everywhere else.
        playerParam.playViews = arrayOf(playView)
        GlobalHolder.callOnMainThread {
            playView.ezViewContainers.forEach { it.visibility = View.GONE }
            playView.viewContainer.bringToFront()
            playView.viewContainers.forEach { it.visibility = View.VISIBLE }
        }
    }

    // Makes the given texture view the main one; the other view of the play view becomes the assistant
    fun bringViewToFront(playingTextureView: TextureView) {
        if (textureView == playingTextureView) return
        val playView = playerParam.playViews.first()
        // The actual reordering is posted to the UI thread. Afterwards the main sub view of any
        // second fish-eye container is brought to front again.
        playingTextureView.post {
            playView.bringViewToFront(playingTextureView)
            bringSecondFecContainerToFront()
        }
        textureView = playingTextureView
        // The first texture view other than the playing one becomes the assistant, so with two
        // views the roles swap. The active control becomes the container at the playing view's
        // index, which requires playingTextureView to belong to the first play view, and the
        // previous control is stopped. With one texture view the loop finds nothing and the
        // control stays as it was.
        for ((index, view) in playView.textureViews.withIndex()) {
            if (playingTextureView != view) {
                assistantTextureView = view
                val oldControl = mVideoControl
                mVideoControl = playView.viewContainers[playView.textureViews.indexOf(playingTextureView)]
                oldControl.onPlayStop()
                return
            }
        }
    }

    /**
     * Does nothing when either weak reference is cleared or the container is not a
     * TextureViewContainer.
     */
    private fun bringSecondFecContainerToFront() {
        val playView = mSecondFecPlayView?.get() ?: return
        val container = mSecondFecViewContainer?.get() as? TextureViewContainer ?: return
        playView.bringViewToFront(container.mainSubView)
    }

    /**
     * Attaches or detaches the view for the second fish-eye controller. The old binding is torn
     * down first: PTZ listener cleared, fish-eye closed, references dropped and the switch token
     * bumped, so a pending container switch for the old view is ignored. A non-null view's
     * container is marked, started and referenced weakly. If a primary controller exists, the
     * second is opened with its correction and placement types and shares its PTZ function.
     */
    override fun setSecondFecView(playView: PlayView?) {
        mFecController2 ?: return
        if (mSecondFecVideoControl?.get() === playView?.viewContainer) return //同一个不处理
        //清楚旧的ptz监听，fec依赖和playView
        mFecController2?.setPtzSelectedListener(null)
        mFecController2?.internalControllerListener = null
        mFecController2?.closeFec(false)
        mSecondFecVideoControl = null
        mSecondFecPlayView = null
        mSecondFecViewContainer = null
        mSecondFecSwitchToken += 1
        if (playView == null) return
        //设置新的playView和拿到新的containerView
        val newContainer = playView.viewContainer
        mSecondFecPlayView = WeakReference(playView)
        newContainer.setSecondFecView(true)
        newContainer.onPlayStart(this)
        mSecondFecVideoControl = WeakReference(newContainer)
        mSecondFecViewContainer = WeakReference(newContainer)
        // Without a primary controller the view stays bound but no fish-eye is opened.
        val oldController = mFecController ?: return
        mFecController2?.setPtzSelectedListener(oldController.function)
        FecUtil.open(
            null, mFecController2,
            oldController.fecCorrectType, oldController.fecPlaceType,
            false, null
        )
    }

    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {
        mCapturePathOnStop = captureFilePath
    }

    override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    /**
     * Builds mPlayInfo under mPlayInfoLock. An explicit deviceCameraData pair is used after its
     * login mode and HTTPS flag are copied in. Otherwise an existing pair is updated in place from
     * the plain parameters, or a new pair is created from LocalDeviceManager's device plus a local
     * CameraInfo. When creating, getChannelType still sees the old null mPlayInfo and takes
     * playerParam.channelType. In every branch the camera's playType ends at 1.
     */
    open fun preparePlayInfo() {
        if (mIsAbandoned) return
        mPlayInfoLock.withLock {
            with(playerParam) {
                if (this.deviceCameraData != null) {
                    (deviceCameraData?.first as? OpenDeviceData)?.run {
                        this.deviceInfo.byLoginMode = playerParam.byLoginMode
                        this.deviceInfo.byHttps = playerParam.byHttps
                    }
                    mPlayInfo = deviceCameraData
                    mPlayInfo?.second?.playType = 1
                } else {
                    mPlayInfo?.run {
                        // These casts require the existing pair to hold OpenDeviceData and
                        // OpenCameraData, as the creation branch below builds; other types throw.
                        with(first as OpenDeviceData) {
                            with(this.deviceInfo) {
                                deviceLocalIp = playerParam.deviceAddress
                                localCmdPort = playerParam.serverPort
                                userName = playerParam.userName
                                password = playerParam.password
                                deviceSerial = playerParam.deviceSerial
                                byLoginMode = playerParam.byLoginMode
                                byHttps = playerParam.byHttps
                            }
                        }
                        with(second as OpenCameraData) {
                            with(this.cameraInfo) {
                                deviceSerial = playerParam.deviceSerial
                                channelNo = playerParam.channelNo
                                this.convertStreamParam = playerParam.convertStreamParam
                            }
                            this.channelType = this@AbsIPDevicePlayer.getChannelType()
                        }
                    } ?: let {
                        // LocalDeviceManager's result is cast to OpenDeviceData, so it must return
                        // that type for these arguments.
                        mPlayInfo = Pair(
                            LocalDeviceManager.getDevice(
                                playerParam.deviceAddress,
                                playerParam.serverPort,
                                playerParam.userName,
                                playerParam.password,
                                playerParam.deviceSerial
                            ) as OpenDeviceData,
                            OpenCameraData(
                                CameraInfo().apply {
                                    isLocal = true
                                    channelNo = playerParam.channelNo
                                    convertStreamParam = playerParam.convertStreamParam
                                }
                            ).apply { this.channelType = this@AbsIPDevicePlayer.getChannelType() }
                        )
                        mPlayInfo?.apply {
                            (first as OpenDeviceData).deviceInfo.apply {
                                byLoginMode = playerParam.byLoginMode
                                byHttps = playerParam.byHttps
                            }
                        }

                    }

                    mPlayInfo?.second?.playType = 1
                }
            }
        }
    }

    override fun closePlaySound(): Boolean {
        if (mIsAbandoned) return true
        // With no port there is no sound to close, so the call reports success.
        val port = playPort ?: return true
        return switchSound(port, false)
    }

    override fun openPlaySound(): Boolean {
        if (mIsAbandoned) return false
        val port = playPort
        if (port != null) {
            return switchSound(port, true)
        }
        // Unlike closing, opening without a port records the not-started error and fails.
        setPlayerNotStartError()
        return false
    }

    override fun closeFec() {
        if (mIsAbandoned) return
        clearFecStatus()
        // Clears stored fish-eye state, then opens both controllers with correction type -1 and
        // placement 0. No callback is passed, so no message or error follows.
        FecUtil.open(mFecController, mFecController2, -1, 0, false, null)
    }

    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        if (mIsAbandoned) return
        // The outcome arrives through openFecCallback: message 402 on success, or an error of
        // operation type 9 carrying the exception's code.
        FecUtil.open(mFecController, mFecController2, correctMode, placeType, false, openFecCallback)
    }

    private val openFecCallback = object : Callback<Boolean, PlayerSDKException>() {
        override fun onResult(result: Boolean) {
            sendMsg(402)
        }

        override fun onError(error: PlayerSDKException) {
            sendError(9, ErrorEntity(error.code, null))
        }
    }

    fun removeOperate(vararg operateTypeArray: Int) {
        operateTypeArray.forEach {
            operateHandler.removeMessages(it)
        }
    }

    fun addOperate(operateType: Int, vararg param: Any?) {
        // Operation codes are used as Message.what, so removeOperate and hasOperate match the same
        // integer. The parameters travel as one array in Message.obj.
        operateHandler.sendMessage(Message.obtain(operateHandler, operateType, param))
    }

    fun hasOperate(operateType: Int): Boolean {
        return operateHandler.hasMessages(operateType)
    }

    /**
     * Resets status to 0, stops render checking and stops both controls. When the global service
     * reports debug, it also clears the overlay text.
     */
    fun onPlayStop() {
        stopRenderCheck()
        mPlayStatus = 0
        mVideoControl.onPlayStop()
        mSecondFecVideoControl?.get()?.onPlayStop()
        if (GlobalHolder.globalService?.debug() == true) {
            updatePlayTextInfo("")
        }
    }

    fun onPlayPreStart() {
        if (mIsAbandoned) return
        mPlayStatus = 1
        mVideoControl.onPlayPreStart()
        mSecondFecVideoControl?.get()?.onPlayPreStart()
        // Read by onPlayStarted to show how long fetching the stream took in the debug overlay.
        startTime = System.currentTimeMillis()
        if (GlobalHolder.globalService?.debug() == true) {
            updatePlayTextInfo("")
        }
    }

    override val fetchStreamType: Int get() = 2

    private fun resetManualZoomParam() {
        mManualZoomWidth = 0F
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    /**
     * Turns a target rectangle, measured against the original one, into zoom on window 0; scale is
     * the width ratio. Example: original 0..100 and target -50..150 give scale 2 and effectiveX (0
     * + 50) / 1 = 50, and point 50 maps to -50 + 50 × 2 = 50. Rectangles of zero width are
     * rejected with an error of operation type 999.
     */
    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        if (mIsAbandoned) return
        if (playPort == null) return
        if (targetRect.width() == 0F || originalRect.width() == 0F) {
            //防护平台传的rectF宽度为0
            sendError(999, ErrorEntity("OSCVG000055", null), false)
            return
        }
        val scale = targetRect.width() / originalRect.width()
        // Exact float equality with the stored width marks a pan. Two calls with target width 200
        // and centres 50 and 80 move by 30.
        if (targetRect.width() == mManualZoomWidth) {
            val moveX = targetRect.centerX() - mManualZoomCenterX
            val moveY = targetRect.centerY() - mManualZoomCenterY
            mVideoControl.zoomMove(0, moveX, moveY)
        } else {
            // A scale of exactly 1 would divide by zero, so the target centre is used instead.
            val effectiveX = if ((scale - 1) == 0f) {
                targetRect.centerX()
            } else {
                (originalRect.left - targetRect.left) / (scale - 1)
            }
            val effectiveY = if ((scale - 1) == 0f) {
                targetRect.centerY()
            } else {
                (originalRect.top - targetRect.top) / (scale - 1)
            }
            mVideoControl.zoomScale(0, scale, effectiveX, effectiveY)
        }
        // A scale at or below 1 clears the manual state, so the next call starts fresh. A larger
        // scale is stored for detecting pans.
        if (scale <= 1) {
            resetManualZoomParam()
        } else {
            mManualZoomWidth = targetRect.width()
            mManualZoomCenterX = targetRect.centerX()
            mManualZoomCenterY = targetRect.centerY()
        }

    }

    override fun closeZoomIfOpen() {
        closeElectricZoom()
    }

    override fun closeElectricZoom() {
        // Resets only with a port and only when window 0 reports a scale above 1. The manual state
        // is cleared either way.
        if (playPort != null && mVideoControl.getZoomScale(0) > 1F) {
            mVideoControl.zoomReset(0)
        }
        resetManualZoomParam()
    }

    override fun zoomScale(scale: Float, centerX: Float, centerY: Float) {
        mVideoControl.zoomScale(0, scale, centerX, centerY)
    }

    override fun zoomMove(deltaX: Float, deltaY: Float) {
        mVideoControl.zoomMove(0, deltaX, deltaY)
    }

    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return mVideoControl.getMainPlayWndSize()
    }

    override fun getMainPlayWndTexture(): SurfaceTexture? {
        return mVideoControl.getMainPlayWndTexture()
    }

    // Looks the texture up by id, falling back to the texture view whose hash code equals the id
    fun getTexture(id: Int): SurfaceTexture? {
        var texture = TextureManager.getTextureById(id)
        if (texture == null) {
            val view =
                playerParam.playViews.first().textureViews.find { it.hashCode() == id }
            texture = view?.surfaceTexture
        }
        return texture
    }

    /**
     * 获取当前清晰度
     */
    override val videoLevel: VideoLevel get() {
        // Maps the subclass quality codes 0 to 3 onto levels. Any other code falls back to FLUENT,
        // the same as 2.
        val streamQuality = getStreamQuality()
        return when (streamQuality) {
            0 -> VideoLevel.HD
            1 -> VideoLevel.BALANCED
            2 -> VideoLevel.FLUENT
            3 -> VideoLevel.SMOOTH
            else -> VideoLevel.FLUENT
        }
    }

    override val osdTimeMillis get() = media?.getOSDTime()

    /**
     * Treats the media's OSD time as epoch milliseconds. The result is null without media or
     * without an OSD time.
     */
    override val osdTime: Calendar? get() {
        return media?.getOSDTime()?.toLong()?.let {
            return Calendar.getInstance().apply { timeInMillis = it }
        }
    }

    /**
     * Completes a start: status 2, manual zoom reset, render callback hooked, optional fish-eye
     * prepared and controls started. Message code 103 first switches the second fish-eye
     * container, passing the current token. The listener receives msgCode only after fish-eye
     * setup ends, whether it succeeds or fails. Without fish-eye info or a primary controller, the
     * message is sent at once.
     */
    open fun onPlayStarted(msgCode: Int) {
        if (mIsAbandoned) return
        mPlayStatus = 2
        resetManualZoomParam()
        registerRenderFrameCallback()
        if (playerParam.isEnableFishEyeCorrect) {
            prepareFishEye(playerParam.isAnimateFromArcWhenSwitchToLat, playerParam.isFishEyeAntialias)
        }
        mVideoControl.onPlayStart(this)
        if (msgCode == 103) {
            switchSecondFecContainer(mSecondFecSwitchToken)
        }
        mSecondFecVideoControl?.get()?.onPlayStart(this)
        if (GlobalHolder.globalService?.debug() == true) {
            // The debug overlay shows address, command port, channel, preview or playback, play
            // port, decoder kind, resolution and the time since onPlayPreStart.
            updatePlayTextInfo(
                StringBuilder().apply {
                    append(mPlayInfo?.first?.deviceLocalIp)
                    append(":")
                    append(mPlayInfo?.first?.localCmdPort)
                    append("-")
                    append(channelNo)
                    append("\n")
                    append(if (this@AbsIPDevicePlayer.isPreview) "预览" else "回放")
                    append("\nnetsdk\n")
                    val port = playPort ?: 0
                    val isSoftDecode = Player.getInstance().getDecoderType(port) == 0
                    val streamInfo = this@AbsIPDevicePlayer.streamInfo
                    append(port)
                    append(if (isSoftDecode) "软解" else "硬解")
                    append(" ")
                    append("-")
                    append(streamInfo?.width)
                    append("-")
                    append(streamInfo?.height)
                    append("\n取流耗时：")
                    append(System.currentTimeMillis() - startTime)
                }.toString()
            )
        }
        // The inner return leaves onPlayStarted right after sending, so the fallback below never
        // sends a second message.
        listener?.getFecInfo()?.also {
            if (mFecController == null) {
                sendMsg(msgCode, null)
                return
            }
            FecUtil.open(
                mFecController, mFecController2, it.correctType,
                it.placeType, true, object : Callback<Boolean, PlayerSDKException>() {
                    override fun onResult(result: Boolean) {
                        sendMsg(msgCode, null)
                    }

                    override fun onError(error: PlayerSDKException) {
                        sendMsg(msgCode, null)
                    }
                }
            )
        } ?: let {
            sendMsg(msgCode, null)
        }
    }

    private var startTime = 0L

    /**
     * Hooks every frame the current media renders to onRenderFrame; nothing is hooked while media
     * is null.
     */
    private fun registerRenderFrameCallback() {
        media?.onRenderFrameCallback = { _ ->
            onRenderFrame()
        }
    }

    override val playPort: Int? get() = media?.mPort

    override val playStatus: Int
        get() = mPlayStatus

    override val channelNo: Int
        get() = playerParam.deviceCameraData?.second?.channelNo ?: playerParam.channelNo

    /**
     * Falls back to the parameter's channel type until preparePlayInfo has built an
     * OpenCameraData.
     */
    fun getChannelType(): Int {
        return (mPlayInfo?.second as? OpenCameraData)?.channelType ?: playerParam.channelType
    }

    /**
     * The device's stream password wins over the parameter's security key.
     */
    fun getStreamPassword(): String? {
        return (mPlayInfo?.first as? OpenDeviceData)?.streamPassword ?: playerParam.securityKey
    }

    /**
     * Marks the player abandoned first, so later calls and callbacks return early. It then drops
     * the listener, stops playback, cancels pending async captures and releases wrapper resources.
     * Last, it quits both handler threads, which lets messages that are already due finish.
     */
    override fun recycle() {
        mIsAbandoned = true
        listener = null
        stopPlay()
        mPlayScope.cancel()
        release()
        operateHandlerThread.quitSafely()
        sessionHandlerThread.quitSafely()
    }

    private fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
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
        fRotateAngle: Int,
    ): Boolean {
        if (mIsAbandoned) return false
        val port = playPort
        if (port != null) {
            return setWatermarkFontDisplayControl(
                port, watermarkFontArray, watermarkFontLengthArray, watermarkFontNum, fontSpace,
                nR, nG, nB, nAlpha, nFontHeight, nFontWidth, fRotateAngle
            )
        }
        setPlayerNotStartError()
        return false
    }

    /**
     * Moves the second fish-eye binding to the other container of the same play view and points
     * the second controller's sub view 0 at it. Ignored when the token is stale or a weak
     * reference is cleared. The play view must have a second container, because first with a
     * predicate throws when nothing matches.
     */
    private fun switchSecondFecContainer(token: Int) {
        if (token != mSecondFecSwitchToken) return
        val playView = mSecondFecPlayView?.get() ?: return
        val currentContainer = mSecondFecViewContainer?.get() as? TextureViewContainer ?: return
        val targetContainer = playView.viewContainers.first { it != currentContainer }
        currentContainer.setSecondFecView(false)
        targetContainer.setSecondFecView(true)
        mSecondFecVideoControl = WeakReference(targetContainer)
        mSecondFecViewContainer = WeakReference(targetContainer)
        val newSubView = targetContainer.getFecSubView(0) ?: return
        mFecController2?.apply {
            setFecPlayView(0, newSubView)
        }
    }

    /**
     * Called with the port being stopped. Takes a global snapshot to the supplied path and tells
     * the listener on the main thread only if it succeeds, then clears electronic zoom.
     */
    open fun actionOnStop(port: Int) {
        mCapturePathOnStop?.also {
            it()?.let { path ->
                if (snapshotWrap(path, true, port)) {
                    GlobalHolder.callOnMainThread {
                        listener?.onCaptureOnStop(path)
                    }
                }
            }
        }
        closeElectricZoom()
    }
}

/*
 * Abstract base for device stream players. It holds the current and assistant render targets,
 * which are a Flutter texture or texture views of the first play view, plus a working VideoControl
 * copy. Zoom, fisheye, sound, record and capture calls go through playPort, which comes from the
 * subclass's getMedia(), and most of them fail or do nothing while no port exists. Play status
 * moves 0→1→2→0 through onPlayPreStart, onPlayStarted and onPlayStop. Errors and messages reach
 * the listener on the main thread unless the user stopped playback. Queued operations run on
 * operateHandler, and recycle() tears everything down.
 */
package hik.common.os.playersdk.stream.np

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.TextureView
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlayListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.TextureManager
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.NPClientPlayerParam
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.stream.FecUtil
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.control.VideoControl
import hik.common.os.playersdk.view.flutter.FlutterVideoControl

import java.lang.ref.WeakReference
import java.util.Calendar

abstract class AbsNPDevicePlayer(
    val playerParam: NPClientPlayerParam,
    @JvmField var listener: PlayListener?
) :
    AbsPlayCtrlWrapper(), IPlayer {

    /**
     * 文件抓拍回调
     */
    private var mCapturePathOnStop: (() -> String?)? = null

    /**
     * SDK实例被释放
     */
    var mIsAbandoned: Boolean = false

    /**
     * 外部主动停止播放或者释放播放
     */
    var mIsStopByUser: Boolean = false

    /**
     * 记录上一次成功的密钥
     */
    var mLastSecretKey: String? = null

    /**
     * Width and centre of the last enlarged target rect. A later electricZoom with the same width
     * counts as a pan, not a rescale. All three are reset to 0 when the zoom falls to 1 or below.
     */
    private var mManualZoomCenterX = 0f
    private var mManualZoomCenterY = 0f
    private var mManualZoomWidth = 0f

    /**
     * 0 means stopped, 1 pre-start and 2 started, as set by onPlayStop, onPlayPreStart and
     * onPlayStarted.
     */
    @Type.PlayStatus
    var mPlayStatus = 0

    /**
     * Held weakly so this player does not keep the second fisheye view's container alive. Set and
     * cleared by setSecondFecView.
     */
    private var mSecondFecVideoControl: WeakReference<VideoControl>? = null

    /**
     * 启播状态
     */
    var mIsAlreadyStopped: Boolean = true

    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Work runs on the IO
     * dispatcher; capturePictureAsync uses this scope.
     */
    val mPlayScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Stored as the last error by setPlayerNotStartError whenever an operation needs a play port
     * and none exists.
     */
    val mPlayerNoStartError = ErrorEntity(
        3,
        ErrorEnum.PlayerSDK,
        mapOf("desc" to "player is not started yet.")
    )

    var mQualityType: Int = VideoLevel.HD.ipVideoLevel

    /**
     * 当前播放的texture，初始为flutter texture或playView的第一个TextureView
     *
     */
    var textureView: Any

    /**
     * 辅助texture，初始为flutter texture或playView的最后一个TextureView
     *
     */
    var assistantTextureView: Any

    /**
     * 过程中可能对videoControl进行改变，所以这里创建一个副本，所有对视频的处理，全部走这里
     *
     */
    private var mVideoControl: VideoControl

    /**
     * Run with a port when playback stops. If a capture-path provider is set and returns a
     * non-null path, a global snapshot is taken at that port and the listener is told on the main
     * thread only if it succeeds. Electric zoom is closed in every case.
     */
    val actionOnStop: (Int) -> Unit = { port ->
        mCapturePathOnStop?.invoke()?.let { path ->
            if (snapshotWrap(path, true, port)) {
                GlobalHolder.callOnMainThread {
                    listener?.onCaptureOnStop(path)
                }
            }
        }

        closeElectricZoom()
    }

    val operateHandlerThread = HandlerThread("operateHandlerThread")

    // 回调直接消费所有消息
    open val operateHandler: Handler by lazy {
        // Created lazily, after init has started operateHandlerThread, because the looper exists
        // only once that thread runs. Subclasses may override it to act on the queued operation
        // codes.
        Handler(operateHandlerThread.looper) { true }
    }

    val sessionHandlerThread = HandlerThread("sessionHandlerThread")

    var isHardDecodeFirst: Boolean = false
    var isHardDecodeForce: Boolean = false

    /**
     * Operation codes used by addOperate and sendError. Only PLAY_OP_TYPE_START gets special
     * handling in sendError.
     */
    companion object {

        val PLAY_OP_TYPE_START = 0
        val PLAY_OP_TYPE_STOP = 1
        val PLAY_OP_TYPE_CHANGE_STREAM = 2
        val PLAYER_OP_TYPE_SETAUDIO = 3

        val PLAYER_OP_TYPE_EXCEPTION = 4
    }

    init {
        // A Flutter texture takes priority; both fields then hold the same object. Otherwise they
        // take the first and last texture views of the first play view.
        textureView = playerParam.flutterTexture
                ?: playerParam.playViews.first().textureViews
                    .first()
        assistantTextureView = playerParam.flutterTexture
                ?: playerParam.playViews.first().textureViews
                    .last()

        // Wraps the Flutter texture if one is given, otherwise uses the first play view's
        // container.
        mVideoControl = playerParam.flutterTexture?.let { texture ->
            FlutterVideoControl(texture)
        } ?: playerParam.playViews.first().viewContainer
        // Both threads must be started here, before anything touches operateHandler's looper.
        operateHandlerThread.start()
        sessionHandlerThread.start()
        playerParam.flutterTexture?.let { TextureManager.add(it) }

        // On the main thread: every view container is shown, the main one is raised, and the ez
        // containers are hidden. toList() iterates over a copy of each collection.
        GlobalHolder.callOnMainThread {
            for (view in playerParam.playViews) {
                for (viewContainer in view.viewContainers.toList()) {
                    viewContainer.visibility = View.VISIBLE
                }
                view.getViewContainer().bringToFront()
                for (ezTextureViewContainer in view.ezViewContainers.toList()) {
                    ezTextureViewContainer.visibility = View.GONE
                }
            }
        }

        // Starts from the SDK-wide decode flags; setHardDecode can override them per player.
        isHardDecodeFirst = PlayerSDK.isHardDecodeFirst
        isHardDecodeForce = PlayerSDK.isHardDecodeForce
    }

    abstract fun getMedia(): Media?

    abstract fun getStreamQuality(): Int

    /**
     * Does nothing if the view is already current. Otherwise it raises the view on its own UI
     * thread and makes it current. The first texture view that differs becomes the assistant, and
     * mVideoControl becomes the container at that same index. Example: with views [A, B] and B
     * playing, the assistant is A and the control is viewContainers[0].
     */
    fun bringViewToFront(playingTextureView: TextureView) {
        if (textureView == playingTextureView) return

        val playView = playerParam.playViews.first()
        playingTextureView.post { playView.bringViewToFront(playingTextureView) }
        textureView = playingTextureView
        playView.textureViews.forEachIndexed { index, textureView ->
            if (playingTextureView != textureView) {
                assistantTextureView = textureView
                mVideoControl = playView.viewContainers[index]
                return
            }
        }
    }

    /**
     * Zoom calls always target window index 0 of the current control.
     */
    override fun zoomMove(deltaX: Float, deltaY: Float) {
        mVideoControl.zoomMove(0, deltaX, deltaY)
    }

    override fun zoomScale(scale: Float, centerX: Float, centerY: Float) {
        mVideoControl.zoomScale(0, scale, centerX, centerY)
    }

    override val fetchStreamType: Int get() {
        return 2
    }

    /**
     * Opens correction on both fisheye controllers. The outcome is reported as message 402, or as
     * an error with op type 9.
     */
    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        FecUtil.open(mFecController, mFecController2, correctMode, placeType, false, openFecCallback)
    }

    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        return snapshotWrap(fileFullName, isGlobal, playPort)
    }

    /**
     * Returns true when nothing is playing, so closing the sound is then a no-op success.
     */
    override fun closePlaySound(): Boolean {
        playPort?.let {
            return switchSound(it, false)
        }
        return true
    }

    /**
     * Opening the sound needs a port; without one it records the not-started error and returns
     * false.
     */
    override fun openPlaySound(): Boolean {
        playPort?.let {
            return switchSound(it, true)
        }
        setPlayerNotStartError()
        return false
    }

    override val playPort: Int? get() {
        return getMedia()?.mPort
    }

    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        if (playPort == null) return
        // A zero width would make the scale ratio infinite or NaN, so error OSCVG000055 is
        // reported with op type 999.
        if (targetRect.width() == 0f || originalRect.width() == 0f) {
            sendError(
                999,
                ErrorEntity("OSCVG000055", null)
            )
            return
        }
        // Scale factor is the width ratio. The same width as the last enlarged rect means a pure
        // pan by the change in centre.
        val xZoom = targetRect.width() / originalRect.width()
        val finalX: Float
        val finalY: Float
        if (targetRect.width() == mManualZoomWidth) {
            mVideoControl.zoomMove(
                0,
                targetRect.centerX() - mManualZoomCenterX,
                targetRect.centerY() - mManualZoomCenterY
            )
        } else {
            // Fixed point c of the scale, solved from left' = c + k(left − c). Example: original
            // 0..100 and target −50..150 give k = 2, so c = (0 − (−50)) / 1 = 50. When k = 1 the
            // target centre is used to avoid dividing by zero.
            finalX =
                if (xZoom - 1 == 0f) targetRect.centerX() else ((originalRect.left) - targetRect.left) / (xZoom - 1)
            finalY =
                if (xZoom - 1 == 0f) targetRect.centerY() else ((originalRect.top) - targetRect.top) / (xZoom - 1)
            mVideoControl.zoomScale(0, xZoom, finalX, finalY)

        }
        // At scale 1 or below the stored state is cleared, so the next call rescales instead of
        // panning.
        if (xZoom <= 1) {
            resetManualZoomParam()
        } else {
            mManualZoomWidth = targetRect.width()
            mManualZoomCenterX = targetRect.centerX()
            mManualZoomCenterY = targetRect.centerY()
        }
    }

    override fun closeElectricZoom() {
        // Resets only while playing and actually zoomed in; the manual zoom state is cleared
        // either way.
        if (playPort != null && mVideoControl.getZoomScale(0) > 1f) {
            mVideoControl.zoomReset(0)
        }
        resetManualZoomParam()
    }

    override fun closeZoomIfOpen() {
        closeElectricZoom()
    }

    override fun closeFec() {
        clearFecStatus()
        // Correct mode −1 with no callback switches correction off on both controllers.
        FecUtil.open(mFecController, mFecController2, -1, 0, false, null)
    }

    override fun enableZoom(enable: Boolean) {
        if (enable == mIsZoomEnabled) {
            return
        }
        mIsZoomEnabled = enable
        if (mIsZoomEnabled) {

            // Enabling replays the current video size so the zoom setup is rebuilt; disabling
            // closes any active zoom.
            onVideoSizeChanged(videoWidth, videoHeight)
        } else {
            closeZoomIfOpen()
        }
    }

    /**
     * Always FLUENT, whatever mQualityType holds.
     */
    override val videoLevel: VideoLevel get() {
        return VideoLevel.FLUENT
    }

    override fun startLocalRecord(): Boolean {
        return startRecord(listener)
    }

    override fun stopLocalRecord(): Boolean {
        // Passes −1 when there is no port.
        return stopRecord(playPort ?: -1)
    }

    override fun capturePictureAsync(
        fileFullName: String,
        isGlobal: Boolean,
        success: (String) -> Unit,
        fail: (ErrorEntity) -> Unit
    ) {
        // Callbacks run on the IO coroutine's thread, not the main thread. If no last error is
        // recorded, OSCVG000099 is reported.
        mPlayScope.launch {
            if (snapshotWrap(fileFullName, isGlobal, playPort)) {
                success(fileFullName)
            } else {
                fail(ErrorManager.getInstance().getLastError()
                    ?: ErrorEntity("OSCVG000099", null))
            }
        }
    }

    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {
        mCapturePathOnStop = captureFilePath
    }

    override val osdTimeMillis: Long? get() {
        return getMedia()?.getOSDTime()
    }

    override val osdTime: Calendar? get() {
        // Converts the media's OSD milliseconds into a Calendar in the default time zone; null
        // when there is no media or OSD time.
        return getMedia()?.getOSDTime()?.let { millis ->
            Calendar.getInstance().also {
                it.timeInMillis = millis
            }
        }
    }

    override val param: PlayerParam get() {
        return playerParam
    }

    override val streamInfo: StreamInfo? get() = StreamInfo.getFromPort(playPort)

    override val player: IPlayer
        get() = this

    fun onPlayPreStart() {
        // The second fisheye view, if still referenced, follows every status change of the main
        // control.
        mPlayStatus = 1
        mVideoControl.onPlayPreStart()
        mSecondFecVideoControl?.get()?.onPlayPreStart()
    }

    override val playStatus get() = mPlayStatus

    open fun onPlayStarted() {
        mPlayStatus = 2
        // Manual zoom state from the previous session is dropped. Fisheye is prepared before the
        // controls learn that playback started.
        resetManualZoomParam()

        if (playerParam.isEnableFishEyeCorrect) {
            prepareFishEye(
                playerParam.isAnimateFromArcWhenSwitchToLat,
                playerParam.isFishEyeAntialias
            )
        }
        mVideoControl.onPlayStart(this)
        mSecondFecVideoControl?.get()?.onPlayStart(this)
    }

    fun onPlayStop() {
        mPlayStatus = 0
        mVideoControl.onPlayStop()
        mSecondFecVideoControl?.get()?.onPlayStop()
    }

    /**
     * 在主线程就直接回调，否则发到MainHandler
     *
     */
    fun sendError(@Type.Operate opType: Int, error: ErrorEntity) {
        // Errors are dropped after a user stop. A start failure reaches didPlayFail only once per
        // start, because mIsAlreadyStopped gates it and is then set to true.
        if (mIsStopByUser) return
        GlobalHolder.callOnMainThread {
            ErrorManager.getInstance().setLastError(error)
            if (opType == PLAY_OP_TYPE_START) {
                if (!mIsAlreadyStopped) {
                    mIsAlreadyStopped = true
                    listener?.didPlayFail(this, error)
                }
            } else {
                listener?.didOperateFail(this, opType, error)
            }
        }
    }

    fun sendMsg(msgCode: Int, subView: TextureView? = null) {
        // Messages are dropped after a user stop. The subView argument does not change the target:
        // getCurPlayView always returns the first play view.
        if (mIsStopByUser) {
            return
        }

        GlobalHolder.callOnMainThread {
            listener?.didReceivedMessage(this, msgCode, getCurPlayView(subView))
        }
    }

    fun addOperate(operateType: Int, any: Any? = null) {
        // The operation code travels as the message's what field, so hasOperate and removeOperate
        // can find pending operations of a type or cancel them.
        operateHandler.sendMessage(Message.obtain(operateHandler, operateType, any))
    }

    fun hasOperate(operateType: Int): Boolean {
        return operateHandler.hasMessages(operateType)
    }

    fun removeOperate(vararg operateTypeArray: Int) {
        for (operateType in operateTypeArray) {
            operateHandler.removeMessages(operateType)
        }
    }

    override val streamFlow: Long get() {
        return super.streamFlow
    }

    override val deviceData: DeviceData? get() {
        return super.deviceData
    }

    override fun recycle() {
        // The order matters. Mark the player abandoned and drop the listener first so no callbacks
        // escape, then stop and release. quitSafely lets messages already due run and discards
        // later ones.
        mIsAbandoned = true
        listener = null
        stopPlay()
        this.release()
        operateHandlerThread.quitSafely()
        sessionHandlerThread.quitSafely()
    }

    override fun getMainPlayWndTexture(): SurfaceTexture? {
        return mVideoControl.getMainPlayWndTexture()
    }

    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return mVideoControl.getMainPlayWndSize()
    }

    override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
        // Overrides the SDK defaults copied in init, for this instance only.
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    private fun getCurPlayView(subView: TextureView?): PlayView {
        return playerParam.playViews.first()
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
        // Same port guard as openPlaySound: without a port it records the not-started error and
        // returns false.
        playPort?.let {
            return setWatermarkFontDisplayControl(
                it,
                watermarkFontArray,
                watermarkFontLengthArray,
                watermarkFontNum,
                fontSpace,
                nR,
                nG,
                nB,
                nAlpha,
                nFontHeight,
                nFontWidth,
                fRotateAngle
            )
        }
        setPlayerNotStartError()
        return false
    }

    override fun setSecondFecView(playView: PlayView?) {
        // A non-null view's container is flagged as the second fisheye view and started. If the
        // first controller exists, the second controller is opened with the same correct and place
        // types. Null detaches the second controller's listeners and forgets the view.
        playView?.let { view ->
            mSecondFecVideoControl = WeakReference(view.getViewContainer().also {
                it.setSecondFecView(true)
            })
            mSecondFecVideoControl?.get()?.onPlayStart(this)
            mFecController?.also { controller ->
                FecUtil.open(
                    null,
                    mFecController2,
                    controller.fecCorrectType,
                    controller.fecPlaceType,
                    false,
                    null
                )
            }
        } ?: run {
            mFecController2?.setPtzSelectedListener(null)
            mFecController2?.internalControllerListener = null
            mSecondFecVideoControl = null
        }

    }

    private fun resetManualZoomParam() {
        mManualZoomWidth = 0f
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
    }

    /**
     * Success and failure of openFec are both reported asynchronously through sendMsg and
     * sendError, so the same user-stop gate applies.
     */
    private val openFecCallback = object : Callback<Boolean, PlayerSDKException>() {
        override fun onResult(result: Boolean) {
            sendMsg(402)
        }
        override fun onError(error: PlayerSDKException) {
            sendError(9, ErrorEntity(error.code, null))
        }
    }

}

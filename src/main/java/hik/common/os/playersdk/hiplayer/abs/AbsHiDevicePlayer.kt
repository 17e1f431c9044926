/*
 * Drives live or recorded playback from a device through a HiPlayer display control, and connects
 * it to play views or a Flutter texture, fisheye correction, electronic zoom, audio, recording and
 * snapshots. Subclasses supply the playing stream and the display control; a null display control
 * means playback has not started. The status moves from 1 in onPlayPreStart to 2 in onPlayStarted,
 * which opens fisheye correction before reporting the start message, and back to 0 in onPlayStop.
 * Listener callbacks are posted to the main thread, and they are dropped once recycle sets
 * mIsAbandoned or mIsStopByUser is set. An optional second fisheye view is held through weak
 * references and guarded by a switch token.
 */
package hik.common.os.playersdk.hiplayer.abs

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import ezpm.builder.Helpers

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl
import hik.common.os.hiplayer.player.stream.HiStream
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlayListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.hiplayer.TextureManager
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePreviewPlayer
import hik.common.os.playersdk.hiplayer.error.ErrorUtil
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import hik.common.os.playersdk.stream.FecUtil
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.TextureViewContainer
import hik.common.os.playersdk.view.control.VideoControl
import hik.common.os.playersdk.view.flutter.FlutterVideoControl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * If playerParam has no flutterTexture, it must hold at least one play view, because mVideoControl
 * and the init block read playViews.first().
 */
abstract class AbsHiDevicePlayer(val playerParam: PlayerParam, var listener: PlayListener?) : AbsPlayCtrlWrapper(), IPlayer, IPlayerForStatic {

    //全局标记，是否被停止
    var mIsStopByUser = false
    /**
     * 0 after onPlayStop and at construction, 1 after onPlayPreStart, 2 after onPlayStarted.
     */
    @Type.PlayStatus
    var mPlayStatus = 0
    /**
     * Read by videoLevel: 0 is HD, 1 BALANCED, 2 FLUENT, and 3 or any other value SMOOTH.
     */
    var mQualityType = 0
    /**
     * Width and centre of the last target rect that zoomed in past 1x; all three are zero when no
     * manual zoom is active.
     */
    private var mManualZoomWidth = 0f
    private var mManualZoomCenterX = 0f
    private var mManualZoomCenterY = 0f
    /**
     * sendError reports a play failure only while this is false and then sets it, so each failure
     * is reported once. It starts true in init.
     */
    var mIsAlreadyStopped = false
    /**
     * Seeded from the PlayerSDK globals in init and replaced by setHardDecode.
     */
    var isHardDecodeFirst = false
    var isHardDecodeForce = false
    /**
     * A Flutter texture takes priority; otherwise the first play view's main container is used.
     * bringViewToFront can later point this at another container of that view.
     */
    private var mVideoControl: VideoControl = playerParam.flutterTexture.let {
        if (it != null) {
            FlutterVideoControl(it)
        } else {
            playerParam.playViews.first().viewContainer
        }
    }

    /**
     * Set only by recycle; after that, most operations return early and no listener callbacks are
     * sent.
     */
    var mIsAbandoned = false
    /**
     * SupervisorJob keeps one failed capture from cancelling the others, and work runs on the IO
     * dispatcher. recycle cancels the scope, which creates it first if it was never used.
     */
    val mPlayScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Stored as the last error by setPlayerNotStartError whenever an operation finds no display
     * control.
     */
    private val mPlayerNoStartError = ErrorEntity(
        2, 13,
        mapOf("desc" to "player is not started yet.")
    )

    /**
     * Weak references, so this player does not keep the second fisheye view alive. The three
     * references are set and cleared together.
     */
    private var mSecondFecPlayView: WeakReference<PlayView>? = null
    private var mSecondFecVideoControl: WeakReference<VideoControl>? = null
    private var mSecondFecViewContainer: WeakReference<Any>? = null
    /**
     * Incremented each time the second view is removed, so a switchSecondFecContainer call
     * carrying an older token does nothing.
     */
    private var mSecondFecSwitchToken = 0

    init {
        mIsAlreadyStopped = true

        // Registers the Flutter texture with TextureManager as soon as the player is created.
        playerParam.flutterTexture?.let { TextureManager.add(it) }

        // View visibility and z-order may only change on the main thread, so the same work is
        // posted there when the constructor runs elsewhere.
        if (Helpers.isMainThread(Thread.currentThread())) {
            playerParam.playViews.forEach {
                it.viewContainers.forEach { viewContainer ->
                    viewContainer.visibility = View.VISIBLE
                }
                // Shows and raises the HiPlayer containers and hides every ezViewContainer of the
                // same play view.
                it.viewContainer.bringToFront()
                it.ezViewContainers.forEach { viewContainer ->
                    viewContainer.visibility = View.GONE
                }
            }
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                playerParam.playViews.forEach {
                    it.viewContainers.forEach { viewContainer ->
                        viewContainer.visibility = View.VISIBLE
                    }
                    it.viewContainer.bringToFront()
                    it.ezViewContainers.forEach { viewContainer ->
                        viewContainer.visibility = View.GONE
                    }
                }
            }
        }

        // The global defaults apply until setHardDecode overrides them for this player.
        isHardDecodeFirst = PlayerSDK.isHardDecodeFirst
        isHardDecodeForce = PlayerSDK.isHardDecodeForce
    }

    /**
     * Used by streamFlow; null gives a traffic count of 0.
     */
    abstract val playingStream: HiStream?

    abstract fun getDisplayControl(): HiPlayerDisplayControl?

    private fun bringSecondFecContainerToFront() {
        // Does nothing unless both the second play view and its container are still reachable and
        // the container is a TextureViewContainer.
        mSecondFecPlayView?.get()?.let { playView ->
            val container = mSecondFecViewContainer?.get() as? TextureViewContainer
            container?.let {
                playView.bringViewToFront(it.mainSubView)
            }
        }
    }

    /**
     * The subView argument is ignored; the first play view is always returned.
     */
    private fun getCurPlayView(subView: TextureView?): PlayView {
        return playerParam.playViews.first()
    }

    /**
     * Looks up the given texture view in the first play view. On a match, the container at the
     * same index becomes mVideoControl and is raised with the second fisheye container. An unknown
     * view changes nothing.
     */
    fun bringViewToFront(playingTextureView: TextureView) {
        val playView = playerParam.playViews.first()
        playView.textureViews.forEachIndexed { index, textureView ->
            if (playingTextureView == textureView) {
                // mVideoControl is switched right away, while raising the view may be posted to
                // the main thread.
                mVideoControl = playView.viewContainers[index]
                if (Helpers.isMainThread(Thread.currentThread())) {
                    playView.bringViewToFront(playingTextureView)
                    bringSecondFecContainerToFront()
                } else {
                    GlobalHolder.MAIN_HANDLER.post {
                        playView.bringViewToFront(playingTextureView)
                        bringSecondFecContainerToFront()
                    }
                }
                return
            }
        }
    }

    /**
     * Maps 0 to 0 and 1 to 1; every other level, for example 5, maps to 2.
     */
    fun getQualityType(@Type.IPVideoLevel streamType: Int): Int {
        return when (streamType) {
            0 -> {
                0
            }

            1 -> {
                1
            }

            else -> {
                2
            }
        }
    }

    private fun resetManualZoomParam() {
        mManualZoomWidth = 0f
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    override fun closeZoomIfOpen() {
        closeElectricZoom()
    }

    fun onPlayPreStart() {
        if (mIsAbandoned) {
            return
        }
        // Both the main and the second fisheye control get the pre-start notification.
        mPlayStatus = 1
        mVideoControl.onPlayPreStart()
        mSecondFecVideoControl?.get()?.onPlayPreStart()
    }

    /**
     * On start, sets status 2, clears manual zoom, prepares fisheye if enabled, stops the render
     * check and notifies both controls. The start message is sent only after any fisheye opening
     * finishes.
     */
    open fun onPlayStarted(msgCode: Int) {
        if (mIsAbandoned) {
            return
        }
        mPlayStatus = 2
        resetManualZoomParam()
        if (playerParam.isEnableFishEyeCorrect) {
            prepareFishEye(
                isArc = playerParam.isAnimateFromArcWhenSwitchToLat,
                isFishEyeAntialias = playerParam.isFishEyeAntialias
            )
        }
        // Clears the stuck-stream state, so a restart does not report the earlier stall.
        stopRenderCheck()
        isStreamStuck = false
        mVideoControl.onPlayStart(this)
        // For message code 103, moves the second fisheye view to another container using the
        // current token, before that control is told playback started.
        if (msgCode == 103) {
            switchSecondFecContainer(mSecondFecSwitchToken)
        }
        mSecondFecVideoControl?.get()?.onPlayStart(this)

        // With no fisheye controller, the message is sent at once.
        if (mFecController == null) {
            sendMsg(msgCode)
            return
        }

        // Without fisheye info from the listener there is nothing to open. Otherwise the message
        // is sent from the callback, whether opening succeeds or fails.
        val openParam = listener?.getFecInfo()
        if (openParam != null) {
            FecUtil.open(
                mFecController,
                mFecController2,
                openParam.correctType,
                openParam.placeType,
                true,
                object : Callback<Boolean, PlayerSDKException>() {
                    override fun onError(extra: PlayerSDKException) {
                        sendMsg(msgCode)
                    }

                    override fun onResult(result: Boolean) {
                        sendMsg(msgCode)
                    }
                }
            )
        } else {
            sendMsg(msgCode)
        }
    }

    /**
     * Unlike the other status changes, this runs even after recycle.
     */
    fun onPlayStop() {
        mPlayStatus = 0
        mVideoControl.onPlayStop()
        mSecondFecVideoControl?.get()?.onPlayStop()
    }

    /**
     * With opType 0, the error goes to didPlayFail at most once until mIsAlreadyStopped is
     * cleared. Any other opType goes to didOperateFail every time. The last error is stored before
     * either callback runs.
     */
    fun sendError(
        @Type.Operate opType: Int,
        error: ErrorEntity
    ) {
        if (mIsAbandoned || mIsStopByUser) {
            return
        }

        if (Helpers.isMainThread(Thread.currentThread())) {
            ErrorManager.getInstance().setLastError(error)
            if (opType == 0) {
                if (!mIsAlreadyStopped) {
                    mIsAlreadyStopped = true
                    listener?.didPlayFail(this, error)
                }
            } else {
                listener?.didOperateFail(this, opType, error)
            }
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                ErrorManager.getInstance().setLastError(error)
                if (opType == 0) {
                    if (!mIsAlreadyStopped) {
                        mIsAlreadyStopped = true
                        listener?.didPlayFail(this, error)
                    }
                } else {
                    listener?.didOperateFail(this, opType, error)
                }
            }
        }
    }

    /**
     * Drops the message after recycle or a user stop; otherwise the listener gets the first play
     * view, on the main thread.
     */
    fun sendMsg(msgCode: Int, subView: TextureView? = null) {
        if (mIsAbandoned || mIsStopByUser) {
            return
        }

        if (Helpers.isMainThread(Thread.currentThread())) {
            listener?.didReceivedMessage(this, msgCode, getCurPlayView(subView = subView))
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                listener?.didReceivedMessage(this, msgCode, getCurPlayView(subView = subView))
            }
        }
    }

    fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
    }

    /**
     * Null detaches the second fisheye controller's listeners, forgets the view and bumps the
     * token. Otherwise the view's main container is marked as the second fisheye view, started,
     * and opened on the second controller with the primary controller's correction and placement,
     * with no callback.
     */
    override fun setSecondFecView(playView: PlayView?) {
        if (playView == null) {
            mFecController2?.setPtzSelectedListener(null)
            mFecController2?.internalControllerListener = null
            mSecondFecVideoControl = null
            mSecondFecPlayView = null
            mSecondFecViewContainer = null
            mSecondFecSwitchToken++
        } else {
            mSecondFecPlayView = WeakReference(playView)
            val container = playView.viewContainer
            container.setSecondFecView(true)
            mSecondFecVideoControl = WeakReference(container)
            mSecondFecViewContainer = WeakReference(container)
            mSecondFecVideoControl?.get()?.onPlayStart(this)
            mFecController?.let {
                FecUtil.open(
                    null,
                    mFecController2,
                    it.fecCorrectType,
                    it.fecPlaceType, false,
                    null
                )
            }
        }
    }

    /**
     * Runs only if the token still matches and both weak references are still reachable.
     */
    private fun switchSecondFecContainer(token: Int) {
        if (token != mSecondFecSwitchToken) {
            return
        }

        val playView = mSecondFecPlayView?.get() ?: return
        val container = mSecondFecViewContainer?.get() as? TextureViewContainer ?: return

        container.let {
            // Takes the first container in the play view that differs from the current one and
            // moves the second-view mark onto it.
            val newContainer = playView.viewContainers.first { item ->
                item != container
            }
            container.setSecondFecView(false)
            newContainer.setSecondFecView(true)
            mSecondFecVideoControl = WeakReference(newContainer)
            mSecondFecViewContainer = WeakReference(newContainer)
            // If the new container has no fisheye sub view 0, the references are already switched
            // but the controller keeps its old surface.
            val textureView = newContainer.getFecSubView(0) ?: return
            mFecController2?.setFecPlayView(0, textureView)
        }
    }

    /**
     * Converts a rect change into zoom calls on layer 0. When the target width matches the last
     * zoom, this is a pan by the shift of the centre; otherwise it is a scale about a fixed point.
     */
    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        if (mIsAbandoned) {
            return
        }

        // With no display control, this returns silently and sends no error.
        getDisplayControl() ?: return
        // A zero width would make the scale ratio undefined, so error OSCVG000055 is reported with
        // opType 999.
        if (targetRect.width() == 0f || originalRect.width() == 0f) {
            sendError(
                999,
                ErrorEntity("OSCVG000055", null)
            )
            return
        }
        val deltaScale = targetRect.width() / originalRect.width()

        if (targetRect.width() == mManualZoomWidth) {
            mVideoControl.zoomMove(
                0,
                targetRect.centerX() - mManualZoomCenterX,
                targetRect.centerY() - mManualZoomCenterY
            )
        } else {
            // The fixed point c satisfies target.left = c + s·(orig.left − c). Example: orig.left
            // 0 and target.left −50 at width 100→200 give s = 2, offset 1, c = 50.
            val offset = deltaScale - 1
            val centerX =
                if (offset == 0f)
                    targetRect.centerX()
                else (originalRect.left - targetRect.left) / offset
            val centerY =
                if (offset == 0f)
                    targetRect.centerY()
                else (originalRect.top - targetRect.top) / offset

            mVideoControl.zoomScale(0, deltaScale, centerX, centerY)
        }

        // A scale of 1 or less clears the remembered zoom, so the next call scales again instead
        // of panning.
        if (deltaScale <= 1.0f) {
            resetManualZoomParam()
        } else {
            mManualZoomWidth = targetRect.width()
            mManualZoomCenterX = targetRect.centerX()
            mManualZoomCenterY = targetRect.centerY()
        }
    }

    /**
     * Resets layer 0 only if it is scaled above 1x. The remembered zoom is always cleared, even
     * with no display control.
     */
    override fun closeElectricZoom() {
        if (getDisplayControl() != null) {
            if (mVideoControl.getZoomScale(0) > 1f) {
                mVideoControl.zoomReset(0)
            }
        }
        resetManualZoomParam()
    }

    /**
     * On failure, the HiPlayer error is turned into the last error. Without a display control, the
     * not-started error is stored and false is returned.
     */
    override fun openPlaySound(): Boolean {
        if (mIsAbandoned) {
            return false
        }
        val displayControl = getDisplayControl()
        if (displayControl != null) {
            val hiPlayerError = HiPlayerError()
            val ret = displayControl.openAudio(hiPlayerError)
            if (!ret) {
                ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(hiPlayerError))
            }
            return ret
        } else {
            setPlayerNotStartError()
            return false
        }
    }

    /**
     * Always returns true, including when playback has not started.
     */
    override fun closePlaySound(): Boolean {
        if (mIsAbandoned) {
            return true
        }
        val displayControl = getDisplayControl()
        if (displayControl != null) {
            displayControl.closeAudio()
        }
        return true
    }

    /**
     * The result comes back through openFecCallback, not through this call.
     */
    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        if (mIsAbandoned) {
            return
        }
        FecUtil.open(
            mFecController,
            mFecController2,
            correctMode,
            placeType,
            false,
            openFecCallback
        )
    }

    /**
     * Success sends message 402; failure sends an operate error with opType 9 and the exception's
     * code.
     */
    private val openFecCallback: Callback<Boolean, PlayerSDKException> = object : Callback<Boolean, PlayerSDKException>() {
        override fun onResult(result: Boolean) {
            sendMsg(402)
        }

        override fun onError(extra: PlayerSDKException) {
            sendError(
                9,
                ErrorEntity(extra.code, null)
            )
        }
    }

    /**
     * Clears the fisheye status, then opens both controllers with correction −1 and placement 0
     * and no callback, so nothing is reported.
     */
    override fun closeFec() {
        if (mIsAbandoned) {
            return
        }
        clearFecStatus()
        FecUtil.open(
            mFecController,
            mFecController2,
            -1,
            0,
            false,
            null
        )
    }

    /**
     * Does nothing if the state is unchanged. Enabling recomputes zoom from the current video
     * size; disabling closes any open zoom.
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

    /**
     * The flag is set first so callbacks raised during release are dropped, then pending snapshot
     * coroutines are cancelled before release.
     */
    override fun recycle() {
        mIsAbandoned = true
        mPlayScope.cancel()
        release()
    }

    override val playStatus: Int get() = mPlayStatus

    override val player: IPlayer
        get() = this

    @MainThread
    override fun changePlayView(view: PlayView) {
        super.changePlayView(view)
    }

    override fun zoomMove(deltaX: Float, deltaY: Float) {
        mVideoControl.zoomMove(0, deltaX, deltaY)
        return
    }

    override fun zoomScale(scale: Float, centerX: Float, centerY: Float) {
        mVideoControl.zoomScale(0, scale, centerX, centerY)
        return
    }

    override val playPort: Int? get() {
        return getDisplayControl()?.playPort
    }

    /**
     * Fixed at 2 for every device player.
     */
    override val fetchStreamType: Int get() {
        return 2
    }

    /**
     * This and the other plain super calls below only delegate to AbsPlayCtrlWrapper unchanged.
     */
    override fun updatePlayTextInfo(text: String) {
        super.updatePlayTextInfo(text)
    }

    override fun removeControlForChange() {
        super.removeControlForChange()
    }

    override fun setPlayViewForChange(view: PlayView) {
        super.setPlayViewForChange(view)
    }

    /**
     * Both window queries go to whichever container mVideoControl currently points at.
     */
    override fun getMainPlayWndTexture(): SurfaceTexture? = mVideoControl.getMainPlayWndTexture()

    override fun getMainPlayWndSize(): Pair<Int, Int> = mVideoControl.getMainPlayWndSize()

    /**
     * Ignores the supplier, so no capture is taken on stop.
     */
    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {
        return
    }

    override val param: PlayerParam get() = playerParam

    override fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    override val isCloudPlayback: Boolean get() {
        return false
    }

    override val isLocal: Boolean get() {
        return false
    }

    override val isOpenDevice: Boolean get() {
        return false
    }

    /**
     * True only for subclasses of BaseHiDevicePreviewPlayer.
     */
    override val isPreview: Boolean get() {
        return this is BaseHiDevicePreviewPlayer
    }

    override val deviceSerial: String get() {
        return playerParam.deviceSerial
    }

    override val channelNo: Int get() {
        return playerParam.channelNo
    }

    override val streamFlow: Long get() {
        return playingStream?.getByteTraffic() ?: 0L
    }

    override val videoLevel: VideoLevel get() {
        return when (mQualityType) {
            0 -> VideoLevel.HD
            1 -> VideoLevel.BALANCED
            2 -> VideoLevel.FLUENT
            3 -> VideoLevel.SMOOTH
            else -> {
                VideoLevel.SMOOTH
            }
        }
    }

    override val streamType: Int get() {
        return super.streamType
    }

    /**
     * Returns true even when there is no display control and nothing was stopped.
     */
    override fun stopLocalRecord(): Boolean {
        if (mIsAbandoned) {
            return false
        }
        val displayControl = getDisplayControl()
        if (displayControl != null) {
            displayControl.stopRecord()
        }
        return true
    }

    override fun startLocalRecord(fileName: String): Boolean {
        return super.startLocalRecord(fileName)
    }

    /**
     * Fails with the not-started error when there is no display control; otherwise any HiPlayer
     * failure becomes the last error.
     */
    override fun startLocalRecord(): Boolean {
        if (mIsAbandoned) {
            return false
        }
        val displayControl = getDisplayControl()
        if (displayControl != null) {
            val hiPlayerError = HiPlayerError()
            val ret = displayControl.startRecord(hiPlayerError)
            if (!ret) {
                ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(hiPlayerError))
            }
            return ret
        } else {
            setPlayerNotStartError()
            return false
        }
    }

    /**
     * Takes the snapshot synchronously on the caller's thread, using the current play port.
     */
    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        if (mIsAbandoned) {
            return false
        }
        return snapshotWrap(fileFullName, isGlobal, playPort)
    }

    /**
     * success and fail run on an IO thread, not the main thread. fail receives the last stored
     * error, or OSCVG000099 if none is set.
     */
    override fun capturePictureAsync(
        fileFullName: String,
        isGlobal: Boolean,
        success: (String) -> Unit,
        fail: (ErrorEntity) -> Unit
    ) {
        if (mIsAbandoned) {
            return
        }
        mPlayScope.launch {
            if (snapshotWrap(fileFullName, isGlobal, playPort)) {
                success(fileFullName)
            } else {
                fail.invoke(ErrorManager.getInstance().getLastError() ?: ErrorEntity("OSCVG000099", null))
            }
        }
    }

    override fun setSubText(enable: Boolean) {
        super.setSubText(enable)
    }

    @WorkerThread
    @Throws(PlayerSDKException::class)
    override fun searchMonthlyRecord(calendar: Calendar): List<DateRecord> {
        return super.searchMonthlyRecord(calendar)
    }

    override fun renderPrivateData(enable: Boolean, @Type.RENDER vararg renderTypes: Int): Boolean {
        return super.renderPrivateData(enable, *renderTypes)
    }

    override fun renderPrivateDataEx(enable: Boolean, @Type.RENDER renderType: Int, value: Int): Boolean {
        return super.renderPrivateDataEx(enable, renderType, value)
    }

    override fun stopPlay(fast: Boolean) {
        super.stopPlay(fast)
    }

    /**
     * Returns a new Calendar set to the display control's OSD timestamp, or null before playback
     * starts.
     */
    override val osdTime: Calendar? get() {
        val displayControl = getDisplayControl()
        if (displayControl != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = displayControl.osdDate.timeStamp
            return calendar
        }
        return null
    }

    override val osdTimeMillis: Long? get() {
        val displayControl = getDisplayControl()
        if (displayControl != null) {
            return displayControl.osdDate.timeStamp
        }
        return null
    }

    /**
     * Passes the arguments straight to the display control; only a missing control or a failed
     * call stores an error.
     */
    override fun setWatermarkFontDisplayControl(
        watermarkFontArray: Array<String>,
        watermarkFontLengthArray: IntArray,
        watermarkFontNum: Int,
        fontSpace: Float,
        nR: Int, nG: Int, nB: Int, nAlpha: Int,
        nFontHeight: Int,
        nFontWidth: Int,
        fRotateAngle: Int
    ): Boolean {
        if (mIsAbandoned) {
            return false
        }
        val displayControl = getDisplayControl()
        if (displayControl == null) {
            setPlayerNotStartError()
            return false
        }
        val hiPlayerError = HiPlayerError()
        val ret = displayControl.setWatermarkFontDisplayControl(
            watermarkFontArray,
            watermarkFontLengthArray,
            watermarkFontNum,
            fontSpace,
            nR, nG, nB, nAlpha,
            nFontHeight,
            nFontWidth,
            fRotateAngle,
            hiPlayerError
        )
        if (!ret) {
            ErrorManager.getInstance().setLastError(ErrorUtil.createErrorEntityByHiPlayerError(hiPlayerError))
        }
        return ret
    }

    override fun setPosBGRectColor(red: Int, green: Int, blue: Int, alpha: Int) {
        super.setPosBGRectColor(red, green, blue, alpha)
    }

    /**
     * Looked up by the current play port, which is null when there is no display control.
     */
    override val streamInfo: StreamInfo? get() {
        return StreamInfo.getFromPort(playPort)
    }

    override fun setAudioANR(timeout: Int) {
        super.setAudioANR(timeout)
    }

    override fun setNoiseReduceLevel(level: Int): Boolean {
        return super.setNoiseReduceLevel(level)
    }

    override fun forceStreamTypeVtdu(enable: Boolean) {
        super.forceStreamTypeVtdu(enable)
    }

    override val deviceData: DeviceData? get() {
        return super.deviceData
    }

    override fun getCapacitySupport(item: SupportItem): Boolean {
        return super.getCapacitySupport(item)
    }
}

/*
 * Wraps a HiPlayer display control in the IPlayer interface, with subclasses supplying that
 * control through getDisplayControl(), whose null result every operation treats as "player not
 * started" and reports through setPlayerNotStartError(). Zoom and window queries go to
 * mVideoControl, which is the texture-based control when a texture is given and otherwise the
 * first play view's container. Errors and messages reach the PlayListener on the main thread,
 * either directly or posted to MAIN_HANDLER, and none are sent once mIsStopByUser is true.
 * mIsAlreadyStopped lets each play failure reach didPlayFail only once.
 */
package hik.common.os.playersdk.stream.hiplayer.abs

import ezpm.builder.Helpers.isMainThread
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import androidx.annotation.MainThread
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hiplayer.error.HiPlayerError
import hik.common.os.hiplayer.player.sdk.HiPlayerDisplayControl
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.SupportItem
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.callback.PlayListener
import hik.common.os.playersdk.error.ErrorUtil
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.stream.hiplayer.TextureManager
import hik.common.os.playersdk.view.PlayView
import hik.common.os.playersdk.view.control.VideoControl
import hik.common.os.playersdk.view.flutter.FlutterVideoControl

/**
 * @desc hiplayer实现的抽象类
 */
abstract class AbsHiDevicePlayer(val playerParam: PlayerParam, private val listener : PlayListener) : AbsPlayCtrlWrapper(), IPlayer{
    /**
     * Registers the texture when one is given, then shows each container and hides its videoView;
     * off the main thread the view change is posted, so it takes effect after construction
     * returns.
     */
    init {

        playerParam.flutterTexture?.let {
            TextureManager.add(it)
        }

        if (isMainThread(Thread.currentThread())) {
            for (playView in playerParam.playViews) {
                playView.getViewContainer().visibility = View.VISIBLE
                playView.videoView.visibility = View.GONE
            }
        } else {
            GlobalHolder.MAIN_HANDLER.post {
                for (playView in playerParam.playViews) {
                    playView.getViewContainer().visibility = View.VISIBLE
                    playView.videoView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Read by videoLevel: 0 gives HD, 1 gives BALANCED, and any other value gives FLUENT.
     */
    var mQualityType = 0

    /**
     * Starts true, so sendError with opType 0 drops play failures until this is set to false; each
     * reset to false lets exactly one didPlayFail through.
     */
    var mIsAlreadyStopped = true
    /**
     * Built once and reused for every not-started report.
     */
    private val mPlayerNoStartError = ErrorEntity(
        2,
        13,
        mapOf("desc" to "player is not started yet.")
    )

    /**
     * With no texture, playViews must not be empty, because index 0 is read on first access.
     */
    private val mVideoControl: VideoControl by lazy {

        return@lazy playerParam.flutterTexture?.let {
            FlutterVideoControl(it)
        } ?: playerParam.playViews[0].viewContainer

    }

    /**
     * 取流超时时间
     */
    val streamTimeoutSeconds: Int = 30

    /**
     * Null means not started; callers below then record mPlayerNoStartError or do nothing.
     */
    abstract fun getDisplayControl(): HiPlayerDisplayControl?

    override fun capturePicture(fileFullName: String, isGlobal: Boolean): Boolean {
        var ret = false
        getDisplayControl()?.run {
            var error = HiPlayerError()
            // A zoom scale above 1 on window 0 selects the zoom-aware snapshot; a failed snapshot
            // stores the converted HiPlayer error, and a null control returns false.
            ret = if (mVideoControl.getZoomScale(0) > 1f) {
                this.snapshotForEletricZoom(fileFullName,error)
            } else this.snapshot(fileFullName,error)
            if(!ret){
                //获取抓图结果错误信息
                ErrorManager.getInstance()
                    .setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
            }
        } ?: setPlayerNotStartError()
        return ret
    }

    @MainThread
    override fun changePlayView(view: PlayView) {
        super<IPlayer>.changePlayView(view)
    }

    /**
     * 上一次手动追焦的参数
     */
    private var mManualZoomWidth = 0f
    private var mManualZoomCenterX = 0f
    private var mManualZoomCenterY = 0f
    /**
     * A width of 0 means no manual zoom is held, so the next electricZoom call always rescales
     * rather than moves.
     */
    private fun resetManualZoomParam() {
        mManualZoomWidth = 0f
        mManualZoomCenterX = 0f
        mManualZoomCenterY = 0f
    }

    override fun closeElectricZoom() {
        //确保在播放过程中且开启视频放大状态，才执行恢复方法
        getDisplayControl()?.run {
            if (mVideoControl.getZoomScale(0) > 1f) {
                mVideoControl.zoomReset(0)
            }
        }
        resetManualZoomParam()
    }

    override fun closeFec() {
        mFecController?.closeFec(isPlaying)
    }

    override fun closePlaySound(): Boolean {
        // Returns true even when no display control exists.
        getDisplayControl()?.closeAudio()
        return true
    }

    override fun closeZoomIfOpen() {
        // Unlike closeElectricZoom, this does not need a display control and keeps the stored
        // manual zoom values.
        if (mVideoControl.getZoomScale(0) > 1f) {
            mVideoControl.zoomReset(0)
        }
    }

    override fun electricZoom(originalRect: RectF, targetRect: RectF) {
        getDisplayControl()?.run {
            if (targetRect.width()!=0f &&originalRect.width() !=0f){
                // scale is the ratio of widths; a width that differs from the last stored one
                // means a rescale, and an equal width means a pan.
                val scale: Float = targetRect.width() / originalRect.width()
                if (targetRect.width() != mManualZoomWidth) {
                    //重置时焦距为1，防止除0
                    val x: Float = if (scale - 1 == 0f) {
                        targetRect.centerX()
                    } else {
                        (originalRect.left - targetRect.left) / (scale - 1)
                    }
                    val y: Float = if (scale - 1 == 0f) {
                        targetRect.centerY()
                    } else {
                        (originalRect.top - targetRect.top) / (scale - 1)
                    }
                    mVideoControl.zoomScale(0, scale, x, y)
                } else {
                    //移动
                    val x: Float = targetRect.centerX() - mManualZoomCenterX
                    val y: Float = targetRect.centerY() - mManualZoomCenterY
                    mVideoControl.zoomMove(0, x, y)
                }
                // At scale 1 or below the state is cleared, so the next call counts as a fresh
                // zoom.
                if (scale <= 1f) {
                    resetManualZoomParam()
                } else {
                    mManualZoomWidth = targetRect.width()
                    mManualZoomCenterX = targetRect.centerX()
                    mManualZoomCenterY = targetRect.centerY()
                }
            }else{
                // A zero width in either rect zooms nothing and reports code OSCVG000055 through
                // didOperateFail with opType 999.
                sendError(999, ErrorEntity("OSCVG000055", null))
            }
        }
    }

    override fun enableZoom(enable: Boolean) {
        // Repeating the current value does nothing. Enabling replays the current video size
        // through onVideoSizeChanged, and disabling resets any zoom.
        if (enable == mIsZoomEnabled) {
            return
        }
        mIsZoomEnabled = enable
        if (mIsZoomEnabled) {
            //主动触发一次更新
            onVideoSizeChanged(videoWidth, videoHeight)
        } else {
            closeZoomIfOpen()
        }
    }

    override fun getCapacitySupport(item: SupportItem): Boolean {
        return super<IPlayer>.getCapacitySupport(item)
    }

    override val fetchStreamType: Int get() {
        return 2
    }

    override fun getMainPlayWndSize(): Pair<Int, Int> {
        return mVideoControl.getMainPlayWndSize()
    }

    override fun getMainPlayWndTexture(): SurfaceTexture? {
        return mVideoControl.getMainPlayWndTexture()
    }

    override val param: PlayerParam get() {
        return playerParam
    }

    override val playPort: Int? get() {
        // Null while not started, and streamInfo is then looked up with a null port.
        return getDisplayControl()?.playPort
    }

    override val playStatus: Int get() {
        return super<IPlayer>.playStatus
    }

    fun getQualityType(@Type.IPVideoLevel streamType: Int): Int {
        // Passes 0 and 1 through and folds every other level into 2, so videoLevel reports FLUENT
        // for them.
        return when (streamType) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    override val streamFlow: Long get() {
        return super<IPlayer>.streamFlow
    }

    override val streamInfo: StreamInfo? get() {
        return StreamInfo.getFromPort(playPort)
    }

    override val videoLevel: VideoLevel get() {
        return when (mQualityType) {
            0 -> VideoLevel.HD
            1 -> VideoLevel.BALANCED
            else -> VideoLevel.FLUENT
        }
    }

    override val isHardDecode: Boolean get() {
        return super<IPlayer>.isHardDecode
    }

    fun onPlayPreStart() {

    }

    /**
     * 播放开始时的统一处理
     */
    fun onPlayStarted() {
        // Clears the previous manual zoom so a new session's first electricZoom is treated as a
        // rescale, then prepares fish-eye correction before the video control is told that play
        // started.
        resetManualZoomParam()
        //如果需要进行鱼眼矫正，先做准备
        if(playerParam.isEnableFishEyeCorrect)
            prepareFishEye(playerParam.isAnimateFromArcWhenSwitchToLat)
        mVideoControl.onPlayStart(this)
    }

    fun onPlayStop() {
        mVideoControl.onPlayStop()
    }

    override fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int) {
        // correctMode is passed before placeType; the outcome arrives through openFecCallback.
        mFecController?.openFec(correctMode,placeType, openFecCallback)
    }

    override fun openPlaySound(): Boolean {
        getDisplayControl()?.run {
            var error = HiPlayerError()
            // A successful or failed openAudio returns from inside run; only a null control
            // reaches the false after the elvis.
            var ret = this.openAudio(error)
            if(!ret){
                //获取开启音频结果错误信息
                ErrorManager.getInstance()
                    .setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
            }
            return ret
        } ?: setPlayerNotStartError()
        return false
    }

    override fun recycle() {
        release()
    }

    override fun renderPrivateData(enable: Boolean, @Type.RENDER vararg types: Int): Boolean {
        return super<IPlayer>.renderPrivateData(enable, *types)
    }

    /**
     * mIsStopByUser is checked when this is called, and mIsAlreadyStopped is checked when delivery
     * runs. opType 0 is a play failure and marks the player stopped; any other opType goes to
     * didOperateFail and can repeat.
     */
    fun sendError(@Type.Operate opType : Int , error : ErrorEntity){
        if(!mIsStopByUser){
            if (isMainThread(Thread.currentThread())) {
                ErrorManager.getInstance().setLastError(error)
                if (opType == 0) {
                    if (mIsAlreadyStopped)
                        return
                    mIsAlreadyStopped = true
                    listener?.didPlayFail(this,error)
                }else{
                    listener?.didOperateFail(this,opType,error)
                }
            }else{
                GlobalHolder.MAIN_HANDLER.post{
                    ErrorManager.getInstance().setLastError(error)
                    if (opType == 0) {
                        if (mIsAlreadyStopped)
                            return@post
                        mIsAlreadyStopped = true
                        listener?.didPlayFail(this@AbsHiDevicePlayer,error)
                    }else{
                        listener?.didOperateFail(this@AbsHiDevicePlayer,opType,error)
                    }
                }
            }
        }
    }

    /**
     * 返回subView所属的PlayView
     */
    private fun getCurPlayView(subView: TextureView?): PlayView? {
        // Matches by identity against each container's mainSubView, and returns null for a null or
        // unmatched view.
        if (null != subView) {
            for (playView in playerParam.playViews) {
                if (playView.getViewContainer().mainSubView === subView) {
                    return playView
                }
            }
        }
        return null
    }

    /**
     * 通知监听，播放器发生消息
     */
    fun sendMsg(msgCode: Int, subView: TextureView? = null) {
        // The play view is resolved at delivery, so a posted message sees the playViews present
        // when it runs.
        if (!mIsStopByUser) {
            if (isMainThread(Thread.currentThread())) {
                listener?.didReceivedMessage(this, msgCode, getCurPlayView(subView))
            }else{
                GlobalHolder.MAIN_HANDLER.post {
                    listener?.didReceivedMessage(this@AbsHiDevicePlayer, msgCode, getCurPlayView(subView))
                }
            }
        }
    }

    override fun setCaptureOnStop(captureFilePath: (() -> String?)?) {

    }

    /**
     * Defaults are copied from PlayerSDK at construction, and setHardDecode replaces them for this
     * instance only.
     */
    var isHardDecodeFirst:Boolean=PlayerSDK.isHardDecodeFirst

    var isHardDecodeForce:Boolean=PlayerSDK.isHardDecodeForce

    override fun setHardDecode(
        isHardDecodeFirst: Boolean,
        isHardDecodeForce: Boolean
    ) {
        this.isHardDecodeFirst = isHardDecodeFirst
        this.isHardDecodeForce = isHardDecodeForce
    }

    override fun setNoiseReduceLevel(level: Int): Boolean {
        return super<IPlayer>.setNoiseReduceLevel(level)
    }

    override fun setOverlayFontPath(path: String) {
        super<IPlayer>.setOverlayFontPath(path)
    }

    /**
     * 记录播放器未启动的错误
     */
    fun setPlayerNotStartError() {
        ErrorManager.getInstance().setLastError(mPlayerNoStartError)
    }

    override fun setPosBGRectColor(x: Int, y: Int, width: Int, height: Int) {
        super<IPlayer>.setPosBGRectColor(x, y, width, height)
    }

    override fun setSubText(enable: Boolean) {
        super<IPlayer>.setSubText(enable)
    }

    override fun startLocalRecord(fileName: String): Boolean {
        return super<IPlayer>.startLocalRecord(fileName)
    }

    override fun stopLocalRecord(): Boolean {
        // Returns true whether or not a recording was running or a control exists.
        getDisplayControl()?.stopRecord()
        return true
    }

    override fun startLocalRecord(): Boolean {
        // Returns false and records either the converted HiPlayer error or the not-started error.
        var ret = false
        getDisplayControl()?.run {
            var error = HiPlayerError()
            ret = this.startRecord(error)

            if(!ret){
                //获取开启录像结果错误信息
                ErrorManager.getInstance()
                    .setLastError(ErrorUtil.createErrorEntityByHiPlayerError(error))
            }
        } ?: setPlayerNotStartError()
        return ret
    }

    /**
     * Once true, sendError and sendMsg deliver nothing, which silences callbacks after a user
     * stop.
     */
    var mIsStopByUser = false

    /**
     * A failure is reported with opType 9 and the exception's code; success is sent as message
     * 402.
     */
    private val openFecCallback = object : Callback<Unit, PlayerSDKException>{
        override fun onError(error: PlayerSDKException) {
            sendError(9, ErrorEntity(error.code, null))
        }

        override fun onResult(result: Unit) {
            sendMsg(402)
        }

    }
}

/*
 * Drives one EZMediaPlayer and keeps fixed arrays indexed by playId: the app's window objects and
 * their listeners, the PlaySurface taken from each window, what is bound to the SDK, display
 * regions and zoom rects, plus per-stream sizes and flags. startInternal builds the player, binds
 * every stored surface and starts it. stopInternal finishes capture-on-stop and any recording,
 * unbinds and releases the player, and resets the SDK-side arrays. Surface changes are stored on
 * the caller's thread and bound through tasks on threadPool's queue. App operations are returned
 * as BaseCall objects, so the caller decides how they run.
 */
package com.cydalin.stream.core

import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import android.view.TextureView
import com.ez.player.EZFECMediaPlayer
import com.ez.player.EZMediaPlayer
import com.ez.stream.InitParam
import com.cydalin.common.LogHelper
import com.cydalin.debug.streamevent.PlayCoreEventRecorder
import com.cydalin.error.NoException
import com.cydalin.error.PlayerException
import com.cydalin.log.sdk.PlayMasterEvent
import com.cydalin.param.model.PlayWaterMakeInfo
import com.cydalin.stream.PlayEffect
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.call.Call
import com.cydalin.stream.core.func.FecCore
import com.cydalin.stream.listener.PlayAdditionalInfo
import com.cydalin.stream.source.internal.PlaySource
import com.cydalin.stream.view.FakeSurfaceTexture
import com.cydalin.stream.view.PlaySurface
import com.cydalin.stream.view.PlaySurfaceTexture
import com.cydalin.stream.view.PlaySurfaceView
import com.cydalin.stream.view.PlayTextureView
import ezpm.builder.Helpers
import java.util.Calendar
import java.util.LinkedList
import com.cydalin.stream.core.captureMultiple as captureMultipleTask
import com.cydalin.stream.core.setSuperEyeEffect as setSuperEyeEffectTask
import com.cydalin.stream.core.setWaterMarkInfo as setWaterMarkInfoTask

/**
 * 原生播放内核：持有 EZMediaPlayer，管理各播放窗口（playId）的 Surface、显示区域、抓图、录像等。
 *
 * playId 0..2 是三路码流的主画面（playId 即 streamId），3 是第 0 路码流的辅助画面
 * （超级预览），以区域号 1 绑定到 SDK。
 */
abstract class PlayCore(override val source: PlaySource) : BasePlayCore(source) {

    /**
     * For example, if PLAY_STREAM_COUNT is 3 as the class comment describes, playIds 0..2 give
     * region 0 and stream ids 0..2, while playId 3 gives region 3 - 3 + 1 = 1 and stream 0.
     */
    companion object {
        /**
         * 主画面 3 个，辅助画面 1 个
         */
        const val PLAY_ID_COUNT = 4

        /**
         * 辅助画面在 SDK 中的区域号，主画面为 0
         */
        fun convertToRegionNum(playId: Int): Int = if (playId < PLAY_STREAM_COUNT) 0 else playId - PLAY_STREAM_COUNT + 1

        /**
         * 播放窗口对应的码流：主画面即自身，辅助画面属于第 0 路
         */
        fun convertToStreamId(playId: Int): Int = if (playId in 0 until PLAY_STREAM_COUNT) playId else 0
    }

    /**
     * SDK 播放器，替换时记录新旧播放器的标识
     */
    open var ezMediaPlayer: EZMediaPlayer? = null
        set(value) {
            // The previous hash is read before the field changes, so the log can show both the old
            // and the new player; clearing the player sets playerHashCode to 0.
            val prePlayerHashCode = playerHashCode
            field = value
            playerHashCode = value?.hashCode() ?: 0
            LogHelper.d("PlayerMW_Stream", EzMediaPlayerSetLog(this, prePlayerHashCode))
        }

    /**
     * Written only by the ezMediaPlayer setter; getPlayInfo prints it.
     */
    var playerHashCode = 0
        private set

    /**
     * 最近一次取流使用的参数
     */
    var initParam: InitParam? = null

    /**
     * 取流校验码，校验失败（错误 21）时清空
     */
    var inChecksum: String? = null

    /**
     * NetSDK 登录时通道是否按 IP 通道换算
     */
    var isIPChannel = false

    /**
     * Holds the latest surface for each playId, possibly a FakeSurfaceTexture placeholder.
     * updatePlaySurface replaces entries, startInternal binds them all, and stopInternal leaves
     * them in place, so a restart rebinds the same windows.
     */
    val playSurfaces = arrayOfNulls<PlaySurface>(PLAY_ID_COUNT)

    /**
     * 已绑定到 SDK 的 Surface
     */
    val sdkSurfaces = arrayOfNulls<Any>(PLAY_ID_COUNT)

    /**
     * 已设置到 SDK 的显示区域，空表示整画面
     */
    val sdkRegionRects = Array(PLAY_ID_COUNT) { RectF() }

    /**
     * 各窗口当前的缩放区域（0..1 的比例）
     */
    val zoomRects = Array(PLAY_ID_COUNT) { RectF(0f, 0f, 1f, 1f) }

    /**
     * 各路码流是否已出画面
     */
    val sdkDisplayingFlags = BooleanArray(PLAY_STREAM_COUNT)

    /**
     * 各路码流是否在传输
     */
    val streamStates = BooleanArray(PLAY_STREAM_COUNT) { true }

    /**
     * Holds the window objects the app passed to setPlayWindow; the type of each decides which
     * surface listener is attached.
     */
    val playWindows = arrayOfNulls<Any>(PLAY_ID_COUNT)

    /**
     * Indexed by stream, not by playId; getVideoWidth and getVideoHeight send the assistant window
     * to stream 0 through convertToStreamId.
     */
    private val videoWidths = IntArray(PLAY_STREAM_COUNT)

    private val videoHeights = IntArray(PLAY_STREAM_COUNT)

    /**
     * Holds the listener attached to the window in the same slot, so setPlayWindow can detach it
     * before the slot changes.
     */
    private val playSurfaceListeners = arrayOfNulls<Any>(PLAY_ID_COUNT)

    /**
     * 水印：层级 -> 水印信息
     */
    val bWaterMarkInfos = HashMap<Int, PlayWaterMakeInfo?>()

    /**
     * 私有数据渲染：类型 -> 子类型位
     */
    val renderPrivateData = HashMap<Int, Int>()

    /**
     * 最近的目标信息，最多保留 20 条
     */
    val tempPlayAdditionalInfos = LinkedList<PlayAdditionalInfo>()

    /**
     * 停止前抓图的路径
     */
    var captureOnStopFilePath: ((playId: Int) -> String?)? = null

    /**
     * 进行中的录像：playId、文件路径、结束回调
     */
    var recordTask: Triple<Int, String, (Int, String, Int) -> Unit>? = null

    var onPlayStopCallback: ((PlaySource) -> Unit)? = null

    /**
     * Above 0, stream 0 goes to the fusion display in convertToDisplayId. A change made while the
     * core is running is only logged and dropped.
     */
    var multiDisplayMode = 0
        set(value) {
            // 仅在停止状态下可修改
            if (isStop) {
                field = value
                LogHelper.d("PlayerMW_Stream", MultiDisplayModeInitLog(this))
            } else {
                LogHelper.d("PlayerMW_Stream", MultiDisplayModeSetFailLog(this, value))
            }
        }

    var playIntervalTime = 0

    var playTimeoutConfig: String? = null

    var isDisplayCallbackAfterRender = false

    var isPreciseSeekEnabled = false

    var isVoiceEnhancementEnable = false

    open val hcNetSDKPlaybackHandle = -1

    /**
     * SDK 播放端口，没有播放器时为 -1
     */
    open val playPort: Int
        get() = ezMediaPlayer?.playPort ?: -1

    var hard = false

    override val isHard: Boolean
        get() = hard

    override var streamFetchType = -1

    override var isSuperEyeEffectEnable = false

    override var isSubTextEnable = false

    override var isIntelDataEnable = false

    override var isSubWindowEnable = false

    override val isRecording: Boolean
        get() = recordTask != null

    /**
     * 反鱼眼模块，首次使用时创建
     */
    internal val fecCore: FecCore by lazy(FecCoreProvider(this))

    abstract override val masterEvent: PlayMasterEvent?

    override val eventRecorder: PlayCoreEventRecorder?
        get() = super.eventRecorder as PlayCoreEventRecorder?

    init {
        // Registered in the constructor, before any start can run.
        addInternalListener(PlayCoreInternalListener(this))
    }

    /**
     * 取流参数
     */
    abstract fun createInitParam(): InitParam

    /**
     * 校验取流秘钥，通过时返回 true
     */
    open fun checkPlaySecretKey(): Boolean = true

    /**
     * 创建 SDK 播放器
     */
    open fun initSdkObject(): EZMediaPlayer? {
        // The fish-eye module drives the same player, so it is always the FEC-capable one.
        val player = EZFECMediaPlayer()
        LogHelper.d("PlayerMW_Stream", InitParamLog(this))
        // Reads the initParam that startInternal assigns just before this call; when it is null,
        // no parameters are pushed to the player.
        initParam?.let { player.updateInitParam(it) }
        // Player events enter the core here: info and error codes go to handleInfo and
        // handleError, completion goes to complete(), and additional target info goes to
        // addTempPlayAdditionalInfo.
        player.setOnInfoListener { _, info, param ->
            handleInfo(info, param)
            true
        }
        player.setOnErrorListener { _, _, detailErrorCode ->
            handleError(detailErrorCode)
            true
        }
        player.setOnCompletionListener {
            LogHelper.d("PlayerMW_Stream", CompletionListenerLog(this))
            complete()
        }
        player.setOnDelayListener { _, delay ->
            LogHelper.d("PlayerMW_Stream", PlayDelayLog(this, delay))
        }
        player.setOnEZAdditionalInfoListener { info ->
            addTempPlayAdditionalInfo(info)
        }
        // A negative streamRetryCount leaves the player's retry count untouched.
        if (streamRetryCount >= 0) {
            LogHelper.d("PlayerMW_Stream", StartInternalRetryLog(this))
            player.setRetryCount(streamRetryCount)
        }
        if (isAutoDefinitionDetect) {
            LogHelper.d("PlayerMW_Stream", EnableAutoDefinitionDetectLog(this))
            // The let only decides whether the parameter is logged; enableAutoDefinitionDetect is
            // called even when the parameter is null.
            autoDefinitionDetectParam?.let {
                LogHelper.d("PlayerMW_Stream", AutoDefinitionDetectParamLog(this, it))
            }
            player.enableAutoDefinitionDetect(autoDefinitionDetectParam)
        }
        return player
    }

    override suspend fun startInternal() {
        super.startInternal()
        // The base start may already have stopped the core, in which case no player is created.
        if (isStop) return
        if (!checkPlaySecretKey()) {
            // Stops before any player exists, so stopInternal finds nothing to unbind or release.
            stop(21)
            return
        }
        initParam = createInitParam()
        val player = initSdkObject()
        // initSdkObject is open and returns a nullable player, so an override that returns null
        // ends the start with 9001.
        if (player == null) {
            stop(9001)
            return
        }
        ezMediaPlayer = player
        // Surfaces recorded while no player existed are bound here, all before player.start().
        for (playId in 0 until PLAY_ID_COUNT) {
            setSdkSurfaceTask(playId, playSurfaces[playId])
        }
        LogHelper.d("PlayerMW_Stream", StartInternalStartLog(this))
        player.start()
        LogHelper.d("PlayerMW_Stream", StartInternalFinishLog(this))
        // Sound switched on before the player existed takes effect now; setSoundOpenInternal
        // returns early when there is no player.
        if (isSoundOpen) {
            setSoundOpenInternal(true)
        }
        saveP2pSelectInfo()
    }

    override fun stopInternal(byUser: Boolean) {
        super.stopInternal(byUser)
        // Capture-on-stop needs a live player, and runBlocking makes sure the frame is taken
        // before player.stop() below.
        if (captureOnStopFilePath != null && ezMediaPlayer != null) {
            kotlinx.coroutines.runBlocking { CaptureOnStopTask(this@PlayCore).invoke() }
        }
        // A running recording is ended before the player stops, blocking until StopRecordTask
        // returns.
        recordTask?.let { kotlinx.coroutines.runBlocking { StopRecordTask(this@PlayCore).invoke() } }
        ezMediaPlayer?.let { player ->
            LogHelper.d("PlayerMW_Stream", StopInternalLog(this))
            player.stop()
            // Only slots that were bound are unbound: stream windows by their display id, and the
            // assistant window through setAssistantSurface with its region on stream 0's display.
            for (playId in 0 until PLAY_ID_COUNT) {
                if (sdkSurfaces[playId] != null) {
                    if (playId < PLAY_STREAM_COUNT) {
                        player.setDisplayForPlayerId(null, convertToDisplayId(playId))
                    } else {
                        player.setAssistantSurface(null, convertToRegionNum(playId), convertToDisplayId(0))
                    }
                }
            }
            player.release()
            LogHelper.d("PlayerMW_Stream", StopInternalFinishLog(this))
        }
        // Resets SDK-side state to its pre-start values (nothing bound, whole-frame regions, no
        // stream displaying, all streams transmitting), while playSurfaces and playWindows stay
        // for the next start.
        sdkSurfaces.fill(null)
        sdkRegionRects.forEach { it.setEmpty() }
        sdkDisplayingFlags.fill(false)
        streamStates.fill(true)
        // Goes through the setter, which logs the change and sets playerHashCode to 0.
        ezMediaPlayer = null
        // Placeholder surfaces are released on the core's scope, and PlayStopCallbackTask runs
        // last.
        ReleaseFakeSurfacesTask(this).invoke(threadPool.scope)
        PlayStopCallbackTask(this).invoke()
    }

    /**
     * 码流对应的 SDK 显示窗口；多画面模式下各路码流融合显示
     */
    fun convertToDisplayId(streamId: Int): EZMediaPlayer.PlayerDisplayId {
        // With multiDisplayMode 1, stream 0 maps to DISPLAY_ID_FUSION. Otherwise the id indexes
        // PlayerDisplayId.values(), and an id past its end falls back to DISPLAY_ID_E0.
        if (multiDisplayMode > 0 && streamId == 0) {
            return EZMediaPlayer.PlayerDisplayId.DISPLAY_ID_FUSION
        }
        return EZMediaPlayer.PlayerDisplayId.values().getOrNull(streamId) ?: EZMediaPlayer.PlayerDisplayId.DISPLAY_ID_E0
    }

    /**
     * 码流对应的 SDK 录像轨道
     */
    fun convertToSdkTrackId(streamId: Int): Int {
        // An out-of-range id is logged and mapped to track 0 instead of failing.
        if (streamId !in 0 until PLAY_STREAM_COUNT) {
            LogHelper.d("PlayerMW_Stream", ConvertToSdkTrackIdLog(streamId))
            return 0
        }
        return streamId
    }

    /**
     * 缩放区域限制在画面之内
     */
    fun judgeRect(playId: Int, rect: RectF) {
        // First, a side longer than the whole frame is cut to 0..1; then the rect is shifted
        // inside without resizing. For example, left 0.8 and right 1.3 is moved by -0.3 to
        // 0.5..1.0.
        if (rect.width() > 1f) {
            rect.left = 0f
            rect.right = 1f
        }
        if (rect.height() > 1f) {
            rect.top = 0f
            rect.bottom = 1f
        }
        if (rect.left < 0f) rect.offset(-rect.left, 0f)
        if (rect.top < 0f) rect.offset(0f, -rect.top)
        if (rect.right > 1f) rect.offset(1f - rect.right, 0f)
        if (rect.bottom > 1f) rect.offset(0f, 1f - rect.bottom)
    }

    /**
     * 把码流的当前画面抓到文件，失败时抛出 PlayerException
     */
    open fun captureInternal(streamId: Int, filePath: String) {
        LogHelper.d("PlayerMW_Stream", CaptureInternalLog(this, filePath))
        // ret is null when there is no player, which becomes 9001. Any non-zero SDK code becomes
        // 9003, and the SDK code itself is only logged.
        val ret = ezMediaPlayer?.capturePicture(filePath, convertToDisplayId(streamId))
        if (ret != 0) {
            LogHelper.d("PlayerMW_Stream", CaptureInternalErrorLog(filePath, ret))
            throw PlayerException(if (ret == null) 9001 else 9003)
        }
        LogHelper.d("PlayerMW_Stream", CaptureInternalEndLog(this, filePath))
    }

    /**
     * 停止前抓图，成功时返回 true
     */
    fun getFrameInternal(streamId: Int, filePath: String): Boolean {
        LogHelper.d("PlayerMW_Stream", GetFrameStartLog(this))
        return try {
            // The file is created first, and a failed capture deletes it, so the failure leaves no
            // file behind.
            if (!com.cydalin.utils.Utils.createFile(filePath)) {
                false
            } else {
                captureInternal(streamId, filePath)
                true
            }
        } catch (e: PlayerException) {
            com.cydalin.utils.Utils.deleteFile(filePath)
            false
        }
    }

    /**
     * A streamId outside the arrays throws, as Kotlin array writes do.
     */
    fun setVideoSize(streamId: Int, width: Int, height: Int) {
        LogHelper.d("PlayerMW_Stream", VideoSizeLog(this, streamId, width, height))
        videoWidths[streamId] = width
        videoHeights[streamId] = height
    }

    override fun getVideoWidth(playId: Int): Int = videoWidths[convertToStreamId(playId)]

    override fun getVideoHeight(playId: Int): Int = videoHeights[convertToStreamId(playId)]

    override fun getStreamState(streamId: Int): Boolean = streamStates[streamId]

    fun getPlaySurface(playId: Int): PlaySurface? = playSurfaces[playId]

    /**
     * Checks isValid on every stored surface, placeholders included.
     */
    fun checkHasPlaySurface(): Boolean = playSurfaces.any { it != null && it.isValid }

    /**
     * True only when every bit of subType is set in the mask stored for type, and subType 0 always
     * gives false. For example, mask 0b0110 with subType 0b0100 gives true, while subType 0b1100
     * gives false.
     */
    fun isRenderPrivateData(type: Int, subType: Int): Boolean {
        val data = renderPrivateData[type] ?: 0
        return subType != 0 && data and subType == subType
    }

    fun setRenderPrivateData(type: Int, subType: Int, enable: Boolean): Call<Unit, NoException> =
        BaseCall { setRenderPrivateDataTask(subType, type, enable) }

    /**
     * Nothing is bound until the returned Call is run.
     */
    fun setSdkSurface(playId: Int, surface: PlaySurface?): Call<Unit, NoException> =
        BaseCall { setSdkSurfaceTask(playId, surface) }

    /**
     * 释放占位 Surface
     */
    fun releaseFakeSurface(playId: Int) {
        // Only a FakeSurfaceTexture placeholder is cleared and released; a real window surface
        // stays in place.
        val playSurface = playSurfaces[playId] ?: return
        val fake = playSurface.rawSurface as? FakeSurfaceTexture ?: return
        playSurfaces[playId] = null
        fake.release()
    }

    override fun getPlayWindow(playId: Int): Any? = playWindows[playId]

    override fun setPlayWindow(playId: Int, playWindow: Any?) {
        LogHelper.d("PlayerMW_Stream") { setPlayWindowMessage(playId, playWindow) }
        val old = playWindows[playId]
        // Setting the same window again does nothing, so its listener is never attached twice.
        if (old === playWindow) return
        // The old window's listener is removed before the slot is reused; otherwise its surface
        // events would keep updating this playId.
        when (val listener = playSurfaceListeners[playId]) {
            is SurfaceHolderCallback -> (old as? PlaySurfaceView)?.holder?.removeCallback(listener)
            is SurfaceTextureListener -> (old as? PlayTextureView)?.removeSurfaceTextureListener(listener)
            is PlaySurfaceTextureListener -> (old as? PlaySurfaceTexture)?.removeSurfaceTextureListener(listener)
        }
        playSurfaceListeners[playId] = null
        playWindows[playId] = playWindow
        // Each window type gets its own listener and reports its current surface at once. A
        // SurfaceView without a valid surface reports null, and any other object is taken as the
        // surface itself.
        when (playWindow) {
            is PlaySurfaceView -> {
                playWindow.playId = playId
                val callback = SurfaceHolderCallback(playId)
                playSurfaceListeners[playId] = callback
                playWindow.holder.addCallback(callback)
                val holder = playWindow.holder
                updatePlaySurface(playId, if (holder.surface?.isValid == true) holder else null, 0, 0)
            }
            is PlayTextureView -> {
                playWindow.playId = playId
                val listener = SurfaceTextureListener(playId)
                playSurfaceListeners[playId] = listener
                playWindow.addSurfaceTextureListener(listener)
                updatePlaySurface(playId, playWindow.surfaceTexture, playWindow.width, playWindow.height)
            }
            is PlaySurfaceTexture -> {
                playWindow.playId = playId
                val listener = PlaySurfaceTextureListener(playId)
                playSurfaceListeners[playId] = listener
                playWindow.addSurfaceTextureListener(listener)
                updatePlaySurface(playId, playWindow, playWindow.width, playWindow.height)
            }
            else -> updatePlaySurface(playId, playWindow, 0, 0)
        }
    }

    /**
     * 窗口的 Surface 变化：记录并在取流线程中重新绑定到 SDK
     */
    fun updatePlaySurface(playId: Int, inSurface: Any?, width: Int, height: Int) {
        LogHelper.d("PlayerMW_Stream", UpdatePlaySurfaceLog(this, playId, inSurface, width, height))
        val current = playSurfaces[playId]
        var surface = inSurface?.let { PlaySurface(it) }
        // With fakePlaySurfaceEnable set, a stream window that lost its surface gets a placeholder
        // texture instead of null; the assistant window never does.
        if (surface == null && fakePlaySurfaceEnable && playId < PLAY_STREAM_COUNT) {
            surface = PlaySurface(FakeSurfaceTexture())
        }
        val updateType = kotlin.jvm.internal.Ref.IntRef()
        // The result is 2 when the raw surface object is the same, including when both are null; 1
        // for a different surface; and 0 when the surface is gone. A fresh placeholder is always a
        // new object.
        updateType.element = when {
            current?.rawSurface === surface?.rawSurface -> 2
            surface != null -> 1
            else -> 0
        }
        // Stored at once on the caller's thread; the binding and the follow-up task run later on
        // the core's queue, in the order the updates arrive.
        playSurfaces[playId] = surface
        threadPool.enqueue {
            setSdkSurfaceTask(playId, surface)
            UpdatePlaySurfaceTask(surface, updateType, current, this@PlayCore, playId).invoke(threadPool.scope)
        }
    }

    override fun switchPlayWindow(playId1: Int, playId2: Int): Boolean {
        LogHelper.d("PlayerMW_Stream", SwitchPlayWindowLog(this, playId1, playId2))
        // The same id on both sides returns false with nothing changed.
        if (playId1 == playId2) return false
        val window1 = playWindows[playId1]
        val window2 = playWindows[playId2]
        // Both slots are cleared first, so each window's listener is removed before the window is
        // attached to the other playId.
        setPlayWindow(playId1, null)
        setPlayWindow(playId2, null)
        setPlayWindow(playId1, window2)
        setPlayWindow(playId2, window1)
        // The swap task is queued after the surface rebinds that the setPlayWindow calls queued.
        threadPool.enqueue { SwitchPlayWindowTask(this@PlayCore, playId1, playId2).invoke(threadPool.scope) }
        return true
    }

    override fun setCaptureOnStop(filePath: ((playId: Int) -> String?)?) {
        captureOnStopFilePath = filePath
    }

    override fun getZoomScale(playId: Int): Float {
        // The scale is the inverse of the zoom width: a rect 0.25 wide gives 4, and an empty rect
        // gives 1.
        val width = zoomRects[playId].width()
        return if (width > 0f) 1f / width else 1f
    }

    override fun zoomScale(playId: Int, scale: Float) {
        // Zooms about the frame centre.
        zoomScale(playId, scale, 0.5f, 0.5f)
    }

    override fun zoomScale(playId: Int, scale: Float, centerX: Float, centerY: Float) {
        threadPool.enqueue { zoomScaleInternal(playId, scale, false, false, centerX, centerY) }
    }

    override fun zoomMove(playId: Int, deltaX: Float, deltaY: Float) {
        threadPool.enqueue { ZoomMoveTask(this@PlayCore, playId, deltaX, deltaY).invoke() }
    }

    suspend fun zoomScaleInternal(playId: Int, scale: Float, valueOnly: Boolean, forceRefresh: Boolean) {
        zoomScaleInternal(playId, scale, valueOnly, forceRefresh, 0.5f, 0.5f)
    }

    /**
     * 所有窗口恢复整画面
     */
    suspend fun resetZoom(valueOnly: Boolean) {
        // Covers every playId, the assistant window included.
        for (playId in 0 until PLAY_ID_COUNT) {
            zoomScaleInternal(playId, 1f, valueOnly, false)
        }
    }

    override fun refreshPlay(playId: Int, checkRender: Boolean): Call<Unit, NoException> =
        BaseCall { RefreshPlayTask(this, playId, checkRender).invoke() }

    override fun capture(playId: Int, filePath: String): Call<String, PlayerException> =
        BaseCall { captureFile(playId, filePath) }

    fun captureMultiple(playIds: Array<Int>, filePaths: Array<String>): Call<Array<Int>, PlayerException> =
        BaseCall { captureMultipleTask(playIds, filePaths) }

    override fun startRecord(
        playId: Int,
        filePath: String,
        recordStopCallback: (code: Int, filePath: String, length: Int) -> Unit
    ): Call<String, PlayerException> = BaseCall { startRecord(filePath, playId, recordStopCallback) }

    override fun stopRecord(): Call<Unit, PlayerException> = BaseCall { StopRecordTask(this).invoke() }

    override fun setPlayEffect(effect: PlayEffect, value: Float): Call<Boolean, NoException> =
        BaseCall { setPlayEffectTask(effect, value) }

    override fun setSuperEyeEffect(
        enable: Boolean,
        keepEffect: Boolean,
        strictSync: Boolean
    ): Call<Unit, PlayerException> = BaseCall { setSuperEyeEffectTask(enable, keepEffect, strictSync) }

    override fun setSubText(enable: Boolean): Call<Unit, NoException> = BaseCall { setSubTextTask(enable) }

    override fun setIntelData(enable: Boolean): Call<Unit, NoException> = BaseCall { setIntelDataTask(enable) }

    override fun setSubWindow(enable: Boolean): Call<Unit, NoException> = BaseCall { setSubWindowTask(enable) }

    fun setWaterMarkInfo(level: Int, info: PlayWaterMakeInfo?): Call<Unit, NoException> =
        BaseCall { setWaterMarkInfoTask(level, info) }

    override fun setSoundOpenInternal(isOpen: Boolean) {
        // Returns early when there is no player; startInternal applies isSoundOpen once the player
        // exists.
        val player = ezMediaPlayer ?: return
        if (isOpen) {
            LogHelper.d("PlayerMW_Stream") { playSoundMessage() }
            player.playSound()
        } else {
            LogHelper.d("PlayerMW_Stream") { stopSoundMessage() }
            player.stopSound()
        }
    }

    /**
     * 播放时间取自当前画面的 OSD 时间；取不到时保留上次的时间
     */
    override fun setPlayTime() {
        val osdTime = ezMediaPlayer?.osdTime
        // With no player or no OSD time, bPlayTime keeps its last value.
        if (osdTime == null) {
            LogHelper.d("PlayerMW_Stream") { setPlayTimeNullMessage() }
            return
        }
        LogHelper.d("PlayerMW_Stream") { setPlayTimeMessage(osdTime) }
        // The OSD month is treated as 1-based, so month 3 is set as Calendar month 2 (March). The
        // fields are read in the device's default time zone.
        bPlayTime = Calendar.getInstance().apply {
            set(osdTime.year, osdTime.month - 1, osdTime.day, osdTime.hour, osdTime.min, osdTime.sec)
            set(Calendar.MILLISECOND, osdTime.ms)
        }.timeInMillis
    }

    override fun getPlayInfo(): String = buildString {
        Helpers.appendCoreHash(this@PlayCore, this, " player=")
        append(playerHashCode)
        append(' ')
        Helpers.appendDeviceSerial(this@PlayCore, this, '-')
        append(channelNo)
        append(" status=").append(status)
        append(" fetch=").append(streamFetchType)
        append(" hard=").append(hard)
    }

    /**
     * Each callback hands the holder to updatePlaySurface; destruction passes null, which may
     * become a placeholder there.
     */
    inner class SurfaceHolderCallback(val playId: Int) : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            LogHelper.d("PlayerMW_Stream", SurfaceHolderCreatedMessage(this@PlayCore, this))
            updatePlaySurface(playId, holder, 0, 0)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            LogHelper.d("PlayerMW_Stream", SurfaceHolderChangedMessage(this@PlayCore, this, width, height))
            updatePlaySurface(playId, holder, width, height)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            LogHelper.d("PlayerMW_Stream", SurfaceHolderDestroyedMessage(this@PlayCore, this))
            updatePlaySurface(playId, null, 0, 0)
        }
    }

    inner class SurfaceTextureListener(val playId: Int) : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            LogHelper.d("PlayerMW_Stream", SurfaceTextureAvailableMessage(this@PlayCore, this, width, height))
            updatePlaySurface(playId, surface, width, height)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            LogHelper.d("PlayerMW_Stream", SurfaceTextureSizeLog(this@PlayCore, this, width, height))
            updatePlaySurface(playId, surface, width, height)
        }

        /**
         * Returning true lets TextureView release the SurfaceTexture itself after this call.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            LogHelper.d("PlayerMW_Stream", SurfaceTextureDestroyedMessage(this@PlayCore, this))
            updatePlaySurface(playId, null, 0, 0)
            return true
        }

        /**
         * Frame updates need no rebinding.
         */
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }
    }

    /**
     * Follows the same pattern for PlaySurfaceTexture, which reports only size changes and
     * destruction.
     */
    inner class PlaySurfaceTextureListener(val playId: Int) : PlaySurfaceTexture.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(surface: PlaySurfaceTexture, width: Int, height: Int) {
            LogHelper.d("PlayerMW_Stream", PlaySurfaceTextureSizeChangedMessage(this@PlayCore, this, width, height))
            updatePlaySurface(playId, surface, width, height)
        }

        override fun onSurfaceTextureDestroyed(surface: PlaySurfaceTexture) {
            LogHelper.d("PlayerMW_Stream", PlaySurfaceTextureDestroyedMessage(this@PlayCore, this))
            updatePlaySurface(playId, null, 0, 0)
        }
    }
}

/*
 * Declares the playback controller API on top of IController with PlayListener. It covers zoom and
 * window control keyed by play id, pause, resume, seek and rate changes, capture, recording,
 * render effects and stream settings. Asynchronous results come back through optional Callback
 * parameters.
 */
package com.cydalin.stream.controller

import com.cydalin.error.NoException
import com.cydalin.error.PlayerException
import com.cydalin.param.model.PlayCloudSpaceFile
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.PlayEffect
import com.cydalin.stream.call.Callback
import com.cydalin.stream.controller.func.IFecController
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.internal.PlaySource
import com.google.gson.JsonObject
import java.util.HashMap

interface IPlayController : IController<PlayListener> {
    var streamCount: Int
    var streamRetryCount: Int

    var maxZoomScale: Float

    var isSoundOpen: Boolean
    val isHard: Boolean
    var isVoiceEnhancementEnable: Boolean
    val isHowlingSuppress: Boolean
    fun setHowlingSuppress(enable: Boolean)
    /**
     * 开启初始化默认渲染显示的DisplayCallback，开启后不会出画面，但是会正常回调
     */
    var isEnableDisplayCallback: Boolean
    /**
     * 开启默认渲染显示的DisplayCallback，开启后会出画面、会正常回调，且入参data只是设置了数据，没有将数据传入播放器
     */
    var isEnableSimpleDisplayCallback: Boolean
    /**
     * 每帧画面显示之后会调用此回调
     * 仅开启后设置有效
     */
    var isDisplayCallbackAfterRender: Boolean
    /**
     * Invoked with the PlaySource of a playback that stopped; null leaves no handler set.
     */
    var onPlayStopCallback: ((source: PlaySource) -> Unit)?
    var playIntervalTime: Int
    val fastPlayMode: Int
    /**
     * 开启循环播放 此参数设置仅对下次开始播放生效
     */
    var loopNumber: Int
    /**
     * 设置是否使用硬解模式
     */
    fun setHard(enable: Boolean, forceHard: Boolean = false)
    /**
     * 对焦
     */
    fun zoomScale(playId: Int = playWindowPlayId, scale: Float, centerX: Float, centerY: Float)
    /**
     * playId has a default yet comes before required parameters. To use that default, a caller
     * must pass scale and later arguments by name, and the same holds for zoomMove and capture.
     */
    fun zoomScale(playId: Int = playWindowPlayId, scale: Float)
    /**
     * 移动画面
     */
    fun zoomMove(playId: Int = playWindowPlayId, deltaX: Float, deltaY: Float)
    /**
     * 重置画面，配合 zoomScale 使用
     */
    fun zoomReset(playId: Int = playWindowPlayId)
    fun pause()
    fun resume()
    /**
     * The four seek overloads differ only in whether a PlayCloudSpaceFile is given and whether
     * extra report fields are passed; seekTime is a Long in every form.
     */
    fun seek(seekTime: Long, reportExtFields: JsonObject?)
    fun seek(file: PlayCloudSpaceFile, seekTime: Long, reportExtFields: JsonObject?)
    fun seek(seekTime: Long)
    fun seek(file: PlayCloudSpaceFile, seekTime: Long)
    fun setPlayEffect(effect: PlayEffect, value: Float, callback: Callback<Boolean, NoException>? = null)
    /**
     * Success arrives through the callback as a String, failure as a PlayerException.
     */
    fun capture(playId: Int = playWindowPlayId, filePath: String, callback: Callback<String, PlayerException>? = null)
    /**
     * 是否进行停止播放前抓图
     */
    fun setCaptureOnStop(filePath: ((playId: Int) -> String?)?)
    /**
     * Unlike the other per-window methods, playId defaults to -1 here rather than
     * playWindowPlayId. recordStopCallback is required, while the result callback is optional.
     */
    fun startRecord(playId: Int = -1, filePath: String, recordStopCallback: (type: Int, filePath: String, errorCode: Int) -> Unit, callback: Callback<String, PlayerException>? = null)
    fun stopRecord()
    val playInfo: String
    val isPlayback: Boolean
    val streamFetchType: Int
    val playRate: Int
    /**
     * setPlayRate has three overloads; the other two add either a high-speed frame extraction flag
     * or a fastPlayMode value.
     */
    fun setPlayRate(playRate: Int, callback: Callback<Unit, PlayerException>? = null)

    val streamFlow: Long
    val streamType: Int

    var disableStreamLimit: Boolean

    /**
     * 当前码率不支持时自动切换码率
     */
    var isAutoSwitchStreamTypeWhenUnsupported: Boolean

    /**
     * 自动检测码控制
     * 开启后自动检测视频规格并切换码率
     */
    var isAutoDefinitionDetect: Boolean
    var autoDefinitionDetectParam: IntArray?

    val playTime: Long
    val hcNetSDKPlaybackHandle: Int

    val isRecording: Boolean
    var playTimeoutConfig: String?

    val playPort: Int

    val reportUUID: String?

    var assistantPlayWindow: Any?

    val playWindowPlayId: Int

    fun updateVideoLevel(videoLevel: Int, streamType: Int)

    fun setPlayRate(playRate: Int, isRecordHighSpeedFrameExtraction: Boolean, callback: Callback<Unit, PlayerException>? = null)

    val isSubWindowEnable: Boolean

    var isPreciseSeekEnabled: Boolean

    val playingFile: PlaybackFile?
    fun switchPlayWindow(playId1: Int, playId2: Int): Boolean
    fun setSubWindow(enable: Boolean)
    val isSuperEyeEffectEnable: Boolean
    fun setSuperEyeEffect(enable: Boolean, keepEffect: Boolean, callback: Callback<Unit, PlayerException>? = null)
    fun setSuperEyeEffect(enable: Boolean, keepEffect: Boolean, strictSync: Boolean, callback: Callback<Unit, PlayerException>? = null)

    fun setIntelData(enable: Boolean)

    val isIntelDataEnable: Boolean

    val playEvents: Array<String>?

    val playEffects: HashMap<PlayEffect, Float>?
    fun setSubText(enable: Boolean)
    val isSubTextEnable: Boolean

    var overlayFontPath: String?
    fun getPlayWindow(index: Int = 0): Any?
    fun setPlayWindow(index: Int = 0, playWindow: Any?)
    fun setPlayRate(playRate: Int, fastPlayMode: Int, callback: Callback<Unit, PlayerException>? = null)
    /**
     * These start overloads take a secret key, optionally with extra report fields, alongside the
     * inherited start() and start(reportExtFields).
     */
    fun start(secretKey: String?)
    fun start(secretKey: String?, reportExtFields: JsonObject?)
    fun refreshPlay(playId: Int = playWindowPlayId)
    var fakePlaySurfaceEnable: Boolean
    var prePlaySurfaceCheck: Boolean
    fun getZoomScale(playId: Int = playWindowPlayId): Float
    fun getStreamState(streamId: Int): Boolean

    var multiDisplayMode: Int
    val fecController: IFecController?
    fun isRenderPrivateData(type: Int = 1, subType: Int): Boolean
    fun setRenderPrivateData(type: Int = 1, subType: Int, enable: Boolean)

    /**
     * Stream ids and file paths are passed as separate arrays. The callback delivers an Array<Int>
     * on success or a PlayerException on failure.
     */
    fun captureMultiple(streamIds: Array<Int>, filePaths: Array<String>, callback: Callback<Array<Int>, PlayerException>? = null)
}

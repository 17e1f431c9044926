/*
 * Wraps one play source in a playback controller whose core is picked once, at construction, from
 * the kind of source: SystemPlayCore, LivePlayCore or PlaybackCore. Most properties and methods
 * forward straight to that core. Members that only PlayCore offers use a safe cast, so on any
 * other core their getters return a fixed default and their setters and actions do nothing.
 * Asynchronous core operations are run on the inherited threadPool through enqueue or async, and
 * results reach an optional callback. The controller itself keeps only the zoom upper bound, the
 * cached FEC controller and the isPlayback flag that changes what pause and resume mean.
 */
package com.cydalin.stream.controller

import com.cydalin.error.NoException
import com.cydalin.error.PlayerException
import com.cydalin.param.model.PlayCloudSpaceFile
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.PlayEffect
import com.cydalin.stream.call.Callback
import com.cydalin.stream.controller.func.FecController
import com.cydalin.stream.controller.func.IFecController
import com.cydalin.stream.core.BasePlayCore
import com.cydalin.stream.core.LivePlayCore
import com.cydalin.stream.core.PlayCore
import com.cydalin.stream.core.PlaybackCore
import com.cydalin.stream.core.SystemPlayCore
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.source.LivePlaySource
import com.cydalin.stream.source.UrlPlaybackSource
import com.cydalin.stream.source.internal.PlaySource
import com.cydalin.stream.source.internal.PlaybackSource
import com.cydalin.stream.view.PlaySurfaceTexture
import com.cydalin.stream.view.PlaySurfaceView
import com.cydalin.stream.view.PlayTextureView
import com.google.gson.JsonObject

import java.util.HashMap

import kotlin.math.max
import kotlin.math.min

class PlayController(val source: PlaySource) : Controller<PlayListener>({
    // Picks the core implementation matching the kind of source
    when {
        // Only a UrlPlaybackSource whose url starts with "http" goes to SystemPlayCore.
        // Any other UrlPlaybackSource falls through to the else branch.
        source is UrlPlaybackSource && source.url.startsWith("http") -> {
            SystemPlayCore(source)
        }

        source is LivePlaySource -> {
            LivePlayCore(source)
        }

        else -> {
            // Any source that reaches this branch must be a PlaybackSource, because the unchecked
            // cast throws ClassCastException for any other type.
            PlaybackCore(source as PlaybackSource)
        }
    }
}), IPlayController {

    // Fixed at construction from the source type and never recomputed; pause and resume choose
    // their behaviour from it.
    override val isPlayback: Boolean = source is PlaybackSource
    // Built on the first read of fecController and cached afterwards, including a null result when
    // the core is not a PlayCore. Kotlin's default lazy is synchronized, so concurrent first reads
    // build at most one FecController.
    private val fecControllerHolder = lazy {
        (core as? PlayCore)?.let {
            FecController(it.fecCore)
        }
    }

    // Narrows the supertype's core with an unchecked cast so BasePlayCore members can be called;
    // the cast throws if the inherited value has another type.
    override val core: BasePlayCore
        get() = super.core as BasePlayCore

    override fun capture(playId: Int, filePath: String, callback: Callback<String, PlayerException>?) {
        // The core returns a deferred task. enqueue runs it on threadPool and passes the resulting
        // path string or a PlayerException to the callback, which may be null.
        core.capture(playId, filePath).enqueue(threadPool, callback)
    }

    // If the core is not a PlayCore, nothing is enqueued and the callback is never invoked. The
    // caller gets no error in that case.
    override fun captureMultiple(
        streamIds: Array<Int>,
        filePaths: Array<String>,
        callback: Callback<Array<Int>, PlayerException>?
    ) {
        (core as? PlayCore)?.captureMultiple(streamIds, filePaths)?.enqueue(threadPool, callback)
    }

    override val fecController: IFecController?
        get() = fecControllerHolder.value
    // The assistant window is stored in slot 3 of the core's window table. playWindowPlayId reads
    // slot 0, the main window.
    override var assistantPlayWindow: Any?
        get() = getPlayWindow(3)
        set(value) {
            setPlayWindow(3, value)
        }
    override var autoDefinitionDetectParam: IntArray?
        get() = core.autoDefinitionDetectParam
        set(value) {
            core.autoDefinitionDetectParam = value
        }
    override var disableStreamLimit: Boolean
        get() = core.disableStreamLimit
        set(value) {
            core.disableStreamLimit = value
        }
    override var fakePlaySurfaceEnable: Boolean
        get() = core.fakePlaySurfaceEnable
        set(value) {
            core.fakePlaySurfaceEnable = value
        }
    override val fastPlayMode: Int
        get() = core.fastPlayMode
    // Returns -1 when the core is not a PlayCore; playPort uses the same sentinel.
    override val hcNetSDKPlaybackHandle: Int
        get() = (core as? PlayCore)?.hcNetSDKPlaybackHandle ?: -1
    override var loopNumber: Int
        get() = core.loopNumber
        set(value) {
            core.loopNumber = value
        }
    // On a core that is not a PlayCore, writes are dropped silently and reads return 0. A value
    // set here therefore cannot be read back on such a core.
    override var multiDisplayMode: Int
        get() = (core as? PlayCore)?.multiDisplayMode ?: 0
        set(value) {
            (core as? PlayCore)?.multiDisplayMode = value
        }
    override var onPlayStopCallback: ((PlaySource) -> Unit)?
        get() = (core as? PlayCore)?.onPlayStopCallback
        set(value) {
            (core as? PlayCore)?.onPlayStopCallback = value
        }
    override var overlayFontPath: String?
        get() = core.overlayFontPath
        set(value) {
            core.overlayFontPath = value
        }
    override val playEffects: HashMap<PlayEffect, Float>?
        get() = core.getPlayEffects()
    override val playEvents: Array<String>?
        get() = core.playEvents
    override val playInfo: String
        get() = core.getPlayInfo()
    override var playIntervalTime: Int
        get() = (core as? PlayCore)?.playIntervalTime ?: 0
        set(value) {
            (core as? PlayCore)?.playIntervalTime = value
        }
    override val playPort: Int
        get() = (core as? PlayCore)?.playPort ?: -1
    override val playRate: Int
        get() = core.playRate
    override val playTime: Long
        get() = core.getPlayTime()
    override var playTimeoutConfig: String?
        get() = (core as? PlayCore)?.playTimeoutConfig
        set(value) {
            (core as? PlayCore)?.playTimeoutConfig = value
        }

    // Only the three known view types carry a playId. A null slot 0, or any other window object,
    // yields -1.
    override val playWindowPlayId: Int
        get() = when (val playWindow = getPlayWindow(0)) {
            is PlayTextureView -> playWindow.playId
            is PlaySurfaceView -> playWindow.playId
            is PlaySurfaceTexture -> playWindow.playId
            else -> null
        } ?: -1
    override val playingFile: PlaybackFile?
        get() = core.playingFile
    override var prePlaySurfaceCheck: Boolean
        get() = core.prePlaySurfaceCheck
        set(value) {
            core.prePlaySurfaceCheck = value
        }
    override val reportUUID: String?
        get() = core.reportUUID
    override var streamCount: Int
        get() = core.streamCount
        set(value) {
            core.streamCount = value
        }
    override var streamRetryCount: Int
        get() = core.streamRetryCount
        set(value) {
            core.streamRetryCount = value
        }
    override val streamFetchType: Int
        get() = core.streamFetchType
    override val streamFlow: Long
        get() = core.streamFlow
    override val streamType: Int
        get() = core.streamType
    // Kept on the controller rather than on the core, and used as the upper bound by both
    // zoomScale overloads. Lowering it only affects later zoom calls and does not rescale a zoom
    // that is already applied.
    override var maxZoomScale: Float = 8f

    override var isAutoDefinitionDetect: Boolean
        get() = core.isAutoDefinitionDetect
        set(value) {
            core.isAutoDefinitionDetect = value
        }
    override var isAutoSwitchStreamTypeWhenUnsupported: Boolean
        get() = core.isAutoSwitchStreamTypeWhenUnsupported
        set(value) {
            core.isAutoSwitchStreamTypeWhenUnsupported = value
        }
    override var isDisplayCallbackAfterRender: Boolean
        get() = (core as? PlayCore)?.isDisplayCallbackAfterRender ?: false
        set(value) {
            (core as? PlayCore)?.isDisplayCallbackAfterRender = value
        }
    override var isEnableDisplayCallback: Boolean
        get() = core.isEnableDisplayCallback
        set(value) {
            core.isEnableDisplayCallback = value
        }
    override var isEnableSimpleDisplayCallback: Boolean
        get() = core.isEnableSimpleDisplayCallback
        set(value) {
            core.isEnableSimpleDisplayCallback = value
        }
    override val isHard: Boolean
        get() = core.isHard
    override val isHowlingSuppress: Boolean
        get() = core.isHowlingSuppress

    // Writes the same core flag that isHowlingSuppress reads, so the getter reflects the value set
    // here.
    override fun setHowlingSuppress(enable: Boolean) {
        core.isHowlingSuppress = enable
    }
    override val isIntelDataEnable: Boolean
        get() = core.isIntelDataEnable
    override var isPreciseSeekEnabled: Boolean
        get() = (core as? PlayCore)?.isPreciseSeekEnabled ?: false
        set(value) {
            (core as? PlayCore)?.isPreciseSeekEnabled = value
        }
    override val isRecording: Boolean
        get() = core.isRecording
    override var isSoundOpen: Boolean
        get() = core.isSoundOpen
        set(value) {
            core.isSoundOpen = value
        }

    override val isSubTextEnable: Boolean
        get() = core.isSubTextEnable
    override val isSubWindowEnable: Boolean
        get() = core.isSubWindowEnable
    override val isSuperEyeEffectEnable: Boolean
        get() = core.isSuperEyeEffectEnable
    override var isVoiceEnhancementEnable: Boolean
        get() = (core as? PlayCore)?.isVoiceEnhancementEnable ?: false
        set(value) {
            (core as? PlayCore)?.isVoiceEnhancementEnable = value
        }

    override fun getPlayWindow(index: Int): Any? = core.getPlayWindow(index)
    // Returns false when the core is not a PlayCore. In the same case setRenderPrivateData
    // enqueues nothing.
    override fun isRenderPrivateData(type: Int, subType: Int): Boolean =
        (core as? PlayCore)?.isRenderPrivateData(type, subType) ?: false

    override fun getStreamState(streamId: Int): Boolean = core.getStreamState(streamId)
    override fun getZoomScale(playId: Int): Float = core.getZoomScale(playId)
    // A live stream has no pause. It is stopped as a user stop, and resume() then starts it
    // again instead of calling core.resume().
    override fun pause() {
        if (isPlayback) {
            core.pause()
        } else {
            core.stop(byUser = true)
        }
    }


    override fun refreshPlay(playId: Int) {
        // Enqueued without a callback, so the caller never learns whether the refresh succeeded.
        core.refreshPlay(playId).enqueue(threadPool)
    }

    // The live branch pairs with pause's user stop. It calls core.start() directly instead of this
    // class's start overloads, so core.secretKey is not reassigned here and keeps whatever value
    // it already holds.
    override fun resume() {
        if (isPlayback) {
            core.resume()
        } else {
            core.start()
        }
    }

    override fun seek(seekTime: Long, reportExtFields: JsonObject?) {
        core.seek(seekTime, reportExtFields)
    }

    override fun setCaptureOnStop(filePath: ((playId: Int) -> String?)?) {
        core.setCaptureOnStop(filePath)
    }

    override fun setHard(enable: Boolean, forceHard: Boolean) {
        core.setHard(enable, forceHard)
    }

    override fun setIntelData(enable: Boolean) {
        // Run through async on threadPool with no callback, so the caller gets no result.
        // setSubText and setSubWindow work the same way.
        core.setIntelData(enable).async(threadPool)
    }

    override fun setPlayEffect(
        effect: PlayEffect,
        value: Float,
        callback: Callback<Boolean, NoException>?
    ) {
        core.setPlayEffect(effect, value).enqueue(threadPool, callback)
    }

    override fun setPlayRate(playRate: Int, callback: Callback<Unit, PlayerException>?) {
        // The short overload turns high-speed frame extraction on. The three-argument overload
        // below then passes fastPlayMode 0 to the core.
        setPlayRate(playRate, true, callback)
    }

    override fun setPlayWindow(index: Int, playWindow: Any?) {
        core.setPlayWindow(index, playWindow)
    }


    override fun setRenderPrivateData(type: Int, subType: Int, enable: Boolean) {
        (core as? PlayCore)?.setRenderPrivateData(type, subType, enable)?.enqueue(threadPool)
    }

    override fun setSubText(enable: Boolean) {
        core.setSubText(enable).async(threadPool)
    }

    override fun setSubWindow(enable: Boolean) {
        core.setSubWindow(enable).async(threadPool)
    }

    override fun setSuperEyeEffect(
        enable: Boolean,
        keepEffect: Boolean,
        callback: Callback<Unit, PlayerException>?
    ) {
        // Delegates with strictSync false. Callers that need strict sync use the four-argument
        // overload.
        setSuperEyeEffect(enable, keepEffect, false, callback)
    }

    override fun start(secretKey: String?) {
        // The key is assigned before super.start() so it is already on the core when starting
        // begins. Passing null overwrites any earlier key with null.
        core.secretKey = secretKey
        super.start()
    }

    override fun startRecord(
        playId: Int,
        filePath: String,
        recordStopCallback: (playId: Int, filePath: String, reason: Int) -> Unit,
        callback: Callback<String, PlayerException>?
    ) {
        core.startRecord(playId, filePath, recordStopCallback).enqueue(threadPool, callback)
    }

    override fun stopRecord() {
        core.stopRecord().enqueue(threadPool)
    }

    // Runs synchronously on the caller's thread and returns the core's result directly, not
    // through a callback.
    override fun switchPlayWindow(playId1: Int, playId2: Int): Boolean =
        core.switchPlayWindow(playId1, playId2)

    // Does nothing unless the core is a LivePlayCore, so on playback sources the call is silently
    // ignored.
    override fun updateVideoLevel(videoLevel: Int, streamType: Int) {
        (core as? LivePlayCore)?.updateVideoLevel(videoLevel, streamType)
    }

    override fun zoomMove(playId: Int, deltaX: Float, deltaY: Float) {
        core.zoomMove(playId, deltaX, deltaY)
    }

    override fun zoomReset(playId: Int) {
        // Routed through zoomScale so the clamp applies. Scale 1 is the clamp's lower bound, and
        // the centre 0,0 is passed through unchanged.
        zoomScale(playId, 1f, 0f, 0f)
    }

    override fun zoomScale(playId: Int, scale: Float, centerX: Float, centerY: Float) {
        // Clamps the scale to the range 1..maxZoomScale. With the default 8, scale 12 becomes 8,
        // scale 0.5 becomes 1 and scale 3 stays 3. If maxZoomScale is set below 1, for example
        // 0.5, min gives at most 0.5 and max then returns 1 for every input.
        val targetScale = max(min(scale, maxZoomScale), 1f)
        core.zoomScale(playId, targetScale, centerX, centerY)
    }

    override fun seek(seekTime: Long) {
        core.seek(seekTime)
    }

    override fun setPlayRate(
        playRate: Int,
        isRecordHighSpeedFrameExtraction: Boolean,
        callback: Callback<Unit, PlayerException>?
    ) {
        // fastPlayMode is fixed at 0 here. Only the overload that takes fastPlayMode passes a
        // caller-chosen mode.
        core.setPlayRate(playRate, 0, isRecordHighSpeedFrameExtraction)
            .enqueue(threadPool, callback)
    }

    override fun setSuperEyeEffect(
        enable: Boolean,
        keepEffect: Boolean,
        strictSync: Boolean,
        callback: Callback<Unit, PlayerException>?
    ) {
        core.setSuperEyeEffect(enable, keepEffect, strictSync).enqueue(threadPool, callback)
    }

    override fun seek(
        file: PlayCloudSpaceFile,
        seekTime: Long,
        reportExtFields: JsonObject?
    ) {
        core.seek(file, seekTime, reportExtFields)
    }

    override fun setPlayRate(
        playRate: Int,
        fastPlayMode: Int,
        callback: Callback<Unit, PlayerException>?
    ) {
        // High-speed frame extraction is fixed on here, while the caller chooses fastPlayMode.
        core.setPlayRate(playRate, fastPlayMode, true).enqueue(threadPool, callback)
    }

    override fun start(secretKey: String?, reportExtFields: JsonObject?) {
        core.secretKey = secretKey
        // Same order as the single-argument start: the key is set on the core before the inherited
        // start receives the report fields.
        super.start(reportExtFields)
    }

    override fun zoomScale(playId: Int, scale: Float) {
        // Same clamp as the centred overload, for example 20 becomes 8 with the default bound. No
        // centre is passed, so the core chooses its own.
        val targetScale = max(min(scale, maxZoomScale), 1f)

        core.zoomScale(playId, targetScale)
    }

    override fun seek(file: PlayCloudSpaceFile, seekTime: Long) {
        core.seek(file, seekTime)
    }
}

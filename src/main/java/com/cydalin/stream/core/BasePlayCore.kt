/*
 * Provides the abstract base for a native playback core on top of StreamCore. It holds playback
 * settings that subclasses read, and many actions default to no-op calls. The init block sets the
 * starting play time from a playback source and turns on howling suppression for live sources.
 * Sound ownership is shared through GlobalHolder.soundOpenPlayCore, which holds one core at a
 * time: the isSoundOpen setter claims or releases it and queues the native change on threadPool,
 * and stopInternal releases it. Play time is refreshed through setPlayTime only while the core is
 * active.
 */
package com.cydalin.stream.core

import androidx.annotation.CheckResult
import com.cydalin.common.GlobalHolder
import com.cydalin.error.NoException
import com.cydalin.error.PlayerException
import com.cydalin.param.model.PlayCloudSpaceFile
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.PlayEffect
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.call.Call
import com.cydalin.stream.listener.PlayListenerWrapper
import com.cydalin.stream.source.CloudStoragePlaybackSource
import com.cydalin.stream.source.LivePlaySource
import com.cydalin.stream.source.LocalPlaybackSource
import com.cydalin.stream.source.internal.PlaySource
import com.cydalin.stream.source.internal.PlaybackSource
import com.google.gson.JsonObject

/**
 * 原生播放内核基类
 *
 */
abstract class BasePlayCore(source: PlaySource) : StreamCore(source) {

    companion object {
        /**
         * This is the upper bound that the streamCount setter enforces.
         */
        const val PLAY_STREAM_COUNT = 3
    }

    override val listenerWrapper = PlayListenerWrapper()

    //仅在停止状态下可修改
    var prePlaySurfaceCheck = true
        set(value) {
            // Writes made while the core is not stopped are dropped without an error.
            if (isStop) {
                field = value
            }
        }

    //仅在停止状态下可修改
    var fakePlaySurfaceEnable = false
        set(value) {
            if (isStop) {
                field = value
            }
        }

    //播放时间
    var bPlayTime = 0L

    //声音是否打开，同一时间只有一个内核持有声音
    var isSoundOpen = false
        set(value) {
            // When stopped, only the backing field changes, with no change to the global holder
            // and no native call.
            if (!isStop) {
                if (value) {
                    // Opening always queues the native call, even if this core already holds
                    // sound.
                    if (GlobalHolder.soundOpenPlayCore != this) {
                        GlobalHolder.soundOpenPlayCore = this
                    }
                    threadPool.enqueue { setSoundOpenInternal(value) }
                } else {
                    // Closing a core that is not the current holder skips the native call, so the
                    // core that holds sound now keeps it.
                    if (GlobalHolder.soundOpenPlayCore == this) {
                        GlobalHolder.soundOpenPlayCore = null
                        threadPool.enqueue { setSoundOpenInternal(value) }
                    }
                }
            }
            // The field is always updated, so it reflects the last requested value rather than the
            // native state.
            field = value
        }

    //重连次数
    var streamRetryCount = -1

    //自动匹配流类型
    var isAutoSwitchStreamTypeWhenUnsupported = true

    var bPlayEffects: HashMap<PlayEffect, Float>? = null

    var isHowlingSuppress = false

    var isAutoDefinitionDetect = false

    var autoDefinitionDetectParam: IntArray? = null

    //播放速度
    open val playRate: Int = 1

    open val fastPlayMode = 0

    open var isEnableDisplayCallback = false

    open var isEnableSimpleDisplayCallback = false

    //流类型
    open val streamType = 1

    //播放流数量
    open var streamCount = 1
        set(value) {
            // The bound is checked before the stop state. A value of 4 throws even during play,
            // while a value of 2 set during play is silently ignored. There is no lower bound.
            if (value > PLAY_STREAM_COUNT) {
                throw IllegalArgumentException("streamCount can not larger than $PLAY_STREAM_COUNT")
            }
            if (isStop) {
                field = value
            }
        }

    open var loopNumber = 0

    open var disableStreamLimit = false

    open val isHard = false

    open val isSubTextEnable = false

    open val isSubWindowEnable = false

    open val isSuperEyeEffectEnable = false

    open val isIntelDataEnable = false

    open var overlayFontPath: String? = null

    fun getPlayEffects(): HashMap<PlayEffect, Float>? {
        // Returns a shallow copy, so callers cannot change the stored map; returns null if no
        // effects were set.
        return bPlayEffects?.clone() as? HashMap<PlayEffect, Float>
    }

    abstract fun setPlayTime()

    open val playingFile: PlaybackFile? = null

    /**
     * applyPlayTimePeriod runs before startTime is read. Sources that are not playback sources
     * start at 0.
     */
    init {
        (source as? CloudStoragePlaybackSource)?.applyPlayTimePeriod()
        (source as? LocalPlaybackSource)?.applyPlayTimePeriod()
        bPlayTime = (source as? PlaybackSource)?.startTime ?: 0L
        // Howling suppression defaults to on only for live sources.
        isHowlingSuppress = source is LivePlaySource
    }

    /**
     * Pause is matched by type and Doing by equality. Both count as active.
     */
    internal fun isActivating() = status == StreamStatus.Doing || status is StreamStatus.Pause

    abstract fun getPlayWindow(playId: Int): Any?

    abstract fun setPlayWindow(playId: Int, playWindow: Any?)

    abstract fun getVideoWidth(playId: Int): Int

    abstract fun getVideoHeight(playId: Int): Int

    /**
     * 播放中时先刷新播放时间
     * @return 播放时间
     */
    open fun getPlayTime(): Long {
        // In any other state, the value stored last is returned without a refresh.
        if (isActivating()) {
            setPlayTime()
        }
        return bPlayTime
    }

    open fun getStreamState(streamId: Int): Boolean {
        return true
    }

    open fun switchPlayWindow(playId1: Int, playId2: Int) = false

    @CheckResult
    open fun setPlayEffect(
        effect: PlayEffect,
        value: Float
    ): Call<Boolean, NoException> {
        // By default the call yields false, and bPlayEffects is left unchanged.
        return BaseCall { false }
    }

    open fun setCaptureOnStop(filePath: ((playId: Int) -> String?)?) {}

    open fun getZoomScale(playId: Int) = 1.0f

    open fun zoomScale(playId: Int, scale: Float) {}

    open fun zoomScale(playId: Int, scale: Float, centerX: Float, centerY: Float) {}

    open fun zoomMove(playId: Int, deltaX: Float, deltaY: Float) {}

    open fun refreshPlay(playId: Int, checkRender: Boolean = true): Call<Unit, NoException> {
        return BaseCall {}
    }

    @CheckResult
    open fun capture(playId: Int, filePath: String): Call<String, PlayerException> {
        // By default the given path is echoed back as the result.
        return BaseCall { filePath }
    }

    @CheckResult
    open fun startRecord(
        playId: Int,
        filePath: String,
        recordStopCallback: (code: Int, filePath: String, length: Int) -> Unit
    ): Call<String, PlayerException> {
        return BaseCall { filePath }
    }

    @CheckResult
    open fun stopRecord(): Call<Unit, PlayerException> {
        return BaseCall {}
    }

    @CheckResult
    open fun setPlayRate(
        playRate: Int,
        fastPlayMode: Int,
        isRecordHighSpeedFrameExtraction: Boolean
    ): Call<Unit, PlayerException> {
        return BaseCall {}
    }

    open val isRecording = false

    open fun seek(seekTime: Long, reportExtFields: JsonObject? = null) {}

    open fun seek(file: PlayCloudSpaceFile, seekTime: Long, reportExtFields: JsonObject? = null) {}

    @CheckResult
    open fun setSuperEyeEffect(
        enable: Boolean,
        keepEffect: Boolean,
        strictSync: Boolean
    ): Call<Unit, PlayerException> {
        return BaseCall {}
    }

    @CheckResult
    open fun setSubText(enable: Boolean): Call<Unit, NoException> {
        return BaseCall {}
    }

    @CheckResult
    open fun setIntelData(enable: Boolean): Call<Unit, NoException> {
        return BaseCall {}
    }

    @CheckResult
    open fun setSubWindow(enable: Boolean): Call<Unit, NoException> {
        return BaseCall {}
    }

    open fun pause() {
    }

    open fun resume() {
    }

    //是否启用硬解码
    open fun setHard(enable: Boolean, forceHard: Boolean) {

    }

    open val streamFetchType: Int
        get() {
            // Reading this property throws unless a subclass overrides it.
            throw UnsupportedOperationException()
        }

    open val streamFlow = 0L

    open val playEvents: Array<String>? = null

    override fun stopInternal(byUser: Boolean) {
        // The holder is cleared only if it is this core, so stopping never releases another core's
        // sound. isSoundOpen itself is not reset.
        super.stopInternal(byUser)
        if (GlobalHolder.soundOpenPlayCore == this) {
            GlobalHolder.soundOpenPlayCore = null
        }
    }

    /**
     * This is called on threadPool from the isSoundOpen setter, not on the caller's thread.
     */
    internal abstract fun setSoundOpenInternal(isOpen: Boolean)

    abstract fun getPlayInfo(): String
}

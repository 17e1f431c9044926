package com.cydalin.stream.core

import com.cydalin.common.InitParamCreator
import com.cydalin.log.sdk.AppPlaybackMasterEvent
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.source.LocalPlaybackSource
import com.cydalin.stream.source.internal.PlaybackSource
import com.cydalin.utils.CasUtils
import com.ez.stream.InitParam

/**
 * The core of a playback (PlayController's core for every source that is not live and not an
 * http address): a device's records, a cloud's records, a local file or address. Written from its
 * controller and the pieces beside it (PlayTimeLoopCallback, PlayTimeStopCallback,
 * OnInfoPlayRateRefresh, StartSkipStopTimeLog), which read and write the members below. The
 * stream SDK's playback parameters and controls (the cloud and file fields of InitParam, the
 * player's pause, resume, seek and rate calls) are in no file: a device playback gets its
 * device-camera param and time span, the other sources an empty param, and the controls keep the
 * base core's behaviour (they do nothing), so such a playback ends through the player's own error.
 */
class PlaybackCore(override val source: PlaybackSource) : PlayCore(source) {

    override val masterEvent: AppPlaybackMasterEvent? = if (isOpen) null else AppPlaybackMasterEvent()

    /** The record being played, null before one plays. */
    var playbackFile: PlaybackFile? = null

    /** The record whose start is skipped, null when none. */
    var startSkipFile: PlaybackFile? = null

    /** Where a looped playback goes on: the earlier of the source's and the record's stop time. */
    var continueLoopTime: Long = 0L

    /** Set while a playback is being continued; the continue callbacks clear it. */
    var continuePlayback = false

    override var playRate: Int = 1

    override var fastPlayMode: Int = 0

    override val playingFile: PlaybackFile?
        get() = playbackFile

    override fun createInitParam(): InitParam {
        val playbackSource = source
        if (playbackSource is LocalPlaybackSource) {
            val initParam = InitParamCreator.createDeviceCamera(playbackSource)
            initParam.szStartTime = CasUtils.convertCasTime(playbackSource.startTime)
            initParam.szStopTime = CasUtils.convertCasTime(playbackSource.stopTime)
            return initParam
        }
        // The InitParam fields of a cloud, file or address playback are in no file.
        return InitParam()
    }

    /**
     * Keeps [playRate] and [fastPlayMode] ([refresh]: the same values again, after the player
     * reported a change). The player's rate call is in no file, so the player is not told.
     */
    internal suspend fun setPlayRateInternal(playRate: Int, fastPlayMode: Int, refresh: Boolean) {
        this.playRate = playRate
        this.fastPlayMode = fastPlayMode
    }
}

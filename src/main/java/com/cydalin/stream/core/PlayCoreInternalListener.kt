/*
 * Turns the player's error and info callbacks into actions on the owning PlayCore. onError
 * decides, per error code, whether to change a PlayCore setting and queue restartInternal() on the
 * core's thread pool, stop the core, or only clear cached credentials, and its Boolean tells
 * whether it acted. onInfo moves the core into Doing, tracks which streams have shown video,
 * mirrors the multi-stream bitmask, applies post-prepare settings on the thread pool, and records
 * the current fetch path in streamFetchType. All the state it reads and writes lives on the
 * PlayCore instance; the listener keeps none of its own.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.param.ServerArea
import com.cydalin.param.model.AutoDefinitionDetectParam
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.source.internal.DeviceCameraSource
import org.MediaPlayer.PlayM4.Player

internal class PlayCoreInternalListener(private val playCore: PlayCore) : StreamCore.InternalListener {

    /**
     * Returns true only on branches that queue a restart or stop the core; every other path falls
     * through to false, including unlisted codes and listed codes whose conditions fail.
     */
    override fun onError(errorCode: Int): Boolean {

        when (errorCode) {
            // These codes switch to stream type 1 and restart only when auto-switching is on and
            // the initial stream type was 2.
            50023, 26106, 50404, 50091, 10053, 50028, 50029, 50416, 25451, 50410 -> {
                //码流类型不支持时切换码流类型并重新取流
                if (playCore.isAutoSwitchStreamTypeWhenUnsupported && playCore.initParam?.iStreamType == 2) {
                    // For 26106 in the CN server area on an NVR- model, the switch needs both
                    // signalStatusCheck enabled in the gray config and a camera signalStatus of 1.
                    // If either check fails, the method returns false without restarting.
                    if (errorCode == 26106 && StreamCore.globalParam.serverArea == ServerArea.CN) {
                        val model = playCore.deviceParam?.model
                        if (model != null && model.startsWith("NVR-")) {
                            if (GlobalHolder.midwareGrayConfig?.optInt("signalStatusCheck") != 1) {
                                return false
                            }
                            if (playCore.cameraParam?.signalStatus != 1) {
                                return false
                            }
                        }
                    }
                    val source = playCore.source
                    // A device camera source with a streamTypeSetter gets the new type through
                    // that setter, so cameraParam is left unchanged on this path.
                    if (source is DeviceCameraSource && source.playExtraInfo?.streamTypeSetter != null) {
                        source.playExtraInfo?.streamTypeSetter?.invoke(1)
                        playCore.restartInternal().enqueue(playCore.threadPool)
                        return true
                    }
                    playCore.cameraParam?.streamType = 1
                    playCore.restartInternal().enqueue(playCore.threadPool)
                    return true
                }
            }

            50004 -> {
                // The isIPChannel flag makes this a one-time retry; a second 50004 after the flag
                // is set falls through to false.
                if (!playCore.isIPChannel) {
                    playCore.isIPChannel = true
                    playCore.restartInternal().enqueue(playCore.threadPool)
                    return true
                }
            }

            21 -> {
                // Clears the cached checksum but still returns false.
                playCore.inChecksum = null
            }

            25 -> {
                // Without a play surface the core is stopped with code 22 and the error counts as
                // handled.
                if (!playCore.checkHasPlaySurface()) {
                    playCore.stop(22)
                    return true
                }

                // The cached stream password is dropped when a net SDK login exists, or on an
                // EzLink device with no encrypted password; the result stays false either way.
                val loginId = playCore.netSDKLoginId
                if (loginId > -1) {
                    playCore.deviceParam?.streamPassword = null
                } else {
                    if (playCore.deviceParam?.isEzLink == true) {
                        val encryptPwd = playCore.deviceParam?.encryptPwd
                        if (encryptPwd.isNullOrEmpty()) {
                            playCore.deviceParam?.streamPassword = null
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onInfo(info: EZMediaPlayer.MediaInfo, param: Int) {
        when (info) {
            EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING -> {
                // While the status is Load, the move to Doing waits for a size change with
                // non-zero dimensions (below), so this branch covers only the other statuses.
                if (playCore.status !is StreamStatus.Load) {
                    playCore.hard = playCore.ezMediaPlayer?.isHard ?: false
                    playCore.streamFetchType = playCore.ezMediaPlayer?.clientType ?: -1
                    playCore.setStatus(StreamStatus.Doing)
                }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED -> {
                // An unknown display id ends handling, and a negative stream id from
                // convertToStreamId is clamped to 0.
                val displayId = EZMediaPlayer.PlayerDisplayId.values()
                    .firstOrNull { it.value == param } ?: return
                val width = playCore.ezMediaPlayer?.getVideoWidth(displayId) ?: 0
                val height = playCore.ezMediaPlayer?.getVideoHeight(displayId) ?: 0
                val id = PlayCore.convertToStreamId(displayId.ordinal).coerceAtLeast(0)
                playCore.setVideoSize(id, width, height)
                // If the core is stopped or this stream is already flagged as displaying, display
                // stays false and no callback fires.
                var displaying = playCore.isStop || playCore.sdkDisplayingFlags[id]
                var display = false
                if (!displaying) {
                    playCore.sdkDisplayingFlags[id] = true
                    displaying = true
                    // displaying survives the loop only if every stream is already flagged,
                    // inactive or without a surface. Example: streams 0 and 1 are active with
                    // surfaces and 2 is inactive. The first frame of 0 finds 1 still pending and
                    // reports false; the later frame of 1 finds all settled and reports true.
                    for (i in 0 until playCore.streamCount) {
                        if (playCore.sdkDisplayingFlags[i]
                            || !playCore.streamStates[i]
                            || playCore.playSurfaces[i] == null
                        ) {
                            continue
                        }
                        displaying = false
                        break
                    }
                    if (displaying) {
                        // Start-to-display time and the display event are recorded when the last
                        // pending stream shows.
                        playCore.userStartDuration =
                            System.currentTimeMillis() - playCore.userStartTime
                        playCore.eventRecorder?.display()
                    }
                    display = true
                }


                if (playCore.status is StreamStatus.Load) {
                    if (width > 0 && height > 0) {
                        playCore.hard = playCore.ezMediaPlayer?.isHard ?: false
                        playCore.streamFetchType = playCore.ezMediaPlayer?.clientType ?: -1
                        playCore.setStatus(StreamStatus.Doing)
                    }
                }
                if (display)
                    playCore.listenerWrapper.onVideoDisplay(id, displaying)
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_STREAM_COUNT_CHANGED -> {
                LogHelper.d("PlayerMW_Stream") { "stream_count_changed $param" }
                // Bitmask handling applies only to cores with at least three streams.
                if (playCore.streamCount < 3) {
                    return
                }
                // Bit i of param is the state of stream i. For example, param 5 (binary 101) turns
                // streams 0 and 2 on and stream 1 off. A stream that is off loses its displaying
                // flag, so its next size change counts as a fresh display.
                for (i in 0 until playCore.streamCount) {
                    val flag = 1 shl i
                    playCore.streamStates[i] = param and flag == flag
                    if (!playCore.streamStates[i]) {
                        playCore.sdkDisplayingFlags[i] = false
                    }
                }
                playCore.listenerWrapper.onStreamStateChange(
                    playCore.streamStates[0],
                    playCore.streamStates[1],
                    playCore.streamStates[2]
                )
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_AUTO_IMPROVE_DEFINITION -> {
                if (playCore.isAutoDefinitionDetect) {
                    // Direction code 1 is used here and 2 below. The detect parameter is null when
                    // there is no player or no report.
                    playCore.listenerWrapper.onAutoDefinitionDetect(
                        1,
                        playCore.ezMediaPlayer?.autoDefReportParam?.let {
                            AutoDefinitionDetectParam.create(it)
                        }
                    )
                }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_AUTO_REDUCE_DEFINITION -> {
                if (playCore.isAutoDefinitionDetect) {
                    playCore.listenerWrapper.onAutoDefinitionDetect(
                        2,
                        playCore.ezMediaPlayer?.autoDefReportParam?.let {
                            AutoDefinitionDetectParam.create(it)
                        }
                    )
                }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED -> {

                // Post-prepare settings run on the core's thread pool rather than inside the
                // player callback.
                playCore.threadPool.enqueue {
                    // The interval time is applied only when it is positive and a non-negative
                    // play port exists.
                    if (playCore.playIntervalTime > 0) {
                        val playPort = playCore.playPort
                        if (playPort >= 0) {
                            Player.getInstance().setPlayIntervalTime(
                                playPort,
                                playCore.playIntervalTime
                            )
                        }
                    }
                    if (playCore.isHowlingSuppress) {
                        // A missing gray config or key defaults to 2, so suppression stays on
                        // unless the config sets another value.
                        val param = GlobalHolder.midwareGrayConfig?.optInt("livePlayHowlingSuppress", 2) ?: 2
                        if (param == 2) {
                            //抑制啸叫算法
                            playCore.ezMediaPlayer?.setHSParam(true, 4, 500)
                        }
                    }
                    playCore.bPlayEffects?.entries?.forEach {
                        playCore.ezMediaPlayer?.setImagePostProcessParameter(it.key.getInnerType(), it.value)
                    }
                    val renderPrivateDataMap = playCore.renderPrivateData
                    for (entry in renderPrivateDataMap) {
                        // Entries whose value is zero are skipped.
                        if (entry.value.toInt() != 0) {
                            playCore.ezMediaPlayer?.renderPrivateData(entry.key, entry.value, 1)
                        }
                    }
                    if (playCore.getSwitch(1) == 1) {
                        playCore.ezMediaPlayer?.setPrivateDataRenderSwitch(4101, 4225, 1, 0)
                    }
                }
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_CLOUD_IFRAME_CHANGE -> {
                playCore.listenerWrapper.onCloudIFrameChange()
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_PROXY -> {
                // Each switch event overwrites streamFetchType with a fixed code (proxy 8, P2P 1,
                // private stream 0, direct inner 2, direct outer 3, direct reverse 6). This
                // replaces the value read from clientType when playback started.
                playCore.streamFetchType = 8
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_P2P -> {
                playCore.streamFetchType = 1
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM -> {
                playCore.streamFetchType = 0
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_INNER -> {
                playCore.streamFetchType = 2
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_OUTER -> {
                playCore.streamFetchType = 3
            }
            EZMediaPlayer.MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE -> {
                playCore.streamFetchType = 6
            }

            else -> {

            }

        }
    }

}

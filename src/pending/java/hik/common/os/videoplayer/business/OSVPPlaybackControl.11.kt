package hik.common.os.videoplayer.business

import android.os.SystemClock
import app.core.AppUtils2
import app.core.SimpleCallback
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.IDevicePlaybackPlayer
import hik.common.os.playersdk.IPlaybackPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.callback.PlaybackListener
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.param.OblatixDevicePlayerParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.playtrack.PlayTaskType
import hik.common.os.videoplayer.analytics.playtrack.PlayTrackingHelper
import hik.common.os.videoplayer.model.IOSVPIPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPP2PPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.IOSVPPlaybackInfo
import hik.common.os.videoplayer.model.IOSVPTimeZone
import hik.common.os.videoplayer.state.OSVPPlaybackState
import hik.common.os.videoplayer.state.RecordSearchState
import hik.common.os.videoplayer.utils.LogUtils
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

open class OSVPPlaybackControl : OSVPBasePlayControl(), IOSVPPlaybackControl, PlaybackListener, DeviceEventControl {
    private var player: IPlaybackPlayer? = null
    private lateinit var tag: String
    private var curPlaybackInfo: IOSVPPlaybackInfo? = null
    private var deviceSerial: String? = null
    private var curStreamMode: Int = 0
    private var timeZoneInfo: IOSVPTimeZone? = null
    private lateinit var aiEventSearchLock: Any

    /**
     * One playback start attempt. The latch lets a caller wait for it, and aiTaskId tags the
     * search status written on failure.
     */
    inner class StartPlaybackTask(
        val secretKey: String?,
        val latch: CountDownLatch,
        val useAiEventSearch: Boolean,
        private val aiTaskId: Long
    ) :
        SimpleCallback<ErrorEntity>() {

        /**
         * Throws InterruptedException, so callers must handle thread interruption while this runs.
         */
        @Throws(InterruptedException::class)
        private fun startPlayBack(
            resource: IOSVPPlayResource,
            playbackParam: OSVPPlaybackState,
            streamType: Int,
            verifCode: String,
            errorEntity: ErrorEntity,
            countDownLatch: CountDownLatch? = null
        ) {
            PlayTrackingHelper.startTracking(resource)
            //start_play_任务记录
            PlayTrackingHelper.recordTask(resource, PlayTaskType.START_PLAY)
            val playParam = try {
                mapOf(
                    Pair("storageType", playbackParam.storageType.toString()),
                    Pair("isLocal", resource.isLocal.toString()),
                    Pair("needWakeUp", resource.needWakeUp().toString()),
                    Pair("isHardDecode", isHardDecode.toString()),
                    Pair("clientType", "55"),
                    Pair("isNvrOrDvr", playResource.isDVRorNVR.toString()),
                    Pair("deviceModel", playResource.deviceModel),
                    Pair("deviceSerialNo", playResource.deviceSerial),
                    Pair("channelNo", playResource.channelNo.toString()),
                    Pair("customDeviceModelType", playResource.enumModel)
                )
            } catch (e: Exception) {
                // Tracking data is best-effort. If any getter throws, an empty map is used and
                // playback still proceeds.
                emptyMap()
            }
            PlayTrackingHelper.addPlayInfo(resource, playParam)
            if (!resource.getPermission(1)) {
                val attachment = HashMap<String, Any>()
                attachment["Playback"] =
                    AppUtils2.getString(R.string.kOSCVGCannotPlayback)
                errorEntity.attachment = attachment
                LogUtils.d(tag, "startPlayBack fail,because of no permission")
                // Count down so a caller waiting on the latch is not left blocked when permission
                // is missing.
                countDownLatch?.countDown()
                return
            }
            if (useAiEventSearch) {
                val resolvedTimeZone = resource.getTimeZone(errorEntity)
                // The time zone is resolved before taking the lock, and the result is checked
                // under it. A task that failed or has been replaced by a newer AI task returns
                // here without overwriting timeZoneInfo.
                synchronized(aiEventSearchLock) {
                    if (errorEntity.code != "0" || !isCurrentAiTask()) {
                        return
                    }
                    timeZoneInfo = resolvedTimeZone
                }
            }
            // Client times are converted to device time before any comparison or player call.
            val realStartTime = client2DeviceTime(playbackParam.startTime)
            val realEndTime = client2DeviceTime(playbackParam.endTime)
            val tmpCurPlayTime = Calendar.getInstance()
            tmpCurPlayTime.timeInMillis = playbackParam.curPlayTime
            val realCurTime = client2DeviceTime(tmpCurPlayTime)
            if (playbackParam.isNeedBack) {
                // Resuming steps back five seconds from the current play time. For example, 60000
                // ms becomes 55000 ms. The flag is cleared so only this one start rewinds.
                realCurTime.timeInMillis = playbackParam.curPlayTime - 5 * 1000
                playbackParam.isNeedBack = false
            }
            // The start point is clamped to the range start. If the rewind lands at 09:59:57 and
            // the range starts at 10:00:00, playback starts at 10:00:00.
            if (realCurTime.timeInMillis < realStartTime.timeInMillis) {
                realCurTime.timeInMillis = realStartTime.timeInMillis
            }
            if (!useAiEventSearch) {
                // Storage type 2 takes the cloud path. Without the matching player param, it falls
                // through to requesting playback info below.
                if (playbackParam.storageType == 2) {
                    val hcCloudStoragePlayerParam = hcCloudStoragePlayerParam
                    if (hcCloudStoragePlayerParam != null) {
                        deviceSerial = playResource.deviceSerial
                        LogUtils.d(tag, "startHcCloudPlayback")
                        startHcCloudPlayback(
                            playResource,
                            hcCloudStoragePlayerParam,
                            verifCode,
                            realStartTime,
                            realCurTime,
                            realEndTime,
                            errorEntity
                        )
                        return
                    } else {
                        LogUtils.d(tag, "play fail,because of no param,${playbackParam.storageType}")
                    }
                } else {
                    val hcDevicePlayerParam = hcDevicePlayerParam
                    if (hcDevicePlayerParam != null) {
                        deviceSerial = playResource.deviceSerial
                        // Batched requests hand the start time and latch to the local view player,
                        // which then owns the countdown.
                        if (playResource.isBatchesRequest()) {
                            LogUtils.d(tag, "startLocalViewPlay")
                            val startTime = SystemClock.elapsedRealtime()
                            startOblatixLocalViewPlay(
                                playResource,
                                hcDevicePlayerParam,
                                verifCode,
                                realStartTime,
                                realCurTime,
                                realEndTime,
                                errorEntity,
                                startTime,
                                countDownLatch
                            )
                            return
                        } else {
                            LogUtils.d(tag, "startHcSDPlayback")
                            startHcSDPlayback(
                                playResource,
                                hcDevicePlayerParam,
                                verifCode,
                                realStartTime,
                                realCurTime,
                                realEndTime,
                                errorEntity
                            )
                            return
                        }
                    } else {
                        LogUtils.d(tag, "play fail,because of no param,${playbackParam.storageType}")
                    }
                }
                // This is the fallback when no preset player param exists. Playback starts only if
                // the info is present and the error code is "0".
                val playbackInfo = resource.requestPlaybackInfo(playbackParam.storageType, errorEntity)
                if (playbackInfo != null && "0" == errorEntity.code) {
                    startResolvedPlayback(
                        resource,
                        playbackInfo,
                        playbackParam.storageType,
                        verifCode,
                        realStartTime,
                        realCurTime,
                        realEndTime,
                        errorEntity
                    )
                } else {
                    LogUtils.d(tag, "playbackInfo is null or error")
                }
                return
            }
            try {
                val prepared = prepareAiEventPlayback(
                    resource,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    verifCode,
                    errorEntity
                ) ?: return
                // A null playbackInfo throws here and is handled by the catch below.
                val playbackInfo = requireNotNull(prepared.result.playbackInfo)
                val storageType = prepared.result.storageType
                startResolvedPlayback(
                    resource,
                    playbackInfo,
                    storageType,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            } catch (e: Exception) {
                // Cancellation and stale tasks are dropped silently. Otherwise a
                // PlayerSDKException keeps its own code, and anything else, including the
                // requireNotNull failure, is reported as OSCVG000099. The search status for this
                // aiTaskId is then set to 2.
                if (isCurrentAiTask() && e !is CancellationException) {
                    errorEntity.code = if (e is PlayerSDKException) {
                        e.code
                    } else {
                        "OSCVG000099"
                    }
                    commitAiState {
                        playbackState.recordSearchStatus.value = RecordSearchState(
                            aiTaskId,
                            playbackState.storageType,
                            realStartTime,
                            realEndTime,
                            2
                        )
                    }
                }
            }
        }

        /**
         * Runs start only after the intercept check passes. Without a prepared player, no lock or
         * task check applies.
         */
        private fun startReadyPlayer(
            prepared: PreparedPlayback?,
            errorEntity: ErrorEntity,
            start: () -> Unit
        ) {
            if (prepared == null) {
                if (checkPlayIntercept(errorEntity)) {
                    start()
                }
                return
            }
            // Under the lock, start only if this is still the current AI task and the player is
            // still the one it prepared. A newer task may already have swapped the player, and
            // starting the old one would play the wrong search.
            synchronized(aiEventSearchLock) {
                if (isCurrentAiTask() &&
                    player === prepared.player &&
                    checkPlayIntercept(errorEntity)
                ) {
                    start()
                }
            }
        }

        private fun startResolvedPlayback(
            resource: IOSVPPlayResource,
            playbackInfo: IOSVPPlaybackInfo,
            storageType: Int,
            verifCode: String,
            realStartTime: Calendar,
            realCurTime: Calendar,
            realEndTime: Calendar,
            errorEntity: ErrorEntity,
            prepared: PreparedPlayback? = null
        ) {
            // A prepared playback whose AI task is no longer current stops before touching any
            // shared state.
            if (prepared != null && !isCurrentAiTask()) {
                return
            }
            // Only the non-AI path records the current info, stream mode and serial here.
            if (prepared == null) {
                curPlaybackInfo = playbackInfo
                curStreamMode = playbackInfo.getPlayerStreamMode()
                deviceSerial = playbackInfo.getDeviceSerial()
            }
            // Dispatch order matters. Cloud is checked first, smart search applies only to non-AI
            // starts, and stream mode 1 is P2P. Everything else is cast to IP info, so a
            // mismatched type throws ClassCastException.
            if (storageType == 2) {
                LogUtils.d(tag, "startCloudPlayback")
                startCloudPlayback(
                    playbackInfo,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            } else if (prepared == null && windowState.playbackState.vcaSearchMode) {
                LogUtils.d(tag, "startSmartSearchPlayback")
                startSmartSearchPlayback(
                    resource,
                    playbackInfo as IOSVPP2PPlaybackInfo,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity
                )
            } else if (playbackInfo.getPlayerStreamMode() == 1) {
                LogUtils.d(tag, "startP2PPlayback")
                startP2PPlayback(
                    resource,
                    playbackInfo as IOSVPP2PPlaybackInfo,
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            } else {
                LogUtils.d(tag, "startIPPlayback")
                startIPPlayback(
                    (playbackInfo as IOSVPIPPlaybackInfo),
                    verifCode,
                    realStartTime,
                    realCurTime,
                    realEndTime,
                    errorEntity,
                    prepared
                )
            }
        }

        private fun wakeUpForPlayback(
            resource: IOSVPPlayResource,
            errorEntity: ErrorEntity
        ): Boolean {
            // Wake-up is attempted only for resources that need it. On failure, the error
            // attachment carries the wake-up message and false is returned.
            if (resource.needWakeUp() && !doWakeUp(resource)) {
                val attachment = HashMap<String, Any>()
                attachment["Playback"] =
                    AppUtils2.getString(R.string.hcc_camera_wakeup_fail_name)
                errorEntity.attachment = attachment
                return false
            }
            return true
        }

        private fun startSmartSearchPlayback(
            playResource: IOSVPPlayResource,
            playBackInfo: IOSVPP2PPlaybackInfo,
            verifCode: String,
            realStartTime: Calendar,
            realCurTime: Calendar,
            realEndTime: Calendar,
            errorEntity: ErrorEntity
        ) {
            // Throws NullPointerException if the info has no device serial.
            val serial = playBackInfo.getDeviceSerial()!!
            val channelNo = playBackInfo.channelNo
            val playParam = OblatixDevicePlayerParam(
                serial,
                channelNo,
                surfaceViews,
                playBackInfo.getAccountInfo(),
                null
            )
            playParam.setEnableFishEyeCorrect(true)
            // The player is created and configured before the intercept check, so it exists even
            // when playback never starts.
            setPlayer(PlayerSDK.createDevicePlaybackPlayer(playParam, this@OSVPPlaybackControl))
            setPlayCtrl(player)
            setPostConfig(player)
            // The wall-clock time is used as the search task id for this start.
            val tmpTimeStamp = System.currentTimeMillis()
            playbackState.searchTaskId = tmpTimeStamp
            // With this ability, playback follows the cached VCA records for the start time.
            // Without any cached records, it reports vcaPlayNoRecord and does not start.
            if (playResource.getAbility(11)) {
                val tmpVcaRecordList = windowState.playbackState.getVcaRecordCache(realStartTime)
                if (tmpVcaRecordList == null || tmpVcaRecordList.isEmpty()) {
                    errorEntity.code = "vcaPlayNoRecord"
                    return
                }
                if (checkPlayIntercept(errorEntity)) {
                    recordEvent("400101")
                    OSVPStreamTimeUtils.onStartPlayerSDK(this@OSVPPlaybackControl.playParam, playResource)
                    (player as IDevicePlaybackPlayer).startPlayback(
                        tmpVcaRecordList,
                        realCurTime,
                        verifCode,
                        true
                    )
                    // Marked only after the player start was actually issued.
                    windowState.playbackState.startExecuted = true
                }
            } else if (checkPlayIntercept(errorEntity)) {
                recordEvent("400102")
                OSVPStreamTimeUtils.onStartPlayerSDK(this@OSVPPlaybackControl.playParam, playResource)
                (player as IDevicePlaybackPlayer).startPlayback(
                    realStartTime,
                    realEndTime,
                    realCurTime,
                    verifCode
                )
                windowState.playbackState.startExecuted = true
            }
        }
    }
}

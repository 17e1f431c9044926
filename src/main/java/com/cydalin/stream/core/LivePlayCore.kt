/*
 * Runs live play for one device channel on top of PlayCore: it checks the stream secret key,
 * builds the player init parameters and fills whichever master event exists. When the global
 * live-play-serial flag is on, start and stop run under a lock shared per "serial-channel" key,
 * and a static map holds at most one started core per key, so starting a new core stops the one it
 * replaces. startInternal checks login, privacy, network and camera status before handing off to
 * the parent. Setting ezMediaPlayer keeps a count of cores holding a player, which is later
 * reported as pw.
 */
package com.cydalin.stream.core

import com.ez.player.EZMediaPlayer
import com.ez.stream.InitParam
import com.cydalin.common.GlobalHolder
import com.cydalin.common.InitParamCreator
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.common.StreamClientManager
import com.cydalin.debug.streamevent.LivePlayCoreEventRecorder
import com.cydalin.log.open.OpenLivePlayMasterEvent
import com.cydalin.log.sdk.AppLivePlayMasterEvent
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.context.LivePlayContext
import com.cydalin.stream.source.LivePlaySource
import com.cydalin.utils.Utils
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

class LivePlayCore(
    override val source: LivePlaySource,
) : PlayCore(source) {

    companion object {
        /**
         * Counts cores that currently hold a non-null player. It is changed only inside
         * synchronized(Companion) in the ezMediaPlayer setter and is read without that lock in
         * startInternal.
         */
        private var playCount = 0

        /**
         * Maps a "serial-channel" key to the core last started for it in serial mode; only that
         * same core's stop removes its entry.
         */
        private val livePlayCoreMap: ConcurrentHashMap<String, LivePlayCore> = ConcurrentHashMap()

        /**
         * Plain HashMap, so it is touched only inside synchronized(this) in getCameraLock; entries
         * are never removed.
         */
        private val cameraLocks = hashMapOf<String, Any>()

        /**
         * Returns the same lock object for every call with one key, e.g. "ABC-1", so start and
         * stop on any core of that channel run one at a time.
         */
        private fun getCameraLock(deviceSerial: String, channelNo: Int): Any {
            return synchronized(this) {
                cameraLocks["$deviceSerial-$channelNo"]
                    ?: let {
                        val newLock = Any()
                        cameraLocks["$deviceSerial-$channelNo"] = newLock
                        newLock
                    }
            }
        }
    }

    /**
     * Read once per core; null when the gray config or its streamStrategy object is missing.
     * initSdkObject skips both uses when this is null or empty.
     */
    private val previewStrategy: String? by lazy {
        GlobalHolder.midwareGrayConfig?.optJSONObject("streamStrategy")?.optString(deviceSerial)
    }

    /**
     * Exactly one of the two master events exists, chosen by isOpen.
     */
    override val masterEvent: AppLivePlayMasterEvent? = if (isOpen) null else AppLivePlayMasterEvent()
    override val openMasterEvent: OpenLivePlayMasterEvent? = if (isOpen) OpenLivePlayMasterEvent() else null

    override var ezMediaPlayer: EZMediaPlayer?
        get() = super.ezMediaPlayer
        set(value) {
            // The lock is the companion object, shared by all instances. Only transitions count:
            // null to a player adds one, a player to null subtracts one, and replacing one player
            // with another leaves the count unchanged.
            synchronized(Companion) {
                val hadPlayer = super.ezMediaPlayer != null
                super.ezMediaPlayer = value
                if (value != null && !hadPlayer) playCount++ else if (value == null && hadPlayer) playCount--
            }
        }

    /**
     * An unencrypted device with no user key passes at once. Otherwise checkSecretKey tries the
     * two wrappers against encryptPwd; a non-null result stores the key that passed, and null
     * returns false.
     */
    override fun checkPlaySecretKey(): Boolean {
        if ((!deviceParam!!.isEncrypt && bSecretKey.isNullOrEmpty())) {
            // 默认秘钥为空，密码校验直接通过
            inSecretKey = deviceParam?.deviceStreamPassword
            inChecksum = deviceParam?.encryptPwd
            return true
        }
        return checkSecretKey(
            deviceParam!!.encryptPwd,
            object : StreamCore.SecretKeyWrapper({
                // First candidate: the user-supplied key, or the device stream password when none
                // was given.
                if (bSecretKey.isNullOrEmpty()) {
                    deviceParam?.deviceStreamPassword
                } else {
                    bSecretKey
                }
            }) {
                override fun onCheckPass() {
                    // Saves the key only when it came from the user, because the fallback already
                    // is the device's stream password.
                    if (!bSecretKey.isNullOrEmpty()) {
                        deviceParam?.streamPassword = secretKeyForCheck
                    }
                }
            },
            object : StreamCore.SecretKeyWrapper({
                // Second candidate: a key fetched remotely, tried only for shared cameras that
                // need login, support remote auth rand codes and pass sharedRemoteSecretKey(1).
                // Account info comes from the device, falling back to the global one.
                val accountInfo: PlayAccountInfo? = deviceParam!!.accountInfo ?: GlobalHolder.accountInfo
                if (accountInfo != null && deviceParam!!.needLogin
                    && cameraParam!!.isShared && deviceParam!!.supportRemoteAuthRandCode
                    && cameraParam!!.sharedRemoteSecretKey(1)
                ) {
                    StreamCore.remoteParam.getDeviceEncryptKey(accountInfo, deviceSerial, channelNo).let { ret ->
                        if (ret.error == -1) {
                            ret.result
                        } else {
                            LogHelper.e("PlayerMW_Stream", "getDeviceEncryptKey errorCode:" + ret.error)
                            null
                        }
                    }
                } else {
                    null
                }
            }) {
                override fun onCheckPass() {
                    deviceParam?.streamPassword = secretKeyForCheck
                }
            },
        )?.let { secretKeyCheckResult ->
            inSecretKey = secretKeyCheckResult.secretKeyForCheck
            inChecksum = deviceParam!!.encryptPwd
            true
        } ?: false
    }

    override fun createInitParam(): InitParam {
        val initParam = InitParamCreator.createDeviceCamera(source)
        // NetSDK fields are set only for a valid login id (0 or more). Local devices use the raw
        // channel; others convert it using isIPChannel.
        if (netSDKLoginId > -1) {
            initParam.iNetSDKUserId = netSDKLoginId
            initParam.iNetSDKChannelNumber =
                if (deviceParam!!.isLocal) this.channelNo else deviceParam!!.convertNetSDKChannelNo(this.channelNo, isIPChannel)
        }
        // Uses the checksum stored by checkPlaySecretKey.
        initParam.szPermanetkey = inChecksum
        initParam.iVideoLevel = Utils.convertVideoLevel(cameraParam!!.videoLevel)
        return initParam
    }

    override fun initSdkObject(): EZMediaPlayer? {
        val player = super.initSdkObject()
        if (!previewStrategy.isNullOrEmpty()) {
            // Appends to the existing strategy text, e.g. "ss=9" becomes "ss=9&sg=<strategy>".
            masterEvent?.let { it.strategy = it.strategy + "&sg=" + previewStrategy }
            player?.setStreamStrategy(previewStrategy)
        }

        if (deviceParam?.supportAutoSmoothPlay == 1) {
            player?.enableSmoothPlay(0)
        }
        return player
    }

    override fun start(reportExtFields: JsonObject?) {
        if (!StreamCore.globalParam.isLivePlaySerial) {
            // Timing is reset only when starting from Stop, so a start on a running core keeps its
            // original user start time.
            if (status is StreamStatus.Stop) {
                userStartTime = System.currentTimeMillis()
                userStartDuration = 0
            }
            super.start(reportExtFields)
        } else {
            synchronized(getCameraLock(deviceSerial, channelNo)) {
                LogHelper.d("PlayerMW_Stream", "LivePlayCore $coreHashCode $deviceSerial-$channelNo start lock enter")
                val core = livePlayCoreMap["$deviceSerial-$channelNo"]
                // Stops another core registered for this channel; its stop takes the same lock
                // again on this thread, which synchronized allows.
                if (core != this) {
                    core?.stop()
                }
                if (status is StreamStatus.Stop) {
                    userStartTime = System.currentTimeMillis()
                    userStartDuration = 0
                }
                super.start(reportExtFields)
                // Registered only after the parent start returns.
                livePlayCoreMap["$deviceSerial-$channelNo"] = this@LivePlayCore
                LogHelper.d("PlayerMW_Stream", "LivePlayCore $coreHashCode $deviceSerial-$channelNo start lock leave")
            }
        }
    }

    override suspend fun startInternal() {
        eventRecorder?.setPlayInfo(streamCount)
        // When needLogin is true or null, both privacy authorization and an available network are
        // required; otherwise the core stops with 9004.
        if (deviceParam?.needLogin != false && !(GlobalHolder.hasPrivacyAuth && NetworkHelper.instance.isAvailable())) {
            stop(9004)
            return
        }

        val errorCode = source.checkDeviceCameraStatus()
        // Checked again because the core may have been stopped while the camera status was being
        // checked.
        if (isStop) return
        if (errorCode != null) {
            // Element 0 is the cause and element 1 the sub-cause.
            stop(errorCode[0], errorCode[1])
            return
        }

        masterEvent?.userStartTime = userStartTime
        (streamContext as? LivePlayContext)?.let {
            masterEvent?.pm = it.playWindowMode
        }
        masterEvent?.dnt = deviceParam!!.netType
        masterEvent?.sn = deviceSerial
        masterEvent?.cn = channelNo
        masterEvent?.vl = Utils.convertVideoLevel(cameraParam!!.videoLevel)
        masterEvent?.setNetworkInfo()
        masterEvent?.isTokenIn = if (StreamClientManager.ezStreamClientManager.leftTokenCount > 0) 1 else 0
        // NVR channels report the camera's signal status, everything else reports 9
        masterEvent?.strategy =
            "ss=" + (if (deviceParam?.model?.startsWith("NVR-") == true) cameraParam?.signalStatus else 9)

        openMasterEvent?.serial = deviceSerial
        openMasterEvent?.channel = channelNo
        openMasterEvent?.enc = if (deviceParam!!.isEncrypt) 1 else 0
        openMasterEvent?.vdLv = Utils.convertOpenVideoLevel(cameraParam!!.videoLevel)
        super.startInternal()
        // Stream type and pw are recorded only if the core is still running after the parent
        // start; the stream type defaults to 1 without initParam.
        if (isStop) {
            return
        }
        masterEvent?.streamType = initParam?.iStreamType ?: 1
        masterEvent?.pw = playCount
    }

    override fun stop(cause: Int, subCause: Int, byUser: Boolean) {
        if (!StreamCore.globalParam.isLivePlaySerial) {
            super.stop(cause, subCause, byUser)
        } else {
            synchronized(getCameraLock(deviceSerial, channelNo)) {
                LogHelper.d("PlayerMW_Stream", "LivePlayCore $coreHashCode $deviceSerial-$channelNo stop lock enter")
                super.stop(cause, subCause, byUser)
                // The two-argument remove deletes the entry only while it still maps to this core,
                // so a core that was replaced leaves the newer core's entry in place.
                livePlayCoreMap.remove("$deviceSerial-$channelNo", this@LivePlayCore)
                LogHelper.d("PlayerMW_Stream", "LivePlayCore $coreHashCode $deviceSerial-$channelNo stop lock leave")
            }
        }
    }

    override fun stopInternal(byUser: Boolean) {
        // Set before the parent stop runs, so the exit flag is in place during teardown.
        masterEvent?.isUserExit = if (byUser) 1 else 0
        super.stopInternal(byUser)
    }

    fun updateVideoLevel(videoLevel: Int, streamType: Int) {
        // Runs on the core's thread pool queue and does nothing when no initParam exists yet.
        threadPool.enqueue {
            LogHelper.d("PlayerMW_Stream", "updateVideoLevel vl:${initParam?.iVideoLevel}>$videoLevel st:${initParam?.iStreamType}>$streamType")
            initParam?.also { initParam ->
                initParam.iVideoLevel = Utils.convertVideoLevel(videoLevel)
                // Clamps the stream type to 1..2, e.g. 0 becomes 1 and 5 becomes 2.
                initParam.iStreamType = min(max(streamType, 1), 2)
                ezMediaPlayer?.updateInitParam(initParam)
            }
        }
    }

    /**
     * The nullable cast requires the parent's recorder to be a LivePlayCoreEventRecorder or null;
     * any other type throws ClassCastException.
     */
    override val eventRecorder: LivePlayCoreEventRecorder?
        get() = super.eventRecorder as LivePlayCoreEventRecorder?
}

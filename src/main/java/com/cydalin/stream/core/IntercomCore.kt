/*
 * Runs a two-way voice talk session for one device channel through an EZVoiceTalk object, as a
 * StreamCore subclass. startInternal checks privacy consent, the network, camera status and the
 * account handler. It then calls initSdkObject, which builds an InitParam with the QoS talk and
 * TTS addresses, creates the SDK object, wires its listeners and reapplies the stored audio
 * settings, and finally starts the talk and moves the status to Doing on success. Most public
 * properties store a value and forward it to the SDK object only if one exists; onStatusChange
 * pushes several of them again on Doing. stopInternal stops the talk, queues a statistics report
 * on the IO scope and releases the SDK object.
 */
package com.cydalin.stream.core

import android.content.Context
import android.media.AudioManager
import android.os.Process
import androidx.annotation.CheckResult
import com.ez.player.EZMediaPlayer
import com.ez.player.EZVoiceTalk
import com.ez.stream.InitParam
import com.ez.stream.QoSTalkParam
import com.cydalin.common.FileManager
import com.cydalin.common.GlobalHolder
import com.cydalin.common.InitParamCreator
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.common.ResourceKey
import com.cydalin.common.ResourceProvider
import com.cydalin.common.StreamClientManager
import com.cydalin.debug.DebugHolder
import com.cydalin.debug.StreamEcdhConfig
import com.cydalin.debug.StreamEcdhDebugger
import com.cydalin.debug.StreamEcdhKey
import com.cydalin.debug.StreamFetchTypeDebugger
import com.cydalin.debug.streamevent.IntercomCoreEventRecorder
import com.cydalin.error.PlayerException
import com.cydalin.log.sdk.AppTalkbackMasterEvent
import com.cydalin.log.sdk.AppTalkbackSubEvent
import com.cydalin.param.model.DomainIpPortInfo
import com.cydalin.param.model.PlayPublicKey
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.BaseCall
import com.cydalin.stream.call.Call
import com.cydalin.stream.listener.IntercomListenerWrapper
import com.cydalin.stream.source.IntercomSource
import com.cydalin.utils.DnsUtils
import com.cydalin.utils.JsonUtils
import com.cydalin.utils.Utils
import kotlinx.coroutines.launch

/**
 * While talking, each instance is held in GlobalHolder.talkingIntercomCore, and sound-open
 * playback on soundOpenPlayCore stays off until that set is empty again.
 */
internal class IntercomCore(override val source: IntercomSource) : StreamCore(source) {
    private val context = GlobalHolder.application
    override val listenerWrapper = IntercomListenerWrapper()
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var howlingSuppress: String? = null
    /**
     * When true and the device has a session key, initSdkObject ORs 0x07 into iStreamInhibit;
     * getEzLinkTryTts and setEzLinkTryTts at the end expose the same flag.
     */
    internal var ezLinkTryTts = false
    /**
     * Limits the TTS refresh on error 30002 to one attempt; it is cleared each time the status
     * becomes Load.
     */
    private var updateTtsRetry = false

    override val eventRecorder: IntercomCoreEventRecorder?
        get() = super.eventRecorder as IntercomCoreEventRecorder?

    private var ezVoiceTalk: EZVoiceTalk? = null
        set(value) {
            field = value
            // reportUUID follows every assignment, so it becomes null when stopInternal clears the
            // SDK object.
            reportUUID = ezVoiceTalk?.statistics?.uuid
        }

    var isSpeakerphoneOn = false
        set(value) {
            // Forwarded only when the value changes, and only to an SDK object that already
            // exists.
            if (field != value) {
                field = value
                ezVoiceTalk?.setSpeakerphoneOn(value)
            }
        }

    var isTipVoiceEnable = false
    var tipVoiceFilePath: String? = null

    var isFullDuplex: Boolean
        get() = bIsFullDuplex
        // Duplex mode can only be changed while the stream is stopped
        set(value) {
            if (status is StreamStatus.Stop) {
                bIsFullDuplex = value
            }
        }
    /**
     * Read as iMicType when the SDK object is built; while talking, setMicrophoneIndex changes it.
     */
    var microphoneIndex = 0
        private set
    var isCameraTalk = false //是否talk设备上的摄像头，多通道

    var voiceTalkMicrophone = true
        set(value) {
            field = value
            // Unlike most setters here, this one forwards even when the value is unchanged;
            // onStatusChange relies on that by assigning it to itself on Doing.
            if (value) {
                ezVoiceTalk?.openVoiceTalkMicrophone()
            } else {
                ezVoiceTalk?.closeVoiceTalkMicrophone()
            }
        }
    var voiceTalkSpeaker = true
        set(value) {
            field = value
            if (value) {
                ezVoiceTalk?.openVoiceTalkSpeaker()
            } else {
                ezVoiceTalk?.closeVoiceTalkSpeaker()
            }
        }
    var isSystemAec = true

    var talkType = 0
    var callingId: String? = null

    var soundPlayCallback: Pair<String?, String?>? = null
        set(value) {
            // Compared by reference; outside Doing the pair is only stored and is applied after
            // startVoiceTalk succeeds. Its first and second strings are the last two arguments of
            // setOnSoundPlayedListener.
            if (field !== value) {
                field = value
                if (status is StreamStatus.Doing) {
                    if (value != null) {
                        ezVoiceTalk?.setOnSoundPlayedListener(
                            { listenerWrapper.onVoiceLow(it) },
                            value.first,
                            value.second
                        )
                    } else {
                        ezVoiceTalk?.setOnSoundPlayedListener(null, null, null)
                    }
                }
            }
        }

    var isPlayAgcOn = false
        set(value) {
            if (field != value) {
                field = value
                // The play side uses mode 1 and the capture side uses mode 2; initSdkObject
                // reapplies both flags to each new SDK object.
                ezVoiceTalk?.switchAgc(value, 1)
            }
        }
    var isCaptureAgcOn = false
        set(value) {
            if (field != value) {
                field = value
                ezVoiceTalk?.switchAgc(value, 2)
            }
        }
    /**
     * Created only when isOpen is false; reportLog reports nothing without it.
     */
    override val masterEvent: AppTalkbackMasterEvent? = if (!isOpen) AppTalkbackMasterEvent() else null
    /**
     * Converted to seconds when the listener is attached, so 500 ms becomes 0.5; zero or less
     * attaches no loudness listener.
     */
    var loudnessInterval: Long = 0 //ms
    var pitchChangeLevel = 0
        set(value) {
            if (field != value) {
                field = value
                // A level of 0 turns the pitch changer off; any other level turns it on at that
                // level.
                ezVoiceTalk?.openPitchChanger(value != 0, value)
            }
        }

    /**
     * Snapshot of the device TTS address taken at start; updateTtsInfo compares the refreshed
     * value against it.
     */
    private var preTtsInfo: DomainIpPortInfo? = null
    private var bIsFullDuplex = false
    var initParam: InitParam? = null

    init {
        // deviceParam must be non-null here; supportTalk equal to 1 makes full duplex the default.
        bIsFullDuplex = deviceParam!!.supportTalk == 1
        addInternalListener(object : InternalListener {
            override fun onError(errorCode: Int): Boolean {
                // On error 30002 with a known device TTS address, the address is refreshed once in
                // the background and true is returned for this error; later 30002 errors return
                // false until the next Load.
                if (errorCode == 30002 && !updateTtsRetry && deviceParam!!.ttsInfo != null) {
                    updateTtsInfo().enqueue(threadPool, ErrorRetryCallback(errorCode))
                    updateTtsRetry = true
                    return true
                }
                return false
            }
        })
    }

    /**
     * Called from startInternal after super.startInternal; the TTS address, QoS address and SDK
     * options are all fixed here for the whole session.
     */
    private fun initSdkObject() {
        val param = InitParamCreator.createIntercom(source)
        // The voice channel is the stream channel only for camera talk; otherwise 0 is sent.
        param.iVoiceChannelNumber = if (isCameraTalk) channelNo else 0
        param.iTalkType = talkType
        param.szCallingId = callingId
        param.iMicType = microphoneIndex

        // The system config is read only for devices that need login, so the TTS fallback below
        // has no system address otherwise.
        val systemConfig = if (deviceParam!!.needLogin) {
            GlobalHolder.getSystemConfig()
        } else {
            null
        }
        val ttsInfo = deviceParam!!.ttsInfo
        val ip = cameraParam?.qosTalkInfo?.resolvedIp
        val port = cameraParam?.qosTalkInfo?.port ?: 0
        val tlsPort = cameraParam?.qosTalkInfo?.tlsPort ?: 0

        var qosTalkParam: QoSTalkParam? = null
        // QoS talk is set up only with a non-empty resolved IP and a positive port; otherwise
        // qosTalkParam stays null and the SDK object is built without it.
        if (!ip.isNullOrEmpty() && port > 0) {
            param.iQosTalkVersion = deviceParam!!.supportQosTalkVersion
            param.szQosTaklIP = ip
            param.iQosTakPort = port
            // When a TTS address is set below, its iIPV6 value replaces this one.
            param.iIPV6 = if (Utils.isIpV6(ip)) 1 else 0
            qosTalkParam = QoSTalkParam().apply {
                this.serverIp = ip
                this.serverPort = port
                this.tlsPort = tlsPort
                this.supportTLS = if (deviceParam!!.checkTlsMedia("6")) 1 else 0
            }

            var publicKey = cameraParam?.qosTalkInfo?.publicKey
            // In debug builds, per-device settings can drop the key (Empty) or swap in the
            // debugger's key with version 1 (Invalid); any other setting keeps the server key.
            if (GlobalHolder.configParam?.debug == true) {
                val streamEcdhConfig =
                    DebugHolder.streamEcdhConfig.decodeParcelable(deviceSerial, StreamEcdhConfig::class.java, StreamEcdhConfig())!!
                LogHelper.d("PlayerMW_Stream") {
                    "Debug streamEcdhConfig ecdhKey qos $deviceSerial ${streamEcdhConfig.ecdhKey}"
                }
                when (streamEcdhConfig.ecdhKey) {
                    StreamEcdhKey.Empty -> {
                        publicKey = null
                    }

                    StreamEcdhKey.Invalid -> {
                        publicKey = PlayPublicKey(1, StreamEcdhDebugger.ECDH_INVALID_KEY)
                    }

                    else -> {}
                }
            }

            // The key and its version reach the QoS parameters only when ECDH is enabled in the
            // config and a key exists.
            if (GlobalHolder.configParam?.ecdh == true) {
                publicKey?.let {
                    qosTalkParam?.publicKey = it.key
                    qosTalkParam?.publicKeyVersion = it.version
                }
            }
        }

        if (ttsInfo != null) {
            // A null backup IP becomes an empty string, which the check below treats as missing.
            param.szTtsBackupIP = ttsInfo.ip ?: ""
            // Without a resolved address, leave the IP empty when a backup IP exists, else use the domain
            param.szTtsIP = DnsUtils.getIp(ttsInfo.domain)
                ?: if (param.szTtsBackupIP.isNullOrEmpty()) ttsInfo.domain else ""
            param.iTtsPort = ttsInfo.port
            param.iTtsTLSPort = ttsInfo.tlsPort
            param.iTtsSupportTLS = if (deviceParam!!.checkTlsMedia("3")) 1 else 0
            // The IPv6 flag follows the chosen TTS IP, so a resolved IPv6 address gives 1.
            param.iIPV6 = if (Utils.isIpV6(param.szTtsIP)) 1 else 0
        }

        // Fall back to the system TTS address when no device TTS address is known
        if (param.szTtsIP.isNullOrEmpty() && param.szTtsBackupIP.isNullOrEmpty()) {
            // Used only when neither a device TTS IP nor a backup IP was set; without a system
            // config both ports become 0.
            param.szTtsIP = DnsUtils.getIp(systemConfig?.ttsAddr)
            param.iTtsPort = systemConfig?.ttsPort ?: 0
            param.iTtsTLSPort = systemConfig?.ttsTlsPort ?: 0
            param.iTtsSupportTLS = if (deviceParam!!.checkTlsMedia("3")) 1 else 0
            param.iIPV6 = if (Utils.isIpV6(param.szTtsIP)) 1 else 0
        }

        LogHelper.d("PlayerMW_Stream") {
            "Intercom TLS config $deviceSerial-$channelNo qosTlsPort:${qosTalkParam?.tlsPort ?: 0} qosSupportTLS:${qosTalkParam?.supportTLS ?: 0} ttsTlsPort:${param.iTtsTLSPort} ttsSupportTLS:${param.iTtsSupportTLS} tlsMedia:${deviceParam?.supportTlsMedia}"
        }

        if (GlobalHolder.configParam?.debug == true) {
            val streamFetchType = DebugHolder.streamFetchTypeConfig.decodeInt(deviceParam!!.deviceSerial)
            if (StreamFetchTypeDebugger.isQosDisable(streamFetchType)) {
                // In debug builds this can turn QoS talk off through the version alone, while
                // qosTalkParam is still passed to the SDK object.
                param.iQosTalkVersion = 0
            }
        }

        if (ezLinkTryTts && !deviceParam?.deviceSessionKey.isNullOrEmpty()) {
            // OR keeps any bits already set in iStreamInhibit and adds the three lowest.
            param.iStreamInhibit = param.iStreamInhibit.or(0x07)
        }

        initParam = param
        LogHelper.d("PlayerMW_Stream") {
            "Intercom InitParam $initParam $deviceSerial-$channelNo"
        }

        // Key is "serial-channel", for example "ABC123-0"; -1 is read when nothing is stored.
        // After a successful start, the encode type the SDK object reports is written back under
        // the same key for the next session.
        val audioTypeKey = "${initParam?.szDevSerial ?: ""}-${initParam?.iVoiceChannelNumber ?: 0}"
        val audioType = GlobalHolder.audioEncodeType.decodeInt(audioTypeKey, -1)
        LogHelper.d("PlayerMW_Stream") {
            "Intercom InitParam ext iTalkType=$talkType szCallingId=$callingId audioType=$audioType $deviceSerial-$channelNo"
        }
        // The router, the listener and the audio options are applied right after creation and
        // before startVoiceTalk is called in startInternal.
        ezVoiceTalk = EZVoiceTalk(StreamClientManager.ezStreamClientManager, initParam, qosTalkParam)
        ezVoiceTalk!!.enableRouter(context)
        ezVoiceTalk!!.setOnVoiceTalkListener(object : EZVoiceTalk.OnVoiceTalkListener {
            override fun onError(ezVoiceTalk: EZVoiceTalk, detailErrorCode: Int): Boolean {
                // A detail code of 0 is ignored; the callback returns true in every case.
                if (detailErrorCode != 0) {
                    handleError(detailErrorCode)
                }
                return true
            }

            override fun onNeedToken(ezVoiceTalk: EZVoiceTalk) {
                // A token request from the SDK is turned into MEDIA_INFO_NEED_TOKENS with value 0.
                handleInfo(EZMediaPlayer.MediaInfo.MEDIA_INFO_NEED_TOKENS, 0)
            }

            override fun onNetStatus(status: String?) {
                //DO NOTHING
            }
        })
        ezVoiceTalk!!.ezAudioEncodeType = audioType
        if (loudnessInterval > 0) {
            ezVoiceTalk!!.setOnLoudnessListener({ listenerWrapper.onSoundLoudness(it) }, loudnessInterval / 1000f)
        }
        ezVoiceTalk?.switchAgc(isPlayAgcOn, 1)
        ezVoiceTalk?.switchAgc(isCaptureAgcOn, 2)
        // Either the config flag or the gray config flag turns on raw stream saving; each session
        // gets its own directory named serial_channel_time.
        if (
            GlobalHolder.configParam?.saveRawTalkStream == true
            || GlobalHolder.midwareGrayConfig?.optBoolean("saveRawTalkStream") == true
        ) {
            val path = FileManager.rawTalkStreamPath
            if (path != null) {
                val curPath = "$path/${deviceSerial}_${channelNo}_${Utils.convertStreamFileDateTimeFormat(System.currentTimeMillis())}"
                Utils.createDirectory(curPath)
                ezVoiceTalk!!.setVoiceTalkWriteFileEX(true, curPath)
                eventRecorder?.addAudioPath(curPath)
            }
        }

        // The algorithm model is loaded only for algorithm version 1, and only when the resource
        // path is non-empty.
        if (deviceParam?.supportTalkAlgorithmVersion == 1) {
            ResourceProvider.checkResourceReady(ResourceKey.HOWLING_SUPPRESS_MODEL_V4, true)?.takeIf { it.isNotEmpty() }?.let {
                ezVoiceTalk?.setEZ3AAlgorithmModel(it)
                ezVoiceTalk?.enableEZ3AAlgorithm(true)
            }
        }
    }

    @CheckResult
    fun setDuplexMode(isFullDuplex: Boolean): Call<Unit, PlayerException> {
        return BaseCall {
            // Allowed only while talking; the same code 9001 is thrown when there is no SDK
            // object, because a null result is not 0.
            if (status != StreamStatus.Doing) throw PlayerException(9001)
            val result = ezVoiceTalk?.changeTalkPatten(isFullDuplex)
            // Any non-zero SDK result becomes the exception code, and the stored mode is left
            // unchanged.
            if (result != 0) throw PlayerException(result ?: 9001)
            bIsFullDuplex = isFullDuplex
        }
    }

    @CheckResult
    fun setMicrophoneIndex(index: Int): Call<Unit, PlayerException> {
        return BaseCall {
            // Outside Doing the index is only stored and takes effect as iMicType the next time
            // the SDK object is built.
            if (status != StreamStatus.Doing) {
                microphoneIndex = index
                return@BaseCall
            }
            if (microphoneIndex == index) return@BaseCall
            val result = ezVoiceTalk?.switchMic(index)
            // If switchMic fails, microphoneIndex keeps its old value.
            if (result != 0) throw PlayerException(result ?: 9001)
            microphoneIndex = index
        }
    }

    override suspend fun startInternal() {
        // Raises the priority of the calling thread for audio work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        // Every check that fails stops the stream with a code, before any SDK object is created.
        if (!GlobalHolder.hasPrivacyAuth || !NetworkHelper.instance.isAvailable()) {
            stop(9004)
            return
        }
        source.checkDeviceCameraStatus()?.let {
            // The first two elements of the returned array are passed to stop.
            stop(it[0], it[1])
            return
        }
        val handler = accountHandler
        if (handler == null) {
            stop(9001)
            return
        }
        masterEvent?.sn = deviceSerial
        super.startInternal()
        // Captured before initSdkObject, so a later refresh can tell whether the address changed.
        preTtsInfo = deviceParam?.ttsInfo
        initSdkObject()
        // Leaves here if the core was stopped while the SDK object was being set up.
        if (isStop) return

        // Registers as a talking core and turns off sound-open playback before the talk starts.
        GlobalHolder.talkingIntercomCore.add(this@IntercomCore)
        GlobalHolder.soundOpenPlayCore?.setSoundOpenInternal(false)
        LogHelper.d("PlayerMW_Stream") {
            "startVoiceTalk $deviceSerial-$channelNo isTipVoiceEnable:$isTipVoiceEnable isFullDuplex:$isFullDuplex supportTalkTipVoice:${deviceParam?.supportTalkTipVoice}"
        }
        val param = EZVoiceTalk.EZAudioParam()
        // The tip voice needs the user setting, full duplex and device support; a null deviceParam
        // gives false.
        param.useTip = isTipVoiceEnable && isFullDuplex && if (deviceParam != null) deviceParam!!.supportTalkTipVoice else false
        param.tipPath = tipVoiceFilePath
        param.systemAEC = isSystemAec

        val ret = ezVoiceTalk!!.startVoiceTalk(audioManager, isFullDuplex, param, false)

        if (ret == 0) {
            masterEvent?.connectedTime = System.currentTimeMillis()
            // Stores the encode type the SDK object now reports, or -1 without one, for the next
            // session on this serial and channel.
            GlobalHolder.audioEncodeType.encode("${initParam?.szDevSerial ?: ""}-${initParam?.iVoiceChannelNumber ?: 0}", ezVoiceTalk?.ezAudioEncodeType ?: -1)
            soundPlayCallback?.let {
                ezVoiceTalk?.setOnSoundPlayedListener({ listenerWrapper.onVoiceLow(it) }, it.first, it.second)
            }
            setStatus(StreamStatus.Doing)
        } else {
            handleError(ret)
        }
    }

    override fun stopInternal(byUser: Boolean) {
        // Statistics are reported before release because reportLog reads them from the SDK object;
        // it is cleared last.
        super.stopInternal(byUser)
        ezVoiceTalk?.stopVoiceTalk()
        GlobalHolder.talkingIntercomCore.remove(this@IntercomCore)
        // Sound-open playback is turned back on only when no other intercom core is still talking.
        if (GlobalHolder.talkingIntercomCore.isEmpty()) {
            GlobalHolder.soundOpenPlayCore?.setSoundOpenInternal(true)
        }
        reportLog()
        ezVoiceTalk?.release()
        ezVoiceTalk = null
    }

    var voiceTalkButtonPressStatus = false
        set(value) {
            if (field != value) {
                field = value
                ezVoiceTalk?.updateVoiceTalkButtonPressStatus(value)
            }
        }

    private fun reportLog() {
        // Local, EzLink and open sessions are not reported, and neither is a session without an
        // SDK object.
        if (ezVoiceTalk == null || deviceParam!!.isLocal || deviceParam!!.isEzLink || isOpen) return
        val statistics = ezVoiceTalk!!.statistics
        val rootStaticJson = statistics.rootStaticJson
        if (rootStaticJson.isNullOrEmpty() || masterEvent == null) return
        val allSubStatisticeJson = statistics.allSubStatisticeJson
        if (allSubStatisticeJson.isNullOrEmpty()) return
        // With two sub statistics the array has three slots: slot 0 later gets the root event and
        // slots 1 and 2 the sub events.
        val subJsonSize = allSubStatisticeJson.size + 1
        // Slot 0 is reserved for the master event json
        val jsonArray = Array(subJsonSize) {
            if (it == 0) "" else allSubStatisticeJson[it - 1]
        }
        // masterEvent is cloned and eventRecorder is read now, so the coroutine works with values
        // taken before stopInternal goes on.
        val masterEvent = masterEvent!!.clone()
        val eventRecorder = eventRecorder
        GlobalHolder.ioScope.launch {
            try {
                // Each sub event is built from the cloned master event and the current network
                // info; any exception is logged and nothing is reported.
                val rootEvent = JsonUtils.combineJsonObject(reportExtFields, masterEvent.toJsonObject())!!
                JsonUtils.combineJson(rootEvent, rootStaticJson).let {
                    jsonArray[0] = it
                    jsonArray.forEachIndexed { index, s ->
                        if (index > 0) {
                            val subEvent = AppTalkbackSubEvent(masterEvent)
                            subEvent.setNetworkInfo()
                            jsonArray[index] = JsonUtils.combineJson(subEvent, s)
                        }
                    }
                }
                globalParam.reportLog(*jsonArray)
                eventRecorder?.addExt(jsonArray.joinToString("\n"))
            } catch (e: Exception) {
                LogHelper.w("PlayerMW_Stream", e)
            }
        }
    }

    @CheckResult
    private fun updateTtsInfo(): Call<Boolean, PlayerException> {
        return BaseCall {
            // Any error other than -1 is thrown; the result is true only when the refreshed
            // address differs from the one captured at start.
            val pr = deviceParam?.updateTtsInfoRemote()
            if (pr != null && pr.error != -1) {
                throw PlayerException(pr.error)
            }
            deviceParam?.ttsInfo != preTtsInfo
        }
    }

    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        super.onStatusChange(oldStatus, newStatus)
        // Clearing the flag here allows one TTS refresh for each load.
        if (newStatus is StreamStatus.Load) {
            updateTtsRetry = false
        }

        if (newStatus == StreamStatus.Doing) {
            // Self-assignment runs the setters so the stored microphone and speaker states reach
            // the SDK object created for this session.
            voiceTalkMicrophone = voiceTalkMicrophone
            voiceTalkSpeaker = voiceTalkSpeaker
            ezVoiceTalk?.openPitchChanger(pitchChangeLevel != 0, pitchChangeLevel)
        } else if (newStatus is StreamStatus.Stop) {
            // Resetting to false forwards the change only if the button was marked pressed.
            voiceTalkButtonPressStatus = false
        }
    }

    val talkTransType: Int
        get() = ezVoiceTalk?.talkType ?: -1

    fun getEzLinkTryTts(): Boolean {
        return ezLinkTryTts
    }

    fun setEzLinkTryTts(value: Boolean): Unit {
        ezLinkTryTts = value
    }
}

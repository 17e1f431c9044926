package com.cydalin.stream.controller

import com.cydalin.error.PlayerException
import com.cydalin.stream.call.Callback
import com.cydalin.stream.listener.IntercomListener
import com.google.gson.JsonObject

/**
 * A talk with a device: its start forms (half or full duplex, talk type and calling id), the
 * duplex mode and microphone, the audio processing switches, the tip voice and the sound that is
 * played for it.
 */
interface IIntercomController : IController<IntercomListener> {

    fun start(isFullDuplex: Boolean)

    fun start(isFullDuplex: Boolean, reportExtFields: JsonObject?)

    fun start(talkType: Int, callingId: String?)

    fun start(talkType: Int, callingId: String?, reportExtFields: JsonObject?)

    fun setDuplexMode(isFullDuplex: Boolean, callback: Callback<Unit, PlayerException>? = null)

    fun setMicrophoneIndex(index: Int, callback: Callback<Unit, PlayerException>? = null)

    var isSystemAec: Boolean

    var isCaptureAgcOn: Boolean

    val isFullDuplex: Boolean

    var isPlayAgcOn: Boolean

    var isSpeakerphoneOn: Boolean

    var isCameraTalk: Boolean

    var ezLinkTryTts: Boolean

    val microphoneIndex: Int

    val reportUUID: String?

    var pitchChangeLevel: Int

    var howlingSuppress: String?

    var loudnessInterval: Long

    var voiceTalkMicrophone: Boolean

    var voiceTalkSpeaker: Boolean

    var voiceTalkButtonPressStatus: Boolean

    var tipVoiceFilePath: String?

    val talkTransType: Int

    var isTipVoiceEnable: Boolean

    var soundPlayCallback: Pair<String?, String?>?
}

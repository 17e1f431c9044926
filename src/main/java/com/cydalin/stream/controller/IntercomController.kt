/*
 * Runs a talk session over an IntercomCore built from the given source. Each start overload first
 * writes its talk settings into the core and then calls the base Controller's start, so the values
 * are already in the core when that start runs. Every property reads or writes straight through to
 * the core, and the controller itself holds no talk state. The two calls that take a callback,
 * setDuplexMode and setMicrophoneIndex, are dispatched on the controller's threadPool and report
 * through that optional callback.
 */
package com.cydalin.stream.controller

import com.cydalin.error.PlayerException
import com.cydalin.stream.call.Callback
import com.cydalin.stream.core.IntercomCore
import com.cydalin.stream.listener.IntercomListener
import com.cydalin.stream.source.IntercomSource
import com.google.gson.JsonObject

class IntercomController(val source: IntercomSource) : Controller<IntercomListener>(
    { IntercomCore(source) }) , IIntercomController{

    // Narrows the base core to IntercomCore, the type the constructor's factory lambda creates; if
    // the base returned any other type, this cast would throw ClassCastException.
    override val core: IntercomCore
        get() = super.core as IntercomCore

    // Delegates to start(0, null), so a plain start always resets talkType to 0 and callingId to
    // null before starting.
    override fun start() { start(0, null) }

    override fun start(isFullDuplex: Boolean) {
        core.isFullDuplex = isFullDuplex
        // Because start() goes through start(0, null), this form also overwrites talkType with 0
        // and callingId with null after setting the duplex flag.
        start()
    }

    override fun start(isFullDuplex: Boolean,reportExtFields: JsonObject?) {
        // Unlike the one-argument form, this overload leaves talkType and callingId at whatever
        // values the core already holds, and forwards reportExtFields to the base start.
        core.isFullDuplex = isFullDuplex
        super.start(reportExtFields)
    }

    override fun start(talkType: Int, callingId: String?) {
        // Leaves isFullDuplex at its current core value. For example, after start(true) followed
        // by start(2, "x"), the session starts with full duplex still on.
        core.talkType = talkType
        core.callingId = callingId
        super.start()
    }
    override fun start(talkType: Int, callingId: String?,  reportExtFields: JsonObject?) {
        core.talkType = talkType
        core.callingId = callingId
        super.start(reportExtFields)
    }

    override fun setDuplexMode(isFullDuplex: Boolean, callback: Callback<Unit, PlayerException>?) {
        // This call is dispatched with async, while setMicrophoneIndex uses enqueue on the same
        // threadPool; either way, success or a PlayerException goes to the callback if one is
        // supplied.
        core.setDuplexMode(isFullDuplex).async(threadPool,callback)
    }

    override fun setMicrophoneIndex(index: Int, callback: Callback<Unit, PlayerException>?){
        core.setMicrophoneIndex(index).enqueue(threadPool,callback)
    }

    override var isSystemAec: Boolean
        get() = core.isSystemAec
        set(value) { core.isSystemAec = value }

    override var isCaptureAgcOn: Boolean
        get() = core.isCaptureAgcOn
        set(value) { core.isCaptureAgcOn = value }

    // Read-only here; only the start overloads that take isFullDuplex and setDuplexMode change it,
    // and both go through the core.
    override val isFullDuplex: Boolean
        get() = core.isFullDuplex

    override var isPlayAgcOn: Boolean
        get() = core.isPlayAgcOn
        set(value) { core.isPlayAgcOn = value }

    override var isSpeakerphoneOn: Boolean
        get() = core.isSpeakerphoneOn
        set(value) { core.isSpeakerphoneOn = value }

    override var isCameraTalk: Boolean
        get() = core.isCameraTalk
        set(isEzLink) { core.isCameraTalk = isEzLink }

    override var ezLinkTryTts: Boolean
        get() = core.ezLinkTryTts
        set(tryTts) { core.ezLinkTryTts = tryTts }

    // Read-only; its value changes only through setMicrophoneIndex on the core.
    override val microphoneIndex: Int
        get() = core.microphoneIndex

    override val reportUUID: String?
        get() = core.reportUUID

    override var pitchChangeLevel: Int
        get() = core.pitchChangeLevel
        set(pitchLevel) { core.pitchChangeLevel = pitchLevel }

    override var howlingSuppress: String?
        get() = core.howlingSuppress
        set(howlingSuppress) { core.howlingSuppress = howlingSuppress }

    override var loudnessInterval: Long
        get() = core.loudnessInterval
        set(interval) { core.loudnessInterval = interval }

    override var voiceTalkMicrophone: Boolean
        get() = core.voiceTalkMicrophone
        set(open) { core.voiceTalkMicrophone = open }

    override var voiceTalkSpeaker: Boolean
        get() = core.voiceTalkSpeaker
        set(open) { core.voiceTalkSpeaker = open }

    override var voiceTalkButtonPressStatus: Boolean
        get() = core.voiceTalkButtonPressStatus
        set(bPress) {core.voiceTalkButtonPressStatus=bPress }

    override var tipVoiceFilePath: String?
        get() = core.tipVoiceFilePath
        set(tipVoiceFilePath) { core.tipVoiceFilePath = tipVoiceFilePath }

    override val talkTransType: Int
        get() = core.talkTransType

    override var isTipVoiceEnable: Boolean
        get() = core.isTipVoiceEnable
        set(open) { core.isTipVoiceEnable = open }

    override var soundPlayCallback: Pair<String?,String?>?
        get() = core.soundPlayCallback
        set(callback) { core.soundPlayCallback = callback }

}

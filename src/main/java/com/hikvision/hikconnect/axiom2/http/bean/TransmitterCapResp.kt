package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a wireless transmitter supports: its name length, its voltage outputs, port configurations, tamper port
 * and moved-alarm switches, heartbeat intervals, offline packet loss range, how many subsystems
 * it may be linked to, and the signal test, find-me and detector reboot actions.
 */
@Keep
class TransmitterCapResp : BaseResponseStatusResp(), IsapiData {
    var voltageOutput: OptionListResp? = null
    var portCfg: OptionListResp? = null
    var tamperPortEnabled: OptionBooleanListResp? = null
    var movedAlarmEnabled: OptionBooleanListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var linkageSubSystem: RangeResp? = null
    /** The length range of the transmitter's name (the edit-name dialog's limit). */
    var name: RangeResp? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var isSupportDetectorReboot: Boolean? = null
}

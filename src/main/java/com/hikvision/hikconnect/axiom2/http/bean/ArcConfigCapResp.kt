package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The panel's alarm receiving centre (ARC) capability (ISAPI/SecurityCP/Configuration/ARC/
 * capabilities, JSON): the protocols and their account lengths, the address types, transmission
 * modes and companies offered, the PIR camera upload modes per company, the ranges (seconds)
 * of the heartbeat, periodic test and timeout, the protocols with alarm recheck, the GMT time
 * stamp switch, and the encryption algorithms and key lengths. A part the panel omits stays null, and the screen
 * hides its row.
 */
@Keep
class ArcConfigCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("ARCCap")
    var arcCap: ARCCap? = null

    @Keep
    class ARCCap {
        var protoList: List<ProtoItem>? = null
        var addrType: OptionResp? = null
        var transMode: OptionListResp? = null
        var company: OptionListResp? = null
        var pircamUploadModeList: List<PircamUploadItem>? = null
        var periodicTestEnabled: OptionBooleanListResp? = null
        var periodicTestTimeCfg: RangeResp? = null
        var heartBeatInterval: RangeResp? = null
        var timeout: RangeResp? = null
        var alarmRecheckEnabled: AlarmRecheckCap? = null
        var timeStampGMTEnabled: OptionBooleanListResp? = null
        var algorithm: OptionListResp? = null
        var bits: OptionNumberListResp? = null
    }

    /**
     * The protocols (comma-separated in protocol.opt) that offer alarm recheck.
     */
    @Keep
    class AlarmRecheckCap {
        var protocol: OptionResp? = null
    }

    /**
     * The protocols (comma-separated in protocol.opt) that share one account-code length range.
     */
    @Keep
    class ProtoItem {
        var protocol: OptionResp? = null
        var centerAccount: RangeResp? = null
    }

    /**
     * The PIR camera upload modes that the given company's ARC takes.
     */
    @Keep
    class PircamUploadItem {
        var company: String? = null
        var pircamUploadMode: OptionListResp? = null
    }
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * The alarm host's capabilities. Kept per device in DeviceCapStore.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmHostCap : BaseResponseStatusResp(), IsapiData {
    @SerializedName("SecurityCPCap")
    var securityCPCap: SecurityCPCap? = null

    /**
     * What the host supports: its limits (partitions, operators, cards), the signal and noise
     * thresholds of its radio links, the models of each kind of peripheral it accepts, and its
     * optional functions. A field the host does not report stays null.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SecurityCPCap {
        var partitionNum: Int? = null
        var operatorNum: Int? = null
        var cardNum: Int? = null
        /** The host's card-reader count (the device-category sheet offers card readers when above 0). */
        var cardReaderNum: Int? = null
        var videoRecheckMaxNum: Int? = null
        /** The permission-protocol versions the host supports, such as "1,2". */
        var protocolOptimizationVersion: String? = null
        var curCustomPrj: String? = null
        var minR3Signal: Int? = null
        var minRXSignal: Int? = null
        var maxR3AverageNoise: Int? = null
        var maxRXAverageNoise: Int? = null
        var keypadModel: OptionListResp? = null
        var remoteCtrlModel: OptionListResp? = null
        var cardReaderModel: OptionListResp? = null
        var repeaterModel: OptionListResp? = null
        var outputModuleModel: OptionListResp? = null
        var transmitterModel: OptionListResp? = null
        var sirenModel: OptionListResp? = null
        var detectorModel: OptionListResp? = null
        var localAccessModuleType: OptionListResp? = null
        var isSptLocalUser: Boolean? = null
        var isSptOneKeyAlarm: Boolean? = null
        var isSptOneKeyAlarmSoundCtrl: Boolean? = null
        var isSptPaceTest: Boolean? = null
    }
}

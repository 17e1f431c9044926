package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * What an output module offers (JSON): the settings each module type supports, the heartbeat
 * intervals (seconds) to choose from and the range of lost packets before it counts as offline. A
 * part the module omits stays null, and the screen hides its row.
 */
@Keep
class OutputModuleCapResp {
    var moduleTypeList: List<ModuleTypeCap>? = null
    var heartBeatInterval: IntOptions? = null
    var exCommPacketLoss: RangeResp? = null

    /**
     * The settings of one module type ("single", "smartPlug", ...).
     */
    @Keep
    class ModuleTypeCap {
        var moduleType: String? = null
        var tamperInputList: TamperInputListCap? = null
        var currentProtectEnable: OptionBooleanListResp? = null
        var voltProtectEnable: OptionBooleanListResp? = null
        var ledIndicationEnabled: OptionBooleanListResp? = null
        var ledIndicationBrightness: OptionListResp? = null

        @SerializedName("isSupportSignalTest")
        private var supportSignalTest: Boolean? = null

        @SerializedName("isSupportFindMe")
        private var supportFindMe: Boolean? = null

        fun isSupportSignalTest(): Boolean = supportSignalTest == true

        fun isSupportFindMe(): Boolean = supportFindMe == true
    }

    @Keep
    class TamperInputListCap {
        var tamperInput: TamperInputCap? = null
    }

    /**
     * The tamper input's modes (normalOpen, normalClose, ...).
     */
    @Keep
    class TamperInputCap {
        var mode: OptionListResp? = null
    }

    /**
     * A list of whole numbers to choose from.
     */
    @Keep
    class IntOptions {
        var opt: List<Int>? = null
    }
}

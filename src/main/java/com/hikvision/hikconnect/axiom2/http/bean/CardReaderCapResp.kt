package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The card reader capability (ISAPI/SecurityCP/Configuration/cardReader/capabilities, JSON): the
 * name length, operation modes, subsystem numbers and how many may be linked, the heartbeat
 * intervals, the packet-loss range, which switches the reader has, and whether it supports the
 * signal test and find-me.
 */
@Keep
class CardReaderCapResp : IsapiData {
    @SerializedName("CardReaderCap")
    var cardReaderCap: CardReaderCap? = null

    @Keep
    class CardReaderCap {
        var name: RangeResp? = null
        var operationMode: OptionListResp? = null
        var subSystemNo: RangeResp? = null
        var subSystem: RangeResp? = null
        var buzzerEnabled: OptionBooleanListResp? = null
        var heartBeatInterval: OptionNumberListResp? = null
        var exCommPacketLoss: RangeResp? = null
        var faultIndicatorEnabled: OptionBooleanListResp? = null
        var isSupportSignalTest: Boolean? = null
        var isSupportFindMe: Boolean? = null
    }
}

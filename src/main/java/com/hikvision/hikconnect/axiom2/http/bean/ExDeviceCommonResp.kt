package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The common settings of the panel's peripherals (read and write): how often they report
 * (heartBeatInterval, s) and after how many lost packets one counts as offline. A write carries
 * only the field being changed.
 */
@Keep
class ExDeviceCommonResp {
    @SerializedName("ExDevice")
    var exDevice: ExDevice? = null

    @Keep
    class ExDevice {
        var heartBeatInterval: Int? = null
        var exCommPacketLoss: Int? = null
    }
}

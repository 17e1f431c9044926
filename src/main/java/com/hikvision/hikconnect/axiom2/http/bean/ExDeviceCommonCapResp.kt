package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The ranges of the peripherals' common settings (see ExDeviceCommonResp); an absent range means
 * the setting is not offered.
 */
@Keep
class ExDeviceCommonCapResp : IsapiData {
    @SerializedName("ExDeviceCap")
    var exDeviceCap: ExDeviceCap? = null

    @Keep
    class ExDeviceCap {
        var heartBeatInterval: RangeResp? = null
        var exCommPacketLoss: RangeResp? = null
    }
}

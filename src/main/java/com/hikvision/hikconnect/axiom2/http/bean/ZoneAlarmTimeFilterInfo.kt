package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The zone alarm time filter setting: the interval between two alarm events of one zone, as read
 * from and saved to the device.
 */
@Keep
class ZoneAlarmTimeFilterInfo : BaseResponseStatusResp() {
    @SerializedName("TimeCfgCap")
    var timeCfgCap: TimeCfgCap? = null

    @Keep
    class TimeCfgCap {
        var zoneAlarmEventTimeIntervalFilterCfg: Int? = null
    }
}

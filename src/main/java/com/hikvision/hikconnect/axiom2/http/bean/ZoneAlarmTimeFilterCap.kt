package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the zone alarm time filter: the intervals the device accepts between two
 * alarm events of one zone.
 */
@Keep
class ZoneAlarmTimeFilterCap : BaseResponseStatusResp(), IsapiData {
    @SerializedName("TimeCfgCap")
    var timeCfgCap: TimeCfgCap? = null

    @Keep
    class TimeCfgCap {
        var zoneAlarmEventTimeIntervalFilterCfg: OptionNumberListResp? = null
    }
}

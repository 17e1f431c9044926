package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * What a temperature and humidity detector zone supports: its zone types, heartbeat intervals,
 * offline packet loss range, temperature alarm kinds, range alarm, and per work mode the
 * temperature threshold range and the bounds of the alarm range; also the test actions and the
 * double-knock and cross-zone support.
 */
@Keep
class TemperatureHumidityDetectorCap {
    var supportZoneType: OptionListResp? = null
    var heartBeatInterval: OptionNumberListResp? = null
    var exCommPacketLoss: RangeResp? = null
    var temperatureAlarm: OptionListResp? = null
    var rangeAlarm: OptionBooleanListResp? = null
    var modeList: List<ModeCap>? = null
    var isSupportSignalTest: Boolean? = null
    var isSupportZoneTest: Boolean? = null
    var isSupportFindMe: Boolean? = null
    var isSupportDoubleKnock: Boolean? = null
    var isNotSupportCrossZoneCfg: Boolean? = null

    @Keep
    class ModeCap {
        var mode: String? = null
        var temperatureThreshold: RangeResp? = null
        var rangeParam: RangeParamCap? = null
    }

    /**
     * The allowed values of the alarm range's lower (minValue) and upper (maxValue) bound.
     */
    @Keep
    class RangeParamCap {
        var minValue: RangeResp? = null
        var maxValue: RangeResp? = null
    }
}

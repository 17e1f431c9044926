package com.hikvision.hikconnect.axiom2.http.bean

/**
 * Settings and readings of a temperature/humidity detector zone: the temperature alarm (off,
 * above or below a threshold, or a range), the mode whose capability ranges apply, and the
 * common detector options.
 */
data class TemperatureHumidityDetectorItem(
    var mode: String? = null, // 工作模式
    var temperatureAlarm: String? = null, // 温度报警：off、above、below
    var temperatureThreshold: Int? = null, // 温度阈值，℃
    var rangeAlarm: Boolean? = null, // 区间报警
    var rangeParam: List<TemperatureRangeParamItem>? = null, // 报警区间
    var humidity: Int? = null, // 湿度，%
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
)

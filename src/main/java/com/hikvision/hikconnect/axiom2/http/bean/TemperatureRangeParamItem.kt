package com.hikvision.hikconnect.axiom2.http.bean

/**
 * One temperature alarm range of a temperature/humidity detector, in ℃.
 */
data class TemperatureRangeParamItem(
    var minValue: Int? = null,
    var maxValue: Int? = null
)

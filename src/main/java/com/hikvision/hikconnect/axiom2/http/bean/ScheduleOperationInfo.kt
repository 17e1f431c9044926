package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One scheduled window, its bounds as ISO 8601 date-times; a bound the app could not format stays
 * null.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class ScheduleOperationInfo {
    var beginTime: String? = null
    var endTime: String? = null
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A temporary local operator's validity: enabled, the scheduled windows (the app sends one), the
 * device's status of the validity period and the time left in it.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class TemporaryLocalOperator {
    var enabled: Boolean? = null
    var scheduledOperationList: List<ScheduleOperationInfo>? = null
    var validPeriodStatus: String? = null
    var remainingValidTime: Int? = null
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One entry of an arm-status list (JSON `{"ArmStatus": {...}}`). The settings sort by exit delay
 * (SortComparator kind 4) reads ArmStatus.exitDelayTime; a missing value is null and sorts first.
 */
@Keep
class ArmStatusListItem {
    var ArmStatus: ArmStatusInfo = ArmStatusInfo()

    @Keep
    class ArmStatusInfo {
        /** The exit delay in seconds. */
        var exitDelayTime: Int? = null
    }
}

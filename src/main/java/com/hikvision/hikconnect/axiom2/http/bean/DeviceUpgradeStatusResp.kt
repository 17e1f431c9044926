package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the upgrade status search: for each matching peripheral its upgrade status (a
 * DeviceUpgradeStatusEnum status) and, after a failure, the reason.
 */
@Keep
class DeviceUpgradeStatusResp : BaseResponseStatusResp() {
    var matchResults: List<UpgradeStatus>? = null

    @Keep
    class UpgradeStatus {
        var status: String? = null
        var failedReason: String? = null
    }
}

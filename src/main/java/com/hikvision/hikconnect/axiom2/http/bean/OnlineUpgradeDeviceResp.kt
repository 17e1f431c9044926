package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * One page of the search for peripherals that can be upgraded online (JSON): per device its type,
 * number, model and name, upgrade status (and failure reason), current and latest version, and
 * signal.
 */
@Keep
class OnlineUpgradeDeviceResp : BaseResponseStatusResp() {
    var matchResults: List<OnlineDeviceUpgradeInfo>? = null

    @Keep
    class OnlineDeviceUpgradeInfo {
        var moduleType: String? = null
        var moduleID: Long? = null
        var moduleModel: String? = null
        var moduleName: String? = null
        var detectorType: String? = null
        var status: String? = null
        var failedReason: String? = null
        var curVersion: String? = null
        var latestVersion: String? = null
        var realSignal: Long? = null
        var signalType: String? = null
        /** Whether the device's camera is connected; the upgrade list takes it as the row's upgradeEnabled. */
        var cameraConnected: Boolean? = null
    }
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * The body of getDeviceUpgradeStatus: a paged search (search id, first position, page size) for
 * the upgrade state of the listed peripherals, each given by module type and id.
 */
@Keep
class UpgradeStatusReq {
    var searchID: String? = null
    var searchResultPosition: Int? = null
    var maxResults: Int? = null
    var devInfoCond: MutableList<ExDeviceInfo>? = null

    @Keep
    class ExDeviceInfo(
        var moduleType: String? = null,
        var moduleID: Int? = null,
    )
}

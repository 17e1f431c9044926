package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp

/**
 * toResp here is the hpp package's conversion, imported explicitly.
 */
internal suspend fun performQueryLowPowerExcuCount(deviceSerial: String) =
    HcApiService.platformService.queryLowPowerExcuCount(deviceSerial).toResp()

/*
 * Fetches batch upgrade tips for extension devices under a host through the HPP service.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto

internal suspend fun getDeviceUpgradeTips(
    hostId: String,
    extDevSerials: List<String>
): List<BatchTipDto> {
    val service = HppApiService.hppService
    val context = HppApiService.getOtapContext(hostId)
    // A null service response ends in a NullPointerException.
    return service.batchTips(context, extDevSerials)!!
}

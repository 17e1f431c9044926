/*
 * Deletes a low-power property task through HcApiService, or through HcTeamApiService for the
 * scope variant.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import kotlinx.coroutines.CoroutineScope

internal suspend fun performDeleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto) {
    HcApiService.platformService.deleteLowPowerPropertyTask(value)
}

suspend fun CoroutineScope.performDeleteLowPowerPropertyTask(
    value: DeleteLowPoserTaskReqDto
) {
    // Only the serial from value reaches the team service, as its context; a null serial becomes
    // an empty string.
    HcTeamApiService.platformService.deleteLowPowerPropertyTask(
        HcTeamApiService.getOtapContext(value.deviceSerial ?: ""),
    )
}

package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope

import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto

suspend fun CoroutineScope.performDeleteLowPowerPropertyTask(
    value: DeleteLowPoserTaskReqDto
) {
    // Only deviceSerial is used; a null serial is sent as an empty string instead of failing.
    HcTeamApiService.platformService.deleteLowPowerPropertyTask(
        HcTeamApiService.getOtapContext(value.deviceSerial ?: ""),
    )
}

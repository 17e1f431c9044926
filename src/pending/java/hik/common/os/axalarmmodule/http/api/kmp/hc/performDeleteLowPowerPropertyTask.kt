package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto

/**
 * The call's result is discarded, so callers see failure only if it throws.
 */
internal suspend fun performDeleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto) {
    HcApiService.platformService.deleteLowPowerPropertyTask(value)
}

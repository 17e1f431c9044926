package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.coroutines.CoroutineScope

import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto

/**
 * The context comes from devId; extDevSerials is passed through unchanged as the batch.
 */
suspend fun CoroutineScope.getDeviceUpgradeTips(
    devId: String,
    extDevSerials: List<String>,
): List<BatchTipDto> = HcTeamApiService.platformService.batchTips(
    HcTeamApiService.getOtapContext(devId),
    extDevSerials
)

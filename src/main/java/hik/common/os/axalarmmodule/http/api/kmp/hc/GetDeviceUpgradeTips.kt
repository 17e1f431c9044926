/*
 * Fetches device upgrade tips in two ways: by a comma-separated serial string plus language, or as
 * a batch for extension serials under one device's OTAP context.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import kotlinx.coroutines.CoroutineScope

/**
 * 获取设备升级提示信息 kmp版
 *
 * @param devSerials 设备序列号字符串，多个设备以逗号分隔
 * @param language 语言代码
 */
suspend fun getDeviceUpgradeTips(
    devSerials: String,
    language: String
): DeviceUpgradeTipsResp {
    // For example, "A, ,B" becomes ["A", "B"] after trimming and dropping blanks; a null response
    // throws NullPointerException.
    return HcApiService.platformService.deviceUpgradeTips(devSerials.split(",").map { it.trim() }.filter { it.isNotEmpty() }, language)!!.toResp()
}

/**
 * A null batch response throws NullPointerException rather than returning.
 */
suspend fun CoroutineScope.getDeviceUpgradeTips(
    devId: String,
    extDevSerials: List<String>,
): List<BatchTipDto> = HcTeamApiService.platformService.batchTips(
    HcTeamApiService.getOtapContext(devId),
    extDevSerials
)!!

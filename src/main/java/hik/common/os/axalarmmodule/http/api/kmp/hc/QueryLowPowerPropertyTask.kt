/*
 * Submits a low-power property query, using the child-device endpoint for shared devices, and
 * converts each returned item with toResp.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import hik.common.os.alarm.hc.usecase.dto.personal.MultiPropShadowReqDto
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp

/**
 * 提交低功耗属性获取任务：共享设备走子设备接口，其余走普通接口。
 */
internal suspend fun queryLowPowerPropertyTask(
    deviceSerial: String,
    taskReq: MultiPropShadowReqDto,
): List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem> {
    val resp = if (HcApiService.isSharedDevice(deviceSerial)) {
        HcApiService.platformService.queryLowPowerChildPropertyTask(deviceSerial, taskReq)
    } else {
        HcApiService.platformService.queryLowPowerPropertyTask(taskReq)
    }
    // A null response throws NullPointerException; a null dataList gives an empty list.
    return resp!!.dataList.orEmpty().map { it.toResp() }
}

/*
 * Patches shadow property reads with command data from low-power devices. toLowPowerReqs mirrors
 * each shadow request as a low-power request. mergeLowPowerIntoShadow then writes a matching
 * item's command over the shadow value, matching on serial, resource category, domain, property
 * and local index.
 */
package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.PropRespModel
import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Reads the requested properties [Param.req] of the device [Param.deviceId] from its shadow.
 */
interface GetMultiPropFromShadowUseCase : Interactor<GetMultiPropFromShadowUseCase.Param, MultiPropRespModel> {
    data class Param(
        val deviceId: String,
        val req: List<MultiDevicePropReqDto>,
    )
}

/**
 * 将低功耗设备的 command 数据合并到影子属性数据中（原地替换匹配项）
 */
fun mergeLowPowerIntoShadow(
    shadowResp: MultiPropRespModel,
    lowPowerItems: List<LowPowerMultiPropShadowRespDto>
): MultiPropRespModel {
    if (lowPowerItems.isEmpty()) return shadowResp
    // A null result becomes an empty map, so the returned model has no entries. Otherwise the
    // shadow's own lists are changed in place and shared with the returned model.
    val result = shadowResp.result ?: LinkedHashMap()
    for ((_, modelList) in result) {
        // 用匹配的低功耗数据替换其中的 command 值
        modelList.forEachIndexed { index, model ->
            val modelInfo = lowPowerItems.firstOrNull {
                it.modelInfo?.run {
                    it.deviceSerial == model.deviceSerial &&
                            resourceCategory == model.resourceType &&
                            domainIdentifier == model.domain &&
                            propIdentifier == model.function &&
                            localIndex?.toIntOrNull() == model.localIndex
                } ?: false
            }
            // Only the first matching item is checked. If its startTime is null or 0, or its
            // command is null, the shadow value stays, even when a later item would qualify.
            modelInfo?.takeIf {
                (it.startTime ?: 0L) > 0L && it.command != null
            }?.let {
                modelList[index] = model.copy(value = it.command)
            }
        }
    }
    return MultiPropRespModel(result = result)
}

fun List<MultiDevicePropReqDto>.toLowPowerReqs(): List<LowPowerMultiDevicePropReqDto> = map {
    LowPowerMultiDevicePropReqDto(
        deviceSerial = it.deviceSerial,
        domainIdentifier = it.domainId,
        localIndex = it.localIndex.toString(),
        propIdentifier = it.propId,
        resourceCategory = it.resourceCategory
    )
}

/*
 * Picks panic-button linkage parameters out of a multi-property response and groups them by device
 * serial. Only items with the matching domain and function, and a value that parses to a JSON
 * object, are kept. Each one becomes a PropShadowItem with its local index as a string and its
 * last field set to 0L.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.json.JsonObject

import hik.common.os.alarm.usecase.dto.saas.PropShadowItem
import hik.common.os.alarm.util.otapJson
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

/**
 * 本地属性响应转换为紧急按钮联动参数影子映射。
 *
 * @receiver OTAP 本地属性响应模型
 * @return 以设备序列号为键的联动参数影子映射
 */
internal fun MultiPropRespModel.toPanicButtonShadowBySerial(): Map<String, List<PropShadowItem>> {
    // linkedMapOf keeps serials in the order they are first seen.
    val shadowMap = linkedMapOf<String, MutableList<PropShadowItem>>()
    result.orEmpty().values.flatten().forEach { item ->
        if (item.domain != "PanicButtonDetectionMgr" || item.function != "PanicButtonLinkageParam") return@forEach
        val raw = item.value?.trim().orEmpty()
        if (raw.isEmpty()) return@forEach
        // Parse errors and non-object JSON are swallowed and the item is skipped. For example, a
        // value of "[1]" parses as an array, the cast yields null, and the item is dropped.
        val objectValue = runCatching { otapJson.parseToJsonElement(raw) as? JsonObject }.getOrNull() ?: return@forEach
        shadowMap.getOrPut(item.deviceSerial) { mutableListOf() }.add(
            PropShadowItem(
                item.resourceType,
                item.function,
                item.localIndex.toString(),
                item.deviceSerial,
                item.domain,
                objectValue,
                0L
            )
        )
    }
    // A serial with no valid items never appears as a key. When nothing matches, the map is empty.
    return shadowMap
}

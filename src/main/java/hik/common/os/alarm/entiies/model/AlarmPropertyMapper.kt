/*
 * Builds alarm properties for one device serial from a multi-property response, skipping entries
 * from other devices or with null values.
 */
package hik.common.os.alarm.entiies.model

import hik.common.os.otapclient.kmp.entity.MultiPropRespModel
import hik.common.os.otapclient.kmp.entity.PropRespModel

fun MultiPropRespModel.toAlarmProperties(deviceSerial: String): List<AlarmProperty> {
    val properties = linkedMapOf<AlarmPropertyKey, AlarmProperty>()
    result.orEmpty().values.flatten().forEach { response: PropRespModel ->
        if (response.deviceSerial != deviceSerial) return@forEach
        val value = response.value ?: return@forEach
        val property = AlarmProperty(
            domainId = response.domain,
            propId = response.function,
            value = value,
        )
        // A later response with the same key replaces the earlier value but keeps its first
        // position in the insertion-ordered map.
        properties[property.key] = property
    }
    return properties.values.toList()
}

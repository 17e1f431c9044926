/*
 * Holds a serializable description of a device type and the wired and wireless external devices it
 * can take, each listing models and ModelRelation mappings. Every field has a default, so a
 * decoded entry missing a key gets null or an empty list.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * @description 告警模块数据模型-添加外设
 */
@Serializable
data class AlarmAvailableExDevice(
    val deviceType: String? = null,
    val displayModel: Boolean? = null,
    val wiredInfo: List<WiredInfo> = listOf(),
    val wirelessInfo: List<WirelessInfo> = listOf()
) {

    /**
     * Same shape as WirelessInfo plus mountMethod.
     */
    @Serializable
    data class WiredInfo(
        val belongDeviceType: String? = null,
        val mountMethod: String? = null,
        val displaySerialNumber: Boolean? = null,
        val model: List<String> = listOf(),
        val modelRelation: List<ModelRelation> = listOf()
    )


    /**
     * Lacks mountMethod, unlike WiredInfo.
     */
    @Serializable
    data class WirelessInfo(
        val belongDeviceType: String? = null,
        val displaySerialNumber: Boolean? = null,
        val model: List<String> = listOf(),
        val modelRelation: List<ModelRelation> = listOf()
    )

    /**
     * 具有关联关系的设备型号
     */
    @Serializable
    data class ModelRelation(
        val deviceModel: String? = null,
        val customModel: List<String> = listOf()
    )
}

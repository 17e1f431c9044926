package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * OTAP可扩展设备列表响应数据传输对象
 *
 * @param deviceType 设备类型编码（可选）
 * @param displayModel 是否显示具体设备型号（可选）
 * @param wiredInfo 有线设备挂载关系与支持的设备类型（可选）
 * @param wirelessInfo 无线设备支持信息（可选）
 */
@Serializable
data class AvailableExDeviceRespDto(
    val deviceType: String? = null,
    val displayModel: Boolean? = null,
    val wiredInfo: List<WiredInfoDto>? = null,
    val wirelessInfo: List<WirelessInfoDto>? = null
) {
    /**
     * 有线设备信息
     *
     * 描述有线设备的挂载关系及支持设备型号
     *
     * @param belongDeviceType 所属上级设备类型（可选）
     * @param mountMethod 挂载方式（可选）
     * @param displaySerialNumber 是否显示设备编号（可选）
     * @param model 支持的设备型号列表（可选）
     * @param modelRelation 型号关联关系列表（可选）
     */
    @Serializable
    data class WiredInfoDto(
        val belongDeviceType: String? = null,
        val mountMethod: String? = null,
        val displaySerialNumber: Boolean? = null,
        val model: List<String>? = null,
        val modelRelation: List<ModelRelationDto>? = null
    )

    /**
     * 型号关联关系
     *
     * 描述设备型号及其自定义型号
     *
     * @param deviceModel 设备型号（可选）
     * @param customModel 自定义型号列表（可选）
     */
    @Serializable
    data class ModelRelationDto(
        val deviceModel: String? = null,
        val customModel: List<String>? = null
    )

    /**
     * 无线设备信息
     *
     * 描述支持无线接入的设备信息
     *
     * @param belongDeviceType 所属上级设备类型（可选）
     * @param displaySerialNumber 是否显示设备编号（可选）
     * @param model 支持的具体设备型号列表（可选）
     * @param modelRelation 型号关联关系列表（可选）
     */
    @Serializable
    data class WirelessInfoDto(
        val belongDeviceType: String? = null,
        val displaySerialNumber: Boolean? = null,
        val model: List<String>? = null,
        val modelRelation: List<ModelRelationDto>? = null
    )
}

/*
 * Holds a device's decoded capability response: a version, a flat list of all supported
 * parameters, and per-zone-type lists; every field defaults to null, so absent keys still
 * deserialize.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 获取设备提供查询和设置的服务能力
 */
@Serializable
data class CommonSupportInfoRespDto(
    val version: String? = null,

    /**
     * 所有支持的参数集合
     */
    val allSupportParam: List<String>? = null,

    /**
     * 按防区类型划分的参数支持信息
     */
    val supportInfo: List<SupportInfoDto>? = null,
) {
    /**
     * Pairs one zone type with its parameters; either may be null independently.
     */
    @Serializable
    data class SupportInfoDto(
        /**
         * zoneAddress类型
         */
        val zoneType: String? = null,

        /**
         * 参数支持列表
         */
        val supportParam: List<String>? = null,
    )
}

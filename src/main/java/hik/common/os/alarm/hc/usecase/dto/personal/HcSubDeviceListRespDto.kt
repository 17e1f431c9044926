/*
 * Models a sub-device list response for decoding with kotlinx.serialization: a list of
 * parent-device entries, each holding child device records that nest a defence-plan object and a
 * status-extension object. Every property is nullable and defaults to null, so a missing key
 * decodes as null.
 */
package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

// HC 子设备管理列表响应
// 3-tier: superDevice -> deviceInfos -> subDevice
@Serializable
public data class HcSubDeviceListRespDto(
    val subDeviceVoList: List<SuperDeviceItemDto>? = null,
) {
    /**
     * Groups child records under one parent serial; a missing deviceInfos stays null rather than
     * empty.
     */
    @Serializable
    public data class SuperDeviceItemDto(
        val superDeviceSerial: String? = null,
        val deviceInfos: List<SubDeviceItemDto>? = null,
    )

    /**
     * One child device. status, isRelated and isGroupDisable stay raw integers, and tags keeps
     * string pairs as sent.
     */
    @Serializable
    public data class SubDeviceItemDto(
        val name: String? = null,
        val deviceSerial: String? = null,
        val fullSerial: String? = null,
        val deviceType: String? = null,
        val model: String? = null,
        val modelType: String? = null,
        val customType: String? = null,
        val deviceCoverUrl: String? = null,
        val devicePicPrefix: String? = null,
        val version: String? = null,
        val supportExtShort: String? = null,
        val status: Int? = null,
        val userDeviceCreateTime: String? = null,
        val casIp: String? = null,
        val casPort: Int? = null,
        val channelNumber: Int? = null,
        val forceUpgrade: Boolean? = null,
        val category: String? = null,
        val isRelated: Int? = null,
        val ezDeviceCapability: String? = null,
        val userId: String? = null,
        val deviceCategory: String? = null,
        val offlineTime: String? = null,
        val isGroupDisable: Int? = null,
        val detectorDefencePlanVo: DetectorDefencePlanVoDto? = null,
        val statusExtInfo: StatusExtInfoDto? = null,
        val instructionBook: String? = null,
        val tags: Map<String, String>? = null,
    )

    /**
     * enable is kept as an Int and plan as an uninterpreted string.
     */
    @Serializable
    public data class DetectorDefencePlanVoDto(
        val enable: Int? = null,
        val plan: String? = null,
    )

    /**
     * Its deviceSerial is decoded separately from the enclosing record's, and nothing checks that
     * they match.
     */
    @Serializable
    public data class StatusExtInfoDto(
        val offlineNotify: Int? = null,
        val deviceSerial: String? = null,
        val upgradeAvailable: Int? = null,
    )
}

/*
 * Serializable request body for passing sub-device requests through: one child protocol type plus
 * a list of child device entries, each carrying identity, credentials, network addressing,
 * function descriptions and extension details. Every property is nullable and defaults to null, so
 * callers can fill any subset and decoding tolerates missing keys.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 透传子设备请求
 */
@Serializable
data class SubDeviceReqDto(
    val childProtocolType: String? = null,
    val childDeviceReqs: List<SubDeviceItemDto>? = null,
) {
    /**
     * One child device entry; only hikProtocolType uses a renamed JSON key ("HIKProtocolType"),
     * all other keys match the property names.
     */
    @Serializable
    data class SubDeviceItemDto(
        val childDevID: String? = null,
        val model: String? = null,
        val serialNumber: String? = null,
        val addedID: Int? = null,
        val addedDeviceType: String? = null,
        val parentDevID: String? = null,
        val username: String? = null,
        val password: String? = null,
        val addressingFormatType: String? = null,
        val ipv4Address: String? = null,
        val portNo: Int? = null,
        val hostname: String? = null,
        @SerialName("HIKProtocolType")
        val hikProtocolType: String? = null,
        val deviceDescription: List<DeviceDescriptionDto>? = null,
        val extensionInfo: ExtensionInfoDto? = null,
    )

    /**
     * Nothing checks that parentDevID and addedID here agree with the same-named fields on the
     * enclosing item.
     */
    @Serializable
    data class DeviceDescriptionDto(
        val parentDevID: String? = null,
        val addedID: Int? = null,
        val addedFunction: String? = null,
    )

    /**
     * getStream is a nullable Boolean, so an absent value stays distinct from false.
     */
    @Serializable
    data class ExtensionInfoDto(
        val devicesAssets: String? = null,
        val streamProtocolType: String? = null,
        val deviceClass: String? = null,
        val getStream: Boolean? = null,
    )
}

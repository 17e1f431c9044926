/*
 * Models one zone's basic settings as a kotlinx.serialization type, with nested types for timeout,
 * key, delay and linked-channel settings. Every property is nullable and defaults to null, so a
 * payload that omits any field still decodes.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZoneBasicInfoDto(
    val childDevID: String? = null,
    val zoneName: String? = null,
    val model: String? = null,
    val serialNumber: String? = null,
    val deviceNo: Int? = null,
    val version: String? = null,
    val detectorType: String? = null,
    val zoneType: String? = null,
    val alwaysActive: Boolean? = null,
    @SerialName("24hClass") val is24hClass: Boolean? = null,
    val timeoutParam: TimeoutParamDto? = null,
    val keyParam: KeyParamDto? = null,
    val delayParam: DelayParamDto? = null,
    val accessAttrib: String? = null,
    val signalType: String? = null,
    val linkageAllSubSystems: Boolean? = null,
    val linkageSubSystems: List<Int>? = null,
    val supportLinkageSubSystems: List<Int>? = null,
    @SerialName("RS485DIPAddr") val rs485DIPAddr: Int? = null,
    val deactivationMode: String? = null,
    val oneTimeDeactivationMode: String? = null,
    val accessModuleType: String? = null,
    val accessModuleVersion: String? = null,
    val zoneLinkageVideoID: Int? = null,
    val relatedID: Int? = null,
    val electronicFenceId: Int? = null,
    @SerialName("RelatedChanList") val relatedChanList: List<RelatedChanListDto>? = null,
    val paramStatus: String? = null,
    val isAssociated: Boolean? = null
) {
    /**
     * Its timeoutType is a free string that is never checked against a fixed set.
     */
    @Serializable
    data class TimeoutParamDto(
        val timeoutType: String? = null
    )

    @Serializable
    data class KeyParamDto(
        val newKeyZoneTriggerType: String? = null,
        val zoneStatusCfg: String? = null
    )

    /**
     * A missing delay decodes as null, not zero, so callers can tell "not sent" apart from 0.
     */
    @Serializable
    data class DelayParamDto(
        val entryDelay: Int? = null,
        val exitDelay: Int? = null,
        val finalDoorExitEnabled: Boolean? = null,
        val timeRestartEnabled: Boolean? = null
    )

    /**
     * One entry of RelatedChanList, pairing a channel number with its armType string.
     */
    @Serializable
    data class RelatedChanListDto(
        val chanNo: Int? = null,
        val armType: String? = null
    )
}

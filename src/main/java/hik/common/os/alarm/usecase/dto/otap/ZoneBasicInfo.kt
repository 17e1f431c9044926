/*
 * Models a zone's basic settings for kotlinx.serialization and fills the shared fields of
 * ShadowBasicInfo through overrides. Every property is nullable and defaults to null, so a key
 * missing from the input decodes to null instead of failing. Nested beans group the timeout, key,
 * delay and related-channel settings.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZoneBasicInfo(

    @SerialName("zoneName") override val name: String? = null,
    override val model: String? = null,
    override val serialNumber: String? = null,
    override val deviceNo: Int? = null,
    override val version: String? = null,
    override val accessAttrib: String? = null,
    override val accessModuleType: String? = null,
    override val accessModuleVersion: String? = null,
    override val signalType: String? = null,
    override val linkageAllSubSystems: Boolean? = null,
    override val linkageSubSystems: List<Int>? = null,
    override val supportLinkageSubSystems: List<Int>? = null,
    override val deactivationMode: String? = null,
    override val oneTimeDeactivationMode: String? = null,
    override val isAssociated: Boolean? = null,
    val childDevID: String? = null,
    val detectorType: String? = null,
    val zoneType: String? = null,
    @Deprecated("") val alwaysActive: Boolean? = null,
    @SerialName("24hClass") val is24hClass: Boolean? = null,
    val timeoutParam: TimeoutParamBean? = null,
    val keyParam: KeyParamBean? = null,
    val delayParam: DelayParamBean? = null,
    @SerialName("RS485DIPAddr") val rs485DIPAddr: Int? = null,
    @SerialName("zoneLinkageVideoID") val zoneLinkageVideoId: Int? = null,
    val relatedID: Int? = null,
    val electronicFenceId: Int? = null,
    @SerialName("RelatedChanList") val relatedChanList: List<RelatedChanListBean>? = null,
    val paramStatus: String? = null

) : ShadowBasicInfo {

    /**
     * Holds only the timeout type string.
     */
    @Serializable
    data class TimeoutParamBean(
        val timeoutType: String? = null
    )

    /**
     * Groups the key-zone trigger type and status config strings.
     */
    @Serializable
    data class KeyParamBean(
        val newKeyZoneTriggerType: String? = null,
        val zoneStatusCfg: String? = null
    )

    /**
     * Groups entry and exit delays with two boolean flags; all are optional.
     */
    @Serializable
    data class DelayParamBean(
        val entryDelay: Int? = null,
        val exitDelay: Int? = null,
        val finalDoorExitEnabled: Boolean? = null,
        val timeRestartEnabled: Boolean? = null
    )

    /**
     * One element of the "RelatedChanList" array; its properties are var, so they can be changed
     * after decoding.
     */
    @Serializable
    data class RelatedChanListBean(
        var relator: String? = null,
        var cameraSeq: String? = null,
        var relatedChan: Int? = null
    )

}

/*
 * Carries the serializable basic data of an output module: the ShadowBasicInfo fields plus access
 * number, module type, work mode and optional shutter settings. Shutter settings nest as
 * ShutterItemDTO entries, each holding ShutterChannelDTO entries.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 开关量输出模块基本信息
 */
@Serializable
data class OutputModuleBasicInfo(
    override val name: String?,
    override val model: String?,
    override val serialNumber: String?,
    override val deviceNo: Int?,
    override val version: String?,
    override val accessAttrib: String?,
    override val accessModuleType: String?,
    override val accessModuleVersion: String?,
    override val signalType: String?,
    override val linkageAllSubSystems: Boolean?,
    override val linkageSubSystems: List<Int>?,
    override val supportLinkageSubSystems: List<Int>?,
    override val deactivationMode: String?,
    override val oneTimeDeactivationMode: String?,
    override val isAssociated: Boolean?,
    val accessNum: Int?,
    val outputModuleType: String?,
    val workMode: String?,
    val shutterInfo: List<ShutterItemDTO>?,
) : ShadowBasicInfo {
    /**
     * Pairs a maximum linkage time with its channel list. Both default to null, so missing keys
     * decode as null.
     */
    @Serializable
    data class ShutterItemDTO(
        val maxLinkageTime: Int? = null,
        val channelInfo: List<ShutterChannelDTO>? = null,
    )

    /**
     * Pairs a relay ID with an action string. Both default to null when their keys are absent.
     */
    @Serializable
    data class ShutterChannelDTO(
        val relayID: Int? = null,
        val action: String? = null,
    )
}

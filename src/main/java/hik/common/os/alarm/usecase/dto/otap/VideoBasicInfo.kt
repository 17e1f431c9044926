/*
 * Holds a video device's basic and linkage settings as a serializable data class that fills
 * ShadowBasicInfo, with every field nullable so a decoded payload may carry null for any of them.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Because no property has a default value, kotlinx.serialization treats each key as required when
 * decoding, even when it holds null.
 */
@Serializable
data class VideoBasicInfo(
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

    override val isAssociated: Boolean?
): ShadowBasicInfo

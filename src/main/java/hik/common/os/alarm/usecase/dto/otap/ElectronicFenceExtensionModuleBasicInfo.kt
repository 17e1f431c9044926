/*
 * Holds the serializable basic details of an electronic fence extension module, implementing
 * ShadowBasicInfo through its overridden properties and adding one flag of its own, viaRepeater.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with the default Json settings each key must be present in the
 * input, even though its value may be null.
 */
@Serializable
data class ElectronicFenceExtensionModuleBasicInfo(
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
    val viaRepeater: Boolean?
) : ShadowBasicInfo

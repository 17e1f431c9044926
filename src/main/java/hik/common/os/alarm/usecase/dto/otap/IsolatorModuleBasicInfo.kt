/*
 * Holds an isolator module's basic information as a value that kotlinx.serialization can encode
 * and decode, filling every ShadowBasicInfo property and adding two deactivation strings of its
 * own.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings each key must appear in the
 * input, although any of the values may be null.
 */
@Serializable
internal data class IsolatorModuleBasicInfo(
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
    val permanentDeactive: String?,
    val temporaryDeactive: String?,
) : ShadowBasicInfo

/*
 * Holds a relay's identifying, version, access-module and subsystem-linkage details as a
 * serializable value that fills in the ShadowBasicInfo properties, plus two relay-only fields.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, but only relayID and scenarioType default to null, so kotlinx
 * serialization can decode input lacking those two keys.
 */
@Serializable
data class RelayBasicInfo(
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
    val relayID: Int? = null,
    val scenarioType: List<String>? = null,
) : ShadowBasicInfo

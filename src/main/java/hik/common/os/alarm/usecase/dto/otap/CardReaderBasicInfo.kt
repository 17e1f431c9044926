/*
 * Holds a card reader's basic properties as a data class that kotlinx.serialization can encode and
 * decode, filling the ShadowBasicInfo members and adding two fields of its own.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so callers must handle null for each one.
 */
@Serializable
data class CardReaderBasicInfo(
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
    val childDevID: String?,
    val viaRepeater: Boolean?,
) : ShadowBasicInfo

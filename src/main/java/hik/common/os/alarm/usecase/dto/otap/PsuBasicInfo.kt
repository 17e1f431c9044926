/*
 * Holds a device's basic-info record as a kotlinx-serialization data class, taking every
 * ShadowBasicInfo property from the constructor and adding three fields of its own.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first fifteen parameters have no defaults, so default Json decoding needs their keys even
 * when a value is null. The last three default to null and may be absent. ledEnabled is read from
 * the key LEDEnabled.
 */
@Serializable
data class PsuBasicInfo(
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
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    val permanentDeactive: String? = null,
    val temporaryDeactive: String? = null,
) : ShadowBasicInfo

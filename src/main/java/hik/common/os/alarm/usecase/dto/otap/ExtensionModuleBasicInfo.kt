/*
 * Describes one extension module as a serializable record holding the fields ShadowBasicInfo
 * requires plus module-specific ones, with port settings in nested serializable classes.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only rs485DIPAddr has a default, so every other argument must be given when building this in
 * code; its serialized key is RS485DIPAddr rather than the property name.
 */
@Serializable
data class ExtensionModuleBasicInfo(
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

    @SerialName("RS485DIPAddr")
    val rs485DIPAddr: Int? = null,
    val extensionModuleType: String?,
    val portParam: PortParamDTO?,
) : ShadowBasicInfo {
    /**
     * Serializes as one nested object under the portParam key.
     */
    @Serializable
    data class PortParamDTO(
        val configurablePorts: List<Int>?,
        val portAttributeList: List<PortAttributeListDTO>?,
    ) {
        @Serializable
        data class PortAttributeListDTO(
            val portID: Int?,
            val portType: String?,
        )
    }
}

package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EXT information
 *
 */
@Serializable
data class ExtDeviceBasicInfoDto(
    val name: String? = null,
    val model: String? = null,
    val serialNumber: String? = null,
    val deviceNo: Int? = null,
    val version: String? = null,
    val keypadType: String? = null,
    val sirenType: String? = null,
    val linkageAllSubSystems: Boolean? = null,
    val linkageSubSystems: List<Int>? = null,
    val supportLinkageSubSystems: List<Int>? = null,
    @SerialName("RS485DIPAddr")
    val rs485DIPAddr: Int? = null,
    val userIDList: List<Int>? = null,
    val deactivationMode: String? = null,
    val oneTimeDeactivationMode: String? = null,
    val accessAttrib: String? = null,
    val accessModuleType: String? = null,
    val accessModuleVersion: String? = null,
    val connectType: String? = null,
    val signalType: String? = null,
    val isSptAddCard: Boolean? = null,
    val isSptAddRemote: Boolean? = null,
    val sirenID: Int? = null,
    @SerialName("username")
    val userName: String? = null,
    val isAssociated: Boolean? = null,
)

/*
 * Describes a siren's basic settings as a serializable data class; its overridden properties
 * satisfy ShadowBasicInfo, and the remaining properties are specific to sirens.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload without a given key still decodes and leaves that
 * property null. The JSON keys RS485DIPAddr and username map onto rs485DIPAddr and userName, and
 * every other key must match its property name exactly.
 */
@Serializable
data class SirenBasicInfo(
    override val name: String? = null,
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
    val keypadType: String? = null,
    val sirenType: String? = null,
    @SerialName("RS485DIPAddr")
    val rs485DIPAddr: Int? = null,
    val userIDList: List<Int>? = null,
    val connectType: String? = null,
    val isSptAddCard: Boolean? = null,
    val isSptAddRemote: Boolean? = null,
    val sirenID: Int? = null,
    @SerialName("username")
    val userName: String? = null
) : ShadowBasicInfo

/*
 * Holds a keypad's identity, version, linkage and disarm settings as an immutable
 * kotlinx.serialization model, supplying the ShadowBasicInfo properties through overrides and
 * adding keypad-specific fields after them.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so a decoded payload lacking any key yields null
 * for it instead of failing; rs485DIPAddr and userName are read and written under the keys
 * RS485DIPAddr and username rather than their property names.
 */
@Serializable
data class KeypadBasicInfo(
    override val name: String? = null,//键盘名
    override val model: String? = null,//型号
    override val serialNumber: String? = null,//序列号
    override val deviceNo: Int? = null,//编号
    override val version: String? = null,//程序版本号
    override val accessAttrib: String? = null,//接入模式
    override val accessModuleType: String? = null,//模块接入模式
    override val accessModuleVersion: String? = null,//模块程序版本号
    override val signalType: String? = null,//信号类型
    override val linkageAllSubSystems: Boolean? = null,//全系统联动
    override val linkageSubSystems: List<Int>? = null,//联动子系统
    override val supportLinkageSubSystems: List<Int>? = null,//支持联动子系统
    override val deactivationMode: String? = null,//撤防模式
    override val oneTimeDeactivationMode: String? = null,//一次性撤防模式
    override val isAssociated: Boolean? = null,//是否关联过
    val keypadType: String? = null,//键盘类型
    val sirenType: String? = null,
    @SerialName("RS485DIPAddr")
    val rs485DIPAddr: Int? = null,
    val userIDList: List<Int>? = null,
    val connectType: String? = null,
    val isSptAddCard: Boolean? = null,
    val isSptAddRemote: Boolean? = null,
    val sirenID: Int? = null,
    @SerialName("username")
    val userName:String? = null
) : ShadowBasicInfo

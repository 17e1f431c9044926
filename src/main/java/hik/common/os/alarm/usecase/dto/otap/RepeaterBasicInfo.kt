/*
 * Holds one repeater's basic details as an immutable value that kotlinx can serialize; each field
 * overrides a ShadowBasicInfo property and is nullable, so any of them can be null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * No parameter has a default, so every constructor call must pass all fifteen values, even when
 * they are null.
 */
@Serializable
data class RepeaterBasicInfo(
    override val name: String?, // 名称
    override val model: String?, // 型号
    override val serialNumber: String?, // 序列号
    override val deviceNo: Int?, // 序号
    override val version: String?, // 版本
    override val accessAttrib: String?,
    override val accessModuleType: String?,
    override val accessModuleVersion: String?,
    override val signalType: String?,
    override val linkageAllSubSystems: Boolean?, // 是否联动全部子系统
    override val linkageSubSystems: List<Int>?, // 联动子系统列表
    override val supportLinkageSubSystems: List<Int>?,
    override val deactivationMode: String?,
    override val oneTimeDeactivationMode: String?,
    override val isAssociated: Boolean?
) : ShadowBasicInfo

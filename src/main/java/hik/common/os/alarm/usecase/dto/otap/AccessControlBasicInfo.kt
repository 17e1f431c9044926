package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 门禁-基础
 */
@Serializable
data class AccessControlBasicInfo(
    override val name: String?,
    override val model: String?,
    override val serialNumber: String?,
    override val deviceNo: Int?,
    override val version: String?,
    /** 门禁主板属性*/
    override val accessAttrib: String?,
    /** 接入模块类型*/
    override val accessModuleType: String?,
    /**接入模块版本号*/
    override val accessModuleVersion: String?,
    /**报警检测方式（报警设备）*/
    override val signalType: String?,
    /**是否联动全部子系统（报警设备）*/
    override val linkageAllSubSystems: Boolean?,
    /**联动子系统（报警设备）*/
    override val linkageSubSystems: List<Int>?,
    /**支持联动的子系统列表（报警设备）*/
    override val supportLinkageSubSystems: List<Int>?,
    /**设防/撤防方式（门禁/分控/防区）(报警设备、门禁、分控设备)*/
    override val deactivationMode: String?,
    /**瞬时防区报警失效方式（分控/防区）*/
    override val oneTimeDeactivationMode: String?,
    /**报警设备是否被联动（视频设备，门禁设备，分控设备都有）*/
    override val isAssociated: Boolean?
) : ShadowBasicInfo

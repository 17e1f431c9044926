package hik.common.os.alarm.hc.usecase.dto.personal

import kotlinx.serialization.Serializable

/**
 * @description :升级结果列表返回字段
 */
@Serializable
data class UpgradeProcessOptionalsDto(
    val lastUpdateCode:String?=null,
    val module:String?=null,
    val updateTime:String?=null,
    val updateProcessExtend:String?=null,
    val lastUpgradeTime:String?=null
)

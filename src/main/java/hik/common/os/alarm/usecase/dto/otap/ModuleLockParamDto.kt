package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * ModuleLockParam
 * @param moduleType 模块类型
 * @param lockTime 锁定时间
 */
@Serializable
data class ModuleLockParamDto(
    val moduleType: String? = null,
    val maxTryTimes: Int? = null,
    val lockInstruction: String? = null,
    val lockTime: Int? = null
) {

}

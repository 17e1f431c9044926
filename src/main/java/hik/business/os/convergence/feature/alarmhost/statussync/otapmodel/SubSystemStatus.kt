package hik.business.os.convergence.feature.alarmhost.statussync.otapmodel

import androidx.annotation.Keep
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * description 子系统状态
 ********************************/
@NoArg
@Keep
internal data class SubSystemStatus(
    /** 报警状态 */
    val alarmStatus: String?,
    /** 使能 */
    val enabled: Boolean?,
    /** 子系统布防状态 */
    val subSystemArmStatus: String?,
    /** 子系统ID */
    val subSystemID: Int
)

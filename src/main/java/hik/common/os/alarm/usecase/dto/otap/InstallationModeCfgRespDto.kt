package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * 安装模式配置
 * @param [installationTime]                    安装时间
 * @param [installationExtendTime]              安装延长时间
 * @param [maintenanceEnabled]                  运维使能：true-使能，false-不使能
 * @param [eventEnabled]                        事件使能：true-使能，false-不使能
 * @param [armOrDisarmEnabled]                  布撤防使能：true-使能，false-不使能
 */
@Serializable
data class InstallationModeCfgRespDto constructor(
    val installationTime: Int? = null,
    val installationExtendTime: Int? = null,
    val maintenanceEnabled: Boolean? = null,
    val eventEnabled: Boolean? = null,
    val armOrDisarmEnabled: Boolean? = null,
)

package hik.business.os.convergence.feature.alarmhost.projectmaintain.model

/**
 * 自动升级功能
 */
data class UpgradeVerifyParam(
    val UpgradeVerify: UpgradeVerifyInfo
)

package hik.business.os.convergence.feature.device.detail.model

/**
 * @description：检查升级返回的数据实体
 */

data class InspectUpgradeModel(
    val deviceSerial: String?, //序列号,
    val isNeedUpdate: Boolean?, //是否需要升级
    val latestVersion: String?,//最新版本号,
    val currentVision: String?//当前版本号
)

package hik.business.os.convergence.feature.site.model

/**
 * 申请设备权限参数
 */
data class ApplyDevicePermissionParam(
    val describe: String?,// 申请理由
    val devices: List<DevicePermissionParam> = emptyList()
)

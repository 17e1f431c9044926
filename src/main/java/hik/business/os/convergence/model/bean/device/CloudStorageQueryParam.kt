package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory

/**
 * Description : 云存储查询参数
 */
data class CloudStorageQueryParam(
    val deviceSerial: String,
    val deviceName: String,
    // 设备类型
    val deviceType: SiteDeviceCategory,
    val canConfig: Boolean,
    val offline: Boolean
)

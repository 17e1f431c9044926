package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory

/**
 * 云存储通道信息
 * @param deviceType 设备类型
 * @param deviceSerial 设备序列号
 * @param deviceName 设备名称
 * @param maxChannel 最大通道数
 * @param enableChannel 已启用通道数
 */
data class CloudStorageChannelInfo(
    val deviceType: SiteDeviceCategory,
    val deviceSerial: String,
    val deviceName: String,
    val maxChannel: Int,
    var enableChannel: Int
)

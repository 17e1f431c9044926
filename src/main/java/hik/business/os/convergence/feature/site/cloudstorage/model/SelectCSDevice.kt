package hik.business.os.convergence.feature.site.cloudstorage.model

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory

/**
 * 开通云存储中的可开通设备
 */
data class SelectCSDevice(

    /**
     * 设备序列号
     */
    val deviceSerial: String,

    /**
     * 设备名称
     */
    val deviceName: String,

    /**
     * 设备类型
     */
    val deviceType: SiteDeviceCategory,

    /**
     * 最大通道数
     */
    val maxChannel: Int,

    /**
     * 可开通通道数
     */
    val enableChannel: Int,

    /**
     * 设备是否离线
     */
    val deviceOffline: Boolean,

    /**
     * 用户权限 是否无权限
     */
    val noPermission: Boolean,

    /**
     * 是否可选
     */
    val canSelect: Boolean,

    /**
     * 是否已选
     */
    var select: Boolean,
)

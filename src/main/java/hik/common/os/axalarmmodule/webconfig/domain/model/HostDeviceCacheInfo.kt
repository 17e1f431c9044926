package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep

@Keep
data class HostDeviceCacheInfo(
    /**子系统类型*/
    val subDeviceType: String?,
    /**设备大类*/
    val deviceType: String?,
    /**面板序列号*/
    val serialNumber: String?,
    /**子系统设备名称*/
    val deviceName: String?,
    /**面板型号*/
    val model: String?,
    /**设备描述*/
    val deviceDescription: String?,
    // 红点 已读未读状态
    val redDot: String?
)

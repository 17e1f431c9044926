package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * 方案概要：萤石设备能力
 */
@Serializable
data class OblatixDeviceCapacity(
    val upgradePromptRules:Int,
    val supportOfflineOperate:Int,
    val supportHikSubDeviceUpgrade:Int,
    val supportRemoteLogUpload:Int,
    val supportWifiDeviceAdd:Int
)

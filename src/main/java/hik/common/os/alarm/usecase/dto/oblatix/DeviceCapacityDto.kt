/*
 * Decodes device capability flags from snake_case JSON keys into Int fields, each read through
 * JsonStringToIntSerializer; a key missing from the input leaves its field at 0.
 */
package hik.common.os.alarm.usecase.dto.oblatix

import hik.common.os.alarm.usecase.dto.serializer.JsonStringToIntSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the wire key, so renaming a Kotlin property leaves the JSON it matches
 * unchanged.
 */
@Serializable
data class DeviceCapacityDto(
    @SerialName("upgrade_prompt_rules")
    @Serializable(with = JsonStringToIntSerializer::class)
    val upgradePromptRules: Int = 0,
    @SerialName("support_offline_operate")
    @Serializable(with = JsonStringToIntSerializer::class)
    val supportOfflineOperate: Int = 0,
    @SerialName("support_hik_subdevice_upgrade")
    @Serializable(with = JsonStringToIntSerializer::class)
    val supportHikSubDeviceUpgrade: Int = 0,
    @SerialName("support_remoteLogUpload")
    @Serializable(with = JsonStringToIntSerializer::class)
    val supportRemoteLogUpload: Int = 0,
    @SerialName("support_wifi_deviceadd")
    @Serializable(with = JsonStringToIntSerializer::class)
    val supportWifiDeviceAdd: Int = 0,
)

package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization accepts input missing any field and fills
 * in these values.
 */
@Serializable
data class AlarmSubsystem(
    val id: String = "",
    val index: Int? = null,
    val name: String = "",
    val armStatus: AlarmSubsystemArmState? = null,
    val rawArmStatus: String? = null,
    val alarm: Boolean = false,
    val rawAlarmStatus: String? = null,
    val enabled: Boolean = true,
    val exitDelayTime: Int? = null,
    val linkedZoneIds: List<Int> = emptyList(),
    val linkedSubDevices: List<LinkedSubDevice> = emptyList(),
    val deviceCount: Int = 0,
    val lateWarningEnable: Boolean? = null,
    val lateWarning: String? = null
)

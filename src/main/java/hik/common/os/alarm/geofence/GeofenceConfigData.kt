package hik.common.os.alarm.geofence

import kotlinx.serialization.Serializable

/**
 * 地理围栏配置数据
 */
@Serializable
data class GeofenceConfigData(
    val enabled: Boolean = false,
    val radius: Int = 150,
    val longitude: String = "",
    val latitude: String = "",
    val leaveArmEnabled: Boolean = true,
    val returnDisarmEnabled: Boolean = true,
    val firstTipShown: Boolean = false,
    val preciseTipDismissed: Boolean = false,
    val deviceName: String = ""
)

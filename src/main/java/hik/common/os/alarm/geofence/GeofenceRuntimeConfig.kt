package hik.common.os.alarm.geofence

/**
 * 电子围栏运行配置快照。
 *
 * 中心点经纬度 + [radius] 表达范围, 以及离开布防 / 返回撤防两个开关.
 *
 */
data class GeofenceRuntimeConfig(
    val leaveArmEnabled: Boolean,
    val returnDisarmEnabled: Boolean,
    val radius: Int,
    val longitude: String,
    val latitude: String,
    val deviceName: String,
)

package hik.common.os.alarm.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Every route must override deviceId.
 */
sealed interface Route {
    val deviceId: String

    @Serializable
    data class GeofenceSetting(override val deviceId: String, val deviceName: String) : Route

    @Serializable
    data class GeofenceRadius(override val deviceId: String) : Route

    @Serializable
    data class SubDeviceList(override val deviceId: String) : Route

    @Serializable
    data class ApplyPinCode(override val deviceId: String) : Route

    /**
     * An omitted showDeviceName defaults to false, both in calls and when decoding.
     */
    @Serializable
    data class OfflineNotify(
        override val deviceId: String,
        val showDeviceName: Boolean = false,
    ) : Route
}

/*
 * Defines typed, serializable navigation destinations that each carry a device id, plus
 * NavGraphBuilder helpers that register one composable screen per destination. Each helper
 * rebuilds the route object from the back stack entry's arguments and passes its fields to the
 * supplied page lambda, with the navigator in two of the helpers.
 */
package hik.common.os.alarm.ui.navigation

import kotlinx.serialization.Serializable
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

/**
 * Each destination exposes deviceId so the generic helpers can read it without knowing the
 * concrete type.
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

    @Serializable
    data class OfflineNotify(
        override val deviceId: String,
        val showDeviceName: Boolean = false,
    ) : Route
}

/**
 * T is reified because composable<T> and toRoute<T> need the concrete class at runtime.
 */
inline fun <reified T : Route> NavGraphBuilder.deviceRoute(
    noinline devicePage: @Composable (deviceId: String) -> Unit,
) {
    composable<T> { entry ->
        val route = entry.toRoute<T>()
        devicePage(route.deviceId)
    }
}

fun NavGraphBuilder.geofenceSettingRoute(
    navigator: AlarmNavigator,
    devicePage: @Composable (navigator: AlarmNavigator, deviceId: String, title: String) -> Unit,
) {
    composable<Route.GeofenceSetting> { entry ->
        val route = entry.toRoute<Route.GeofenceSetting>()
        // The route's deviceName becomes the page title.
        devicePage(navigator, route.deviceId, route.deviceName)
    }
}

inline fun <reified T : Route> NavGraphBuilder.deviceRoute(
    navigator: AlarmNavigator,
    noinline devicePage: @Composable (navigator: AlarmNavigator, deviceId: String) -> Unit,
) {
    composable<T> { entry ->
        val route = entry.toRoute<T>()
        devicePage(navigator, route.deviceId)
    }
}

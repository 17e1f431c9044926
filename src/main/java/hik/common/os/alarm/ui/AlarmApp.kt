/*
 * Builds the module's navigation graph. AlarmApp wraps a nav controller in an AlarmNavigator that
 * every page receives. It maps the launch path to a typed start Route through startDestination. It
 * then registers one destination per Route, plus any destinations the Koin-injected PlatformUI
 * adds through buildGraph. Each page decodes its arguments from its back stack entry with toRoute.
 */
package hik.common.os.alarm.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPage
import hik.common.os.alarm.geofence.ui.GeofenceSettingPage
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.navigation.Route
import hik.common.os.alarm.ui.navigation.geofenceSettingRoute
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPage
import hik.common.os.alarm.ui.platform.PlatformUI
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPage
import org.koin.compose.koinInject

/**
 * Alarm 模块的 Compose 入口，按 initialPath 选择起始页面并建立导航图。
 */
@Composable
fun AlarmApp(
    deviceId: String,
    deviceName: String,
    initialPath: String,
    showDeviceName: Boolean = false
) {
    val navController = rememberNavController()
    // Keyed on navController, so recomposition keeps the same navigator unless the controller
    // itself changes.
    val navigator = remember(navController) { AlarmNavigator(navController) }
    val platformUi = koinInject<PlatformUI>()
    // Evaluated on each composition, so an unsupported path throws IllegalStateException here
    // before NavHost is built.
    val startDest = startDestination(initialPath, deviceId, deviceName, showDeviceName)

    // Remembered on navigator and platformUi, so NavHost receives the same builder instance across
    // recompositions unless those change.
    val graphBuilder: NavGraphBuilder.() -> Unit = remember(navigator, platformUi) {
        {
            composable<Route.SubDeviceList> { entry ->
                val route: Route.SubDeviceList = entry.toRoute()
                SubDeviceListPage(navigator, route.deviceId)
            }

            // The geofence setting destination is registered through a helper that is given the
            // page as a function reference, not through an inline composable block.
            geofenceSettingRoute(navigator, ::GeofenceSettingPage)
            composable<Route.GeofenceRadius> { entry ->
                val route: Route.GeofenceRadius = entry.toRoute()
                GeofenceRadiusPage(navigator, route.deviceId)
            }
            composable<Route.OfflineNotify> { entry ->
                val route: Route.OfflineNotify = entry.toRoute()
                OfflineNotifyPage(navigator, route.deviceId, route.showDeviceName)
            }
            // Called last inside platformUi's scope, so platform-specific destinations share the
            // same navigator as the module's own pages.
            with(platformUi) { buildGraph(navigator) }
        }
    }
    NavHost(
        navController = navController,
        startDestination = startDest,
        builder = graphBuilder
    )
}

/**
 * Chooses the start route from the path. For example, "/geofence" with deviceId "d1" and
 * deviceName "" gives GeofenceSetting("d1", ""). Only that route uses deviceName, only
 * OfflineNotify uses showDeviceName, and any other path throws through error.
 */
private fun startDestination(
    initialPath: String,
    deviceId: String,
    deviceName: String,
    showDeviceName: Boolean = false
): Route =
    when (initialPath) {
        "/subDeviceUpgrade" -> Route.SubDeviceList(deviceId)
        "/geofence" -> Route.GeofenceSetting(deviceId, deviceName)
        "/offlineNotify" -> Route.OfflineNotify(deviceId, showDeviceName)
        else -> error("Unsupported alarm path: $initialPath")
    }

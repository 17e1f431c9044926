/*
 * Adds the HPP navigation destination that opens the PIN code page for a device.
 */
package hik.common.os.alarm.hpp.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.navigation.Route
import hik.common.os.alarm.ui.platform.PlatformUI

class HppPlatformUI : PlatformUI {
    override fun NavGraphBuilder.buildGraph(navigator: AlarmNavigator) {
        // toRoute rebuilds the typed Route.ApplyPinCode from the back stack entry, so deviceId
        // comes from the navigation call that opened this route.
        composable<Route.ApplyPinCode> { backStackEntry ->
            val route = backStackEntry.toRoute<Route.ApplyPinCode>()
            ApplyPinCodePage(navigator, route.deviceId)
        }
    }
}

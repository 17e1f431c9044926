/*
 * Declares the hook that adds a platform's screens to a navigation graph.
 */
package hik.common.os.alarm.ui.platform

import androidx.navigation.NavGraphBuilder
import hik.common.os.alarm.ui.navigation.AlarmNavigator

interface PlatformUI {

    fun NavGraphBuilder.buildGraph(navigator: AlarmNavigator)
}

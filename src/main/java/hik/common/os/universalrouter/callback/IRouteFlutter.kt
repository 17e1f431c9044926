/*
 * Maps a route path to the Flutter activity class that shows it, or to null.
 */
package hik.common.os.universalrouter.callback

import hik.common.os.universalrouter.AbsRouteFlutterActivity

interface IRouteFlutter {
    fun classForRoute(path: String): Class<out AbsRouteFlutterActivity>?
}

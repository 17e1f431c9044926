/*
 * Holds the route and optional parameters that FlutterContract passes to the launcher.
 */
package hik.common.os.axalarmmodule.utils.launch

data class FlutterStarter(val route: String, val param: Map<String, Any>? = null)

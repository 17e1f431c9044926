package hik.common.os.universalrouter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import hik.common.os.universalrouter.callback.IH5Delegate
import hik.common.os.universalrouter.callback.IRouteFlutter
import hik.common.os.universalrouter.callback.IRouteInterceptor
import hik.common.os.universalrouter.callback.RouteCallback
import hik.common.os.universalrouter.internal.RouteDispatcher
import java.io.InputStream

/**
 * 通用路由：按路由表把页面路径分发到原生、H5 或 Flutter 页面。
 *
 * A path is "page" or "universalRouter://page", optionally followed by "?params"; the params
 * reach a native page as the UNIVERSAL_EXTRA_PARAMS_STR extra (read with getParams), and a page
 * answers its caller through pop, whose result the caller reads with getResult.
 */
object UniversalRouter {

    private const val EXTRA_PARAMS = "UNIVERSAL_EXTRA_PARAMS_STR"

    private const val EXTRA_RESULT = "UNIVERSAL_EXTRA_RESULT_STR"

    private const val SCHEME = "universalRouter"

    private val routeDispatcher = RouteDispatcher(HashMap())

    private val interceptors = mutableListOf<IRouteInterceptor>()

    /**
     * Picks the Flutter activity of a route; set by init.
     */
    var flutterRoute: IRouteFlutter? = null
        private set

    /**
     * Loads the route table (JSON) in the background; routes pushed before it is loaded wait
     * for it.
     */
    fun init(routeFile: InputStream, h5Delegate: IH5Delegate, flutterRoute: IRouteFlutter) {
        this.flutterRoute = flutterRoute
        routeDispatcher.init(routeFile, h5Delegate)
    }

    fun addInterceptor(interceptor: IRouteInterceptor) {
        synchronized(interceptors) {
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor)
            }
        }
    }

    /**
     * Asks the interceptors in the order they were added; true as soon as one handles the page
     * itself, in which case the route goes no further.
     */
    fun processInterceptors(page: String, params: String?): Boolean {
        val list = synchronized(interceptors) { interceptors.toList() }
        for (interceptor in list) {
            if (interceptor.route(page, params)) {
                return true
            }
        }
        return false
    }

    /**
     * Opens the page of path from sender (an Activity or a Fragment); with a request code the
     * page's result comes back to sender's onActivityResult.
     */
    fun push(sender: Any, path: String, requestCode: Int? = null, callback: RouteCallback? = null) {
        routeDispatcher.dealPage(sender, path, requestCode, callback)
    }

    /**
     * Closes activity, handing result back to the page that pushed it.
     */
    fun pop(activity: Activity, result: String?) {
        val data = Intent()
        data.putExtra(EXTRA_RESULT, result)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * The params string the page was pushed with, null when it had none.
     */
    fun getParams(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_PARAMS)
    }

    /**
     * The result a popped page handed back, null when it gave none.
     */
    fun getResult(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_RESULT)
    }

    fun getRouteMap(): Map<String, Map<String, String>> {
        return routeDispatcher.getRouteMap()
    }

    /**
     * A link in the router's own scheme, written in any letter case ("universalrouter://a/b?x=1"),
     * gives its page path ("a/b") and its params ("x=1", null when none); any other link gives
     * null.
     */
    fun decodeUniversalLink(uri: Uri): Pair<String, String?>? {
        val scheme = uri.scheme ?: return null
        if (!scheme.equals(SCHEME, ignoreCase = true)) {
            return null
        }
        val page = ((uri.encodedAuthority ?: "") + (uri.encodedPath ?: "")).trim('/')
        if (page.isEmpty()) {
            return null
        }
        return Pair(page, uri.encodedQuery)
    }
}

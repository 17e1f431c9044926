package ezpm.routing

import hik.common.os.webview.router.CommonWebRouter
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo

/**
 * The page-routing callback that a web activity hands to its web router (ActivityRouteHandler):
 * the router passes every route it does not open itself to route / routePresent, and its dismiss
 * to finishStacked.
 */
abstract class ThemeAccessor {
    abstract fun route(info: RouterInfo, router: CommonWebRouter)

    abstract fun routePresent(present: Present, router: CommonWebRouter)

    abstract fun finishStacked()
}

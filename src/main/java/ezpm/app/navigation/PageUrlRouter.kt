/*
 * Turns a page URI into a page name and parameters and sends it to the matching route, each of
 * which navigates from the given activity.
 */
package ezpm.app.navigation

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.callback5.FunctionDispatcher
import app.common.AppPresenter
import ezpm.util.AppContext
import ezpm.devicesetup.DeviceTaskHandler
import action.dispatch.MapActionLambda
import app.analytics.EventDatabase
import ezpm.extdev.ActionDispatcher
import ezpm.extdev.SupportCaseRoute
import app.log.Logger2
import ezpm.datetime.DeviceFlatMapper
import app.misc2.AppCallbacks
import ezpm.phase.Phase
import ezpm.points.PointsRoute
import app.callback6.ResultHandler2
import ezpm.navigation3.FlutterPageRoute
import ezpm.navigation3.SellOutHomeRoute
import ezpm.navigation3.ServiceRoute
import ezpm.navigation3.UniversalPageRoute
import app.bias.CallbackRouter
import app.wifi.ui.ActivityErrorHandler

object PageUrlRouter {

    /**
     * handlePage does not consult this set and also handles names outside it, such as
     * "support-case" and "ac_start".
     */
    @JvmField
    val knownPageNames: Set<String> = setOf(
        "batch-arm", "batch-device-config", "site", "me", "remote-batch-config", "health",
        "health-exception", "health-report", "company", "co-branding", "service-market",
        "tutorial", "points", "add-device", "support-plan", "register-friend-invite",
        "transfer_device", "ep_sell_out_home"
    )

    /**
     * Uses AppContext's toUrlParam on the URI; a URI without a page name returns silently, and the
     * parameter map is cast without checking its value types.
     */
    @JvmStatic
    fun routePage(activity: FragmentActivity, uri: Uri, fromType: String) {
        val pageUrl = with(AppContext) { uri.toUrlParam(false) }
        Logger2.info("SPLASH", "dealWithPageUrlRoute page :$pageUrl")
        val pageName = pageUrl.pageName ?: return
        @Suppress("UNCHECKED_CAST")
        val params = pageUrl.params as Map<String, Any>

        handlePage(activity, pageName, params, fromType)
    }

    /**
     * Scheme must be http, https or hik-proconnect, and the path must contain "/app/launch"
     * anywhere (for example "/x/app/launch/y"); a null path counts as empty and gives false.
     */
    @JvmStatic
    fun isAppLaunchUri(uri: Uri): Boolean {
        val isCloudTapLaunch = uri.scheme == "https"
                || uri.scheme == "http"
                || uri.scheme == "hik-proconnect"
        return isCloudTapLaunch && (uri.path ?: "").contains("/app/launch")
    }

    /**
     * Only "transfer_device" uses fromType; the routes for invite, sell-out home, support plan,
     * support case, ac_start and router_start get the parameter map, and the rest ignore it.
     */
    private fun handlePage(
        activity: FragmentActivity, pageName: String,
        params: Map<String, Any>, fromType: String
    ) {
        // Matching is exact and case-sensitive. Unknown names fall through to UniversalPageRoute
        // with the page name and params, as do both detail names.
        when (pageName) {
            "transfer_device" -> DeviceFlatMapper(fromType, 4).navigate(activity)
            "site" -> Phase("site", 3).navigate(activity)
            "me" -> Phase("homeMine", 3).navigate(activity)
            "tutorial" -> ActivityErrorHandler(FunctionDispatcher(25)).navigate(activity)
            "add-device" -> ResultHandler2(16).navigate(activity)
            "remote-batch-config" -> ServiceRoute(4).navigate(activity)
            "company" -> ServiceRoute(1).navigate(activity)
            "firmware_version_search" -> AppPresenter(16).navigate(activity)
            "service-market" -> AppCallbacks(16).navigate(activity)
            "health" -> FlutterPageRoute("hm_index_page").navigate(activity)
            "health-report" -> FlutterPageRoute("regular_report_page").navigate(activity)
            "health-exception" -> ServiceRoute(2).navigate(activity)
            "batch-arm" -> ServiceRoute(0).navigate(activity)
            "batch-device-config" -> ServiceRoute(3).navigate(activity)
            "register-friend-invite" -> ActionDispatcher(params).navigate(activity)
            "ep_sell_out_home" -> SellOutHomeRoute(params).navigate(activity)
            "ep_explore_community" -> DeviceTaskHandler(16).navigate(activity)
            "co-branding" -> EventDatabase(16).navigate(activity)
            "points" -> PointsRoute(16).navigate(activity)
            "support-plan" -> CallbackRouter(params).navigate(activity)
            "support-case" -> SupportCaseRoute(params).navigate(activity)
            "ac_start" -> ActivityErrorHandler(MapActionLambda(params, 5)).navigate(activity)
            "router_start" -> ActivityErrorHandler(MapActionLambda(params, 6)).navigate(activity)
            // The two EP detail pages: their (pageName, params) route stands in no file under its own
            // name; UniversalPageRoute pushes the same page (RouteInterceptor applies the EP account check).
            "ep_product_detail",
            "ep_explore_detail" -> UniversalPageRoute(pageName, params).navigate(activity)
            else -> UniversalPageRoute(pageName, params).navigate(activity)
        }
    }

    /**
     * Same as routePage with an empty fromType.
     */
    @JvmStatic
    fun routePageDefault(activity: FragmentActivity, uri: Uri) {
        routePage(activity, uri, "")
    }
}

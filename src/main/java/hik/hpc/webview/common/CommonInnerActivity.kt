package hik.hpc.webview.common

import app.webview.WebRouterImpl
import ezpm.webview2.ActivityRouteHandler
import hik.common.webview.R

/**
 * An inner web page opened from another web page's route (ActionHelper.startCommonInnerActivity):
 * it loads the pushed address ("PUSH_URL") with the route's extras, resolves further routes
 * against "BASE_URL" (ActivityRouteHandler variant 2) and hands the page's results to
 * [pageCallback]. Written from its starters and ActivityRouteHandler, in the form of
 * HPCWebViewActivity.
 */
class CommonInnerActivity : BaseActivity() {

    companion object {
        /**
         * The result listener of the page, set by the starter just before it starts the page; a
         * later start replaces it.
         */
        @JvmStatic
        var pageCallback: ((Any?) -> Any)? = null
    }

    /** The address that the page's own routes are resolved against. */
    val baseUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("BASE_URL").orEmpty() }

    private val pushUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("PUSH_URL").orEmpty() }

    override fun getLayoutId(): Int = R.layout.hpc_webview_common_activity

    override fun createInstallConfig(): WebRouterImpl {
        return WebRouterImpl(this, pushUrl.value, intent?.getStringExtra("params"), ActivityRouteHandler(this, 2), pageCallback)
    }
}

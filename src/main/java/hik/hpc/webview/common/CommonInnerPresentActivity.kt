package hik.hpc.webview.common

import app.webview.WebRouterImpl
import ezpm.webview2.ActivityRouteHandler
import hik.common.webview.R

/**
 * An inner web page presented from the bottom (WebViewLauncher.launch): it loads the pushed
 * address ("PUSH_URL") with the launcher's extras, resolves further routes against "BASE_URL"
 * (ActivityRouteHandler variant 3) and hands the page's results to [presentCallback]. Written from
 * its starters and ActivityRouteHandler, in the form of HPCPresentWebViewActivity.
 */
class CommonInnerPresentActivity : BaseActivity() {

    companion object {
        /**
         * The result listener of the page, set by the launcher just before it starts the page; a
         * second launch replaces it.
         */
        @JvmStatic
        var presentCallback: ((Any?) -> Unit)? = null
    }

    /** The address that the page's own routes are resolved against. */
    val baseUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("BASE_URL").orEmpty() }

    private val pushUrl: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("PUSH_URL").orEmpty() }

    override fun getLayoutId(): Int = R.layout.hpc_presenter_webview_activity

    override fun createInstallConfig(): WebRouterImpl {
        return WebRouterImpl(this, pushUrl.value, intent?.getStringExtra("params"), ActivityRouteHandler(this, 3), presentCallback)
    }
}

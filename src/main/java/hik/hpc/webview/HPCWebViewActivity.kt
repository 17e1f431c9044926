/*
 * Hosts a full web page opened through the companion start methods, which put the URL and the
 * caller's extras into the intent. The page URL, "params" and the result key are read lazily from
 * the intent. createInstallConfig feeds the URL and params to WebRouterImpl. On finish, h5Result
 * goes to the shared finishCallback and is also returned as the activity result.
 */
package hik.hpc.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.core.AppUtils2
import app.jsbridge.MapJsBridge
import ezpm.webview5.ScriptDispatcher
import app.webview.WebRouterImpl
import ezpm.callbacks2.DispatchFunction
import ezpm.extras.intentExtra
import ezpm.webview2.ActivityRouteHandler

import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.model.H5Result

open class HPCWebViewActivity : BaseActivity() {

    companion object {
        /**
         * Static, so only the latest start's callback is kept. finish clears it after one call.
         */
        var finishCallback: ((H5Result?) -> Unit)? = null

        /**
         * Opens [url] with the [bundle]'s extras ("params", "result_extra_data_external", ...).
         * [callback] becomes the shared [finishCallback] (a later start replaces it) and hears the
         * page's result when one was set.
         */
        @JvmStatic
        fun start(context: Activity, bundle: Bundle?, url: String, callback: ((H5Result) -> Unit)?) {
            finishCallback = callback?.let { onResult -> { result: H5Result? -> result?.let(onResult) } }
            val intent = Intent(context, HPCWebViewActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            // "url" is put after the bundle's extras, so it replaces any "url" the bundle carried.
            context.startActivity(intent.putExtra("url", url))
        }

        /**
         * Opens [url] with the [bundle]'s extras and no result callback (an earlier one is
         * cleared); from a context that is no activity the page opens in a new task.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String, bundle: Bundle? = null) {
            finishCallback = null
            val intent = Intent(context, HPCWebViewActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // As above, the given url overrides a "url" in the bundle.
            context.startActivity(intent.putExtra("url", url))
        }
    }
    /**
     * What finish reports. If it stays null, the callback is not called and the result extra is
     * null.
     */
    internal var h5Result: H5Result? = null
    /**
     * NONE skips locking, so the value must be first read on one thread. It is computed once, from
     * the intent at that moment.
     */
    private val paramsLazy = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("params") }
    private val externalResultLazy = lazy(LazyThreadSafetyMode.NONE) { intent?.getStringExtra("result_extra_data_external") }
    private val urlLazy = intentExtra<String>(this, "url")

    var routeCallback: DispatchFunction? = DispatchFunction(this, 13)

    override fun finish() {
        // The callback is invoked before it is cleared, so it runs at most once per start.
        finishCallback?.invoke(h5Result)
        finishCallback = null
        routeCallback = null
        val intent = Intent().putExtra(
                externalResultLazy.value ?: "result_extra_data",
                h5Result?.result
        )
        // RESULT_OK is sent even when the page set no result.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun createJsInterface(): Any {
        return MapJsBridge(this, null)
    }

    override fun createInstallConfig(): WebRouterImpl {
        return WebRouterImpl(this, this.getPageUrl(), paramsLazy.value, ActivityRouteHandler(this, 1), routeCallback)
    }

    override fun getLayoutId(): Int = R.layout.hpc_webview_common_activity

    /**
     * Open so subclasses can supply another URL. Both createInstallConfig and onCreate read it
     * through this method.
     */
    open fun getPageUrl(): String = urlLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the page URL after super.onCreate, then the activity is initialised.
        ScriptDispatcher.registerActivity(this, this.getPageUrl())
        AppUtils2.initActivity(this)
    }
}

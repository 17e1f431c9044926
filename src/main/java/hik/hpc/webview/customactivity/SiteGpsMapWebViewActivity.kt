/*
 * Hosts a map web page whose URL comes from the "url" intent extra. It hands the shared
 * onLocationReadyCallback to both the router config and MapJsBridge. onCreate registers a
 * LocationPermissionObserver that reloads the WebView when permission or GPS becomes available
 * while the activity is in the background.
 */
package hik.hpc.webview.customactivity

import android.os.Bundle

import ezpm.extras.intentExtra
import ezpm.webview2.ActivityRouteHandler
import app.jsbridge.MapJsBridge
import app.webview.WebRouterImpl

import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity

class SiteGpsMapWebViewActivity : BaseActivity() {
    val url: Lazy<String> = intentExtra<String>("url")

    companion object {
        // Static, so it is shared by all instances and read when each one installs.
        var onLocationReadyCallback: ((Any?) -> Unit)? = null
    }

    override fun createInstallConfig(): WebRouterImpl {
        return WebRouterImpl(
            this,
            url.value,
            null,
            ActivityRouteHandler(
                this,
                5
            ),
            onLocationReadyCallback
        )
    }

    override fun createJsInterface(): Any {
        return MapJsBridge(this, onLocationReadyCallback)
    }

    override fun getLayoutId(): Int {
        return R.layout.hpc_webview_gps_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.lifecycle.addObserver(object :LocationPermissionObserver(this){
            override fun onLocationEnabled() {
                actualWebView.reload()
            }
        })
    }
}

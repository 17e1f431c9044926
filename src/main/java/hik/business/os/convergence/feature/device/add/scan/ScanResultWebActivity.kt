/*
 * Loads the page given by the "URL" intent extra into a WebView with caching off, JavaScript and
 * DOM storage on, and a WebJsBridge exposed to scripts as "app". Cookies for that URL are synced
 * before loading. Back first walks the WebView's history, and the WebView is destroyed before the
 * activity's own teardown.
 */
package hik.business.os.convergence.feature.device.add.scan

import android.os.Bundle
import android.webkit.WebSettings
import androidx.viewbinding.ViewBinding
import ezpm.extras.intentExtra
import ezpm.scan2.ImageLoadingWebViewClient
import ezpm.scan2.ScanResultWebLauncher
import ezpm.scan2.WebJsBridge
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.component.mvp.BindingActivity
import hik.business.os.convergence.databinding.ActivityScanResultWebBinding

class ScanResultWebActivity : BindingActivity<ActivityScanResultWebBinding>() {

    private val url: String by intentExtra(this, "URL")
    val data: String by intentExtra(this, "DATA")

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityScanResultWebBinding {
        return ActivityScanResultWebBinding.inflate(layoutInflater)
    }

    override fun ActivityScanResultWebBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        (binding as ActivityScanResultWebBinding).webView.run {
            settings.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true  // match screen
                useWideViewPort = false
                loadsImagesAutomatically = true  // show images
            }
            webViewClient = ImageLoadingWebViewClient()
            addJavascriptInterface(WebJsBridge(this@ScanResultWebActivity), "app")
            // Cookies are synced before loadUrl so the first request carries them.
            CommonUtils2.syncCookies(this@ScanResultWebActivity.url)
            loadUrl(this@ScanResultWebActivity.url)
        }
    }

    override fun onBackPressed() {
        // Only when the WebView has no history left does back close the activity.
        if (binding?.webView?.canGoBack() == true) {
            binding?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding?.webView?.destroy()
        super.onDestroy()
    }

    companion object {

        @JvmField
        val launcher = ScanResultWebLauncher

    }
}

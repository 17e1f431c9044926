/*
 * Shows a login page in a WebView with caching turned off. initView reads the required "url"
 * extra, appends the URL-encoded cache URL from CloudRetrofitClient, configures the WebView and
 * loads the page, routing page and chrome events to SiteWebViewClient and WebChromeHandler.
 * onDestroy clears, destroys and detaches the WebView before the base class tears down.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui

import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView
import app.ui.click.ClickHandler
import app.device.DeviceCallback
import app.log.Logger2
import app.login.SiteWebViewClient
import app.ui.WebChromeHandler
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.databinding.ActivitySyscomLoginWebBinding
import java.net.URLEncoder

class SyscomLoginWebActivity : BaseActivity(), DeviceCallback {
    companion object {
        /**
         * Companion values are read on each access, so later changes to cacheUrl are seen here.
         */
        val cacheUrl get() = CloudRetrofitClient.getInstance().cacheUrl
        /**
         * Encoding with UTF-8 escapes characters such as ':' and '/', so the cache URL can be
         * appended to another URL as a single value.
         */
        val fromFailedReasonUrl get() = URLEncoder.encode(cacheUrl, "UTF-8")
    }

    private var title: String = ""

    internal var authToken: String? = null

    private lateinit var loginUrl: String


    internal lateinit var binding: ActivitySyscomLoginWebBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_syscom_login_web
    }

    override fun initView() {
        binding = ActivitySyscomLoginWebBinding.bind(rootView)
        // The "url" extra is required; if it is missing, the !! throws a NullPointerException.
        val url = intent?.getStringExtra("url")!!
        loginUrl = url + fromFailedReasonUrl

        var titleBar = binding.titleBar
        findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener(
            ClickHandler(this, 11)
        )

        // Clearing the cache and history and also setting LOAD_NO_CACHE means each opening fetches
        // the login page fresh.
        binding.syscomLoginWebview.clearCache(true)
        binding.syscomLoginWebview.clearHistory()
        val setting: WebSettings = binding.syscomLoginWebview.getSettings()
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE)
        setting.javaScriptEnabled = true
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        setting.setLoadWithOverviewMode(true)
        setting.setUseWideViewPort(false)
        setting.loadsImagesAutomatically = true
        binding.syscomLoginWebview.setWebViewClient(SiteWebViewClient(this, 0))
        binding.syscomLoginWebview.setWebChromeClient(WebChromeHandler(this, 2))
        binding.syscomLoginWebview.loadUrl(loginUrl)
        Logger2.debug("SyscomLoginWebActivity", "loadUrl url = ${loginUrl}")

    }

    override fun onDestroy() {
        // binding is only set in initView, so this assumes initView has run; otherwise the
        // lateinit access throws.
        val webView = binding.syscomLoginWebview
        webView.clearCache(true)
        webView.clearHistory()
        webView.destroy()
        (binding.root as ViewGroup).removeView(webView)
        super.onDestroy()
    }


}

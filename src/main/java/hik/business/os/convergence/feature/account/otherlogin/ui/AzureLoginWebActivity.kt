/*
 * Runs a web-based sign-in page inside this activity. It reads the start address from the "url"
 * intent extra and sets up the WebView with caching off and JavaScript and DOM storage on. It then
 * hands page navigation to AzureLoginWebViewClient, which gets this activity, and progress to
 * WebChromeHandler. The companion's isLoginRedirectUrl decides whether a visited address counts as
 * the login callback. On destroy the WebView is cleared, destroyed and detached.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui

import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.ImageView

import app.device.DeviceCallback
import app.login.AzureLoginWebViewClient
import app.strings.logPair
import app.ui.WebChromeHandler

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.databinding.ActivityAzureLoginWebBinding

class AzureLoginWebActivity : BaseActivity(), DeviceCallback {
    lateinit var binding: ActivityAzureLoginWebBinding

    lateinit var loginUrl: String
    var adCode: String = ""
    var verified: String = ""
    var authToken: String = ""
    var account: String = ""
    var companyId: String = ""
    var isGoogle: Boolean = false

    override fun getLayoutId() = R.layout.activity_azure_login_web

    override fun initView() {
        binding = ActivityAzureLoginWebBinding.bind(rootView)

        // The "url" extra is required: if it is missing, the !! throws a NullPointerException
        // during initView.
        loginUrl = intent?.getStringExtra("url")!!
        isGoogle = intent?.getBooleanExtra("isGoogle", false) ?: false

        findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener {
            finish()
        }
        // Clearing the cache and history here, together with LOAD_NO_CACHE below, means nothing
        // stored from an earlier load is served for this page.
        binding.azureLoginWebview.clearCache(true)
        binding.azureLoginWebview.clearHistory()
        val settings = binding.azureLoginWebview.settings
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = false
        settings.loadsImagesAutomatically = true
        binding.azureLoginWebview.webViewClient = AzureLoginWebViewClient(this)
        binding.azureLoginWebview.webChromeClient = WebChromeHandler(this, 1)
        binding.azureLoginWebview.loadUrl(loginUrl)
        logPair("loadUrl url = ", loginUrl, "SyscomLoginWebActivity")
    }

    override fun onDestroy() {
        // The WebView is cleared, destroyed and removed from the root view before super.onDestroy
        // runs.
        binding.azureLoginWebview.apply {
            clearCache(true)
            clearHistory()
            destroy()
            (binding.root as ViewGroup).removeView(this)
        }
        super.onDestroy()
    }

    companion object {
        // 以云端地址开头且不是Azure跳转页的地址视为登录回调地址
        @JvmStatic
        fun isLoginRedirectUrl(activity: AzureLoginWebActivity, url: String): Boolean {
            // cacheUrl must be non-null or the !! throws. Take an address that starts with
            // cacheUrl and has no "ticketJump/azureAD": it returns true. The same prefix with that
            // segment returns false, and any other prefix returns false.
            return CloudRetrofitClient.getInstance().cacheUrl.run {
                url.startsWith(this!!) && !url.contains("ticketJump/azureAD")
            }
        }
    }
}

/*
 * Shows the OneHikId forgot-password page in a web view. initData reads the URL, the title and the
 * local-page flag from intent extras. A non-empty extra title replaces the page's own title, and
 * navigating to the OneHikId login page closes the activity instead of loading it.
 */
package hik.business.os.convergence.feature.account.onehikid

import android.net.Uri
import android.webkit.WebView

import app.log.Logger2

import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity

class OneHikIdForgotPasswordActivity : CommonWebViewActivity() {
    var url2 = ""
    var title2 = ""

    override fun getUrl(): String {
        if (!url2.startsWith("http://") && !url2.startsWith("https://")) {
            return "https://$url2"
        }
        return url2
    }

    override fun initData() {
        intent?.apply {
            url2 = getStringExtra("extra_url") ?: ""
            title2 = getStringExtra("extra_title") ?: ""
            isLocalPage = getBooleanExtra("IGNORE_PING_AVAILABLE", false)
        }
        hasLoadError = true
    }

    override fun onPageTitleReceived(view: WebView, title: String) {
        if (title2.isNotEmpty()) {
            titleTv.text = title2
        } else {
            super.onPageTitleReceived(view, title)
        }
    }

    override fun onPageStarted(view: WebView, url: String) {
        val preUrl = view.url.orEmpty()
        Logger2.info("OneHikIdForgotPwd", "forgotPassword override url=$url")
        Logger2.info("OneHikIdForgotPwd", "forgotPassword preUrl=$preUrl")

        // A match needs path "/login" and a service parameter equal to
        // OneHikIdActivity.getServiceUrl(). Any exception while parsing counts as no match.
        val shouldInterceptLogin = runCatching {
            val uri = Uri.parse(url)
            uri.path == "/login" && uri.getQueryParameter("service") == OneHikIdActivity.getServiceUrl()
        }.getOrDefault(false)

        if (shouldInterceptLogin) {
            Logger2.info("OneHikIdForgotPwd", "forgotPassword intercept back to flutter login")
            finish()
            return
        }

        view.loadUrl(url)
    }
}

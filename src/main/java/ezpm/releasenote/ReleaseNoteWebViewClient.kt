/*
 * WebView client for the release note dialog that turns on automatic image loading once a page
 * finishes and loads every followed link in the same held WebView.
 */
package ezpm.releasenote

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * @DESCRIPTION : 在线更新弹框客户端
 */
class ReleaseNoteWebViewClient(@JvmField val webView: WebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.let {
            if (!it.settings.loadsImagesAutomatically) {
                it.settings.loadsImagesAutomatically = true
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Loads into the held webView rather than the view argument; returning true stops the
        // WebView's own handling of the link.
        webView.loadUrl(url!!)
        return true
    }
}

/*
 * Shows release notes in a WebView with a progress bar and a close icon. initView finds the views
 * and shows the bar. Only when the page address is non-empty does it set up the WebView, attach
 * its clients and a JavaScript bridge, and load that address. Chrome-client progress moves the
 * bar, the close icon finishes the activity, and onDestroy releases the WebView.
 */
package hik.business.os.convergence.feature.home.dialog

import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import ezpm.releasenote.ReleaseNoteDownloadListener
import ezpm.releasenote.ReleaseNoteJsBridge
import ezpm.releasenote.ReleaseNoteWebViewClient
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity

class ReleaseNoteUpdateDialog : BaseActivity() {
    companion object {
        const val defaultMode = 0
    }

    private var webView: WebView? = null
    /**
     * Written from the chrome client callback during loading, so it is assigned before any load
     * starts.
     */
    internal lateinit var mProgressBar: ProgressBar
    private lateinit var mClose: ImageView
    override fun getLayoutId(): Int = R.layout.activity_release_note_update_web

    override fun initView() {
        webView = findViewById(R.id.release_note_web_view)
        mProgressBar = findViewById(R.id.release_note_web_progress)
        mClose = findViewById(R.id.Release_dialog_close)
        val linearLayout: RelativeLayout = findViewById(R.id.title_bar)

        val nativeAlarmParam = ""

        mProgressBar.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(nativeAlarmParam)) {
            webView?.let { webView ->
                val webSettings = webView.settings
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true
                webSettings.loadsImagesAutomatically = true
                // A 1 percent initial scale, together with wide viewport and overview mode, opens
                // the page zoomed out to fit its width.
                webView.setInitialScale(1)
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        mProgressBar.progress = newProgress
                        // Progress runs from 0 to 100, so 60 keeps the bar showing and 100 hides
                        // it.
                        if (newProgress >= 100) {
                            mProgressBar.visibility = View.GONE
                        }
                    }
                }

                webView.webViewClient = ReleaseNoteWebViewClient(webView)
                webView.setDownloadListener(ReleaseNoteDownloadListener(this))

                // One bridge instance goes under four names, so page script using any of them
                // reaches the same object.
                val jsInterface = ReleaseNoteJsBridge(this)
                webView.addJavascriptInterface(jsInterface, "app")
                webView.addJavascriptInterface(jsInterface, "interception")
                webView.addJavascriptInterface(jsInterface, "NativeBridge")
                webView.addJavascriptInterface(jsInterface, "statistics")
                webView.loadUrl(nativeAlarmParam)
            }
        }
        mClose.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        // Released before super.onDestroy as the activity closes.
        webView?.destroy()
        super.onDestroy()
    }


}

/*
 * Base screen for a web page, on one fixed layout. initView wires up the title bar, progress bar,
 * retry layout and WebView. It then lets the subclass adjust the WebView and loads the URL. A
 * local page loads at once, while any other URL first goes through an async ping, and that ping's
 * callback takes over. isError and showRetryLayout decide whether the WebView or the retry layout
 * is visible.
 */
package hik.business.os.convergence.component.mvp

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.WebClickListener
import app.ui.WebPageClient
import app.ui.WebChromeHandler
import app.web.UrlCheckCallback
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.common.os.webview.utils.UrlHelper

abstract class BaseWebActivity : BaseActivity() {

    lateinit var webView: WebView

    /**
     * 标题栏
     */
    lateinit var titleBar: RelativeLayout
    lateinit var titleTv: TextView

    /**
     * 进度条
     */
    lateinit var progressBar: ProgressBar

    /**
     * 网页加载异常布局
     */
    lateinit var retryLayout: ConstraintLayout

    /**
     * 是否加载本地网页
     */
    var isLocalPage = false

    /**
     * 是否加载异常
     */
    var isError = false

    /**
     * 初始化 webView
     */
    abstract fun setupWebView(webView: WebView)

    final override fun getLayoutId(): Int {
        return R.layout.activity_web_base
    }

    /**
     * initData runs first, so subclasses can set isLocalPage, isError and the URL source before
     * this code reads them. setupWebView runs after the default settings, so its changes take
     * precedence.
     */
    final override fun initView() {
        // 初始化数据
        initData()
        // 标题栏
        titleBar = findViewById(R.id.title_bar)
        titleTv = titleBar.findViewById(R.id.hi_portal_title_text)
        val back = titleBar.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        back.setOnClickListener(WebClickListener(this, 1))
        progressBar = findViewById(R.id.web_progress)
        retryLayout = findViewById(R.id.retry_layout)
        webView = findViewById(R.id.web_view)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.loadsImagesAutomatically = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Lets an HTTPS page load HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.webViewClient = WebPageClient(this)
        webView.webChromeClient = WebChromeHandler(this, 0)
        // 初始化 webView
        setupWebView(webView)
        // Starts with the WebView shown and the retry layout hidden.
        showRetryLayout(false)
        // If initData set isError, no load is attempted, and updateErrorState hides all three
        // views.
        if (!isError) {
            val url = getUrl()
            // 是否是本地网页
            if (isLocalPage) {
                showRetryLayout(false)
                // Cookies are synced before loadUrl, so the first request carries them.
                CommonUtils2.syncCookies(url)
                webView.loadUrl(url)
            } else {
                // For a remote URL, loading is left to UrlCheckCallback once the reachability
                // check finishes.
                UrlHelper.urlIsAvailableByPingAsync(
                    url,
                    UrlCheckCallback(
                        1,
                        this,
                        url
                    )
                )
            }

        }
        updateErrorState()
    }

    /**
     * Hides the WebView, the retry layout and the progress bar together. When isError is false,
     * nothing is shown again here.
     */
    open fun updateErrorState() {
        if (isError) {
            webView.visibility = View.GONE
            retryLayout.visibility = View.GONE
            progressBar.visibility = View.GONE
        }
    }

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 获取网址 URL
     */
    abstract fun getUrl(): String

    /**
     * 页面开始加载
     */
    open fun onPageLoadStart() {

    }

    /**
     * 页面标题
     */
    open fun onPageTitleReceived(view: WebView, title: String) {
        // By default the title bar follows the page's own title.
        titleTv.text = title
    }

    /**
     * 页面开始加载
     */
    open fun onPageStarted(view: WebView, url: String) {

    }

    /**
     * 页面加载失败
     */
    var hasLoadError = false

    /**
     * 展示或隐藏网页加载失败布局
     */
    fun showRetryLayout(show: Boolean) {
        // The retry listener is set again on each show. Hiding only swaps the visibility and
        // leaves the title text unchanged.
        val retry = retryLayout.findViewById<TextView>(R.id.retry)
        webView.visibility = if (!show) View.VISIBLE else View.GONE
        retryLayout.visibility = if (!show) View.GONE else View.VISIBLE
        if (show) {
            titleTv.text = getString(R.string.kOSCVGWebErrorTitle)
            progressBar.visibility = View.GONE
            retry.setOnClickListener(WebClickListener(this, 0))
        }
    }
}
